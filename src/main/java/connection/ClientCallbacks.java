package connection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.citats_2;

import y3.Api;
import y3.GoogleApiClient;

/** Relays the events of one API's client to the state manager that owns that API. */
public final class ClientCallbacks
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.ConnectionFailedListener {
    public final Api<?> api;
    public final boolean required;
    @Nullable private volatile citats_2 target;

    public ClientCallbacks(@NonNull Api<?> api, boolean required) {
        this.api = api;
        this.required = required;
    }

    /** Sets the state manager that receives this client's events. */
    public void setTarget(@NonNull citats_2 target) {
        this.target = target;
    }

    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        requireTarget().onConnected(connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        requireTarget().onConnectionSuspended(cause);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        requireTarget().onConnectionFailed(result, api, required);
    }

    private citats_2 requireTarget() {
        citats_2 manager = target;
        if (manager == null) {
            throw new IllegalStateException("Callbacks must be attached to a GoogleApiClient instance before connecting the client.");
        }
        return manager;
    }
}
