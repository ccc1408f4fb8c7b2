/*
 * Finishes a clear-default-account step for a sworht_2 owner once a client connects. The client
 * comes from an AtomicReference read only when onConnected runs, so the reference may be filled
 * after this listener is created.
 */
package app.apiclient;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * On connect, passes the referenced client, the completer and true to sworht_2.completeClearDefaultAccount for the owner.
 * Suspension is ignored.
 */
public final class ConnectedListener implements y3.GoogleApiClient.ConnectionCallbacks {
    public final AtomicReference clientRef;

    public final StatusPendingResult completer;

    public final com.google.android.gms.common.api.internal.sworht_2 owner;

    public ConnectedListener(com.google.android.gms.common.api.internal.sworht_2 owner, AtomicReference clientRef, StatusPendingResult completer) {
        this.owner=owner;
        this.clientRef=clientRef;
        this.completer=completer;
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        // The precondition check fails if the reference is still empty when the connection
        // completes.
        com.google.android.gms.common.api.internal.sworht_2.completeClearDefaultAccount(this.owner, internal.Preconditions.checkNotNull((y3.GoogleApiClient)this.clientRef.get()), this.completer,true);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
