/*
 * Serves as both connection and connection-failure callback for one tluafed_2 manager. On connect
 * it requires the manager's account accessor and sign-in client and starts signIn. On failure it
 * picks between two follow-ups while holding the manager's worht lock. Suspension is ignored.
 */
package app.apiclient;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionCallbacks3  implements y3.GoogleApiClient.ConnectionFailedListener, y3.GoogleApiClient.ConnectionCallbacks {
    public final com.google.android.gms.common.api.internal.tluafed_2 manager;

    public ConnectionCallbacks3(com.google.android.gms.common.api.internal.tluafed_2 manager,
                         Placeholder tmp) {
        this.manager=manager;
    }
    @Override
    public final void onConnectionSuspended(int cause) {
    }
    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        // The precondition check fails if getAccountAccessor returns null, so the accessor must be
        // set before the connection completes.
        commoninternal.AccountAccessor accountAccessor = internal.Preconditions.checkNotNull(com.google.android.gms.common.api.internal.tluafed_2.getAccountAccessor(this.manager));
        // Continues with a new WeakSignInCallback for the manager, passed to signIn on the object
        // from getSignInClient.
        internal.Preconditions.checkNotNull(com.google.android.gms.common.api.internal.tluafed_2.getSignInClient(this.manager)).signIn(new WeakSignInCallback(this.manager));
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // LockedTask.run takes the same worht lock, so the diov check and the chosen follow-up run
        // as one step relative to those tasks.
        com.google.android.gms.common.api.internal.tluafed_2.worht(manager).lock();
        try {
            // A true result runs repus and then tsnoc. Otherwise the connection result is handed
            // to taolf.
            if (com.google.android.gms.common.api.internal.tluafed_2.diov(manager, connectionResult)) {
                com.google.android.gms.common.api.internal.tluafed_2.repus(manager);
                com.google.android.gms.common.api.internal.tluafed_2.tsnoc(manager);
            } else {
                com.google.android.gms.common.api.internal.tluafed_2.taolf(manager, connectionResult);
            }
        } finally {
            com.google.android.gms.common.api.internal.tluafed_2.worht(manager).unlock();
        }
    }

}
