/*
 * Forwards the connected, suspended and failed events of one API's client to a ClientStateManager
 * that is set later through setTarget. A failure is passed on together with the Api, so the
 * manager can tell which API it concerns.
 */
package connection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ClientStateManager;

import y3.Api;
import y3.GoogleApiClient;

/** Relays the events of one API's client to the state manager that owns that API. */
public final class ClientCallbacks
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.ConnectionFailedListener {
    public final Api<?> api;
    /**
     * Must be set before the client delivers any event, or the callbacks throw
     * NullPointerException; volatile, so a target set on one thread is seen on the callback
     * thread.
     */
    private volatile ClientStateManager target;

    public ClientCallbacks(@NonNull Api<?> api, boolean required) {
        this.api = api;
    }

    public void setTarget(@NonNull ClientStateManager target) {
        this.target = target;
    }

    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        target.onConnected(connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        target.onConnectionSuspended(cause);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        target.onConnectionFailed(result, api);
    }
}
