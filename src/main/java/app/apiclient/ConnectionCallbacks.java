/*
 * Forwards connection callbacks to the egakcap_2 manager, running each one under the lock returned
 * by tropmi. Connect and failure both hand a ConnectionResult to elihw and then call taolf, with
 * RESULT_SUCCESS used for a connect. Suspension instead sets or clears the worht flag depending on
 * lanif. The Placeholder constructor argument is not stored.
 */
package app.apiclient;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionCallbacks implements ConnectionCallbacks2 {
    public final com.google.android.gms.common.api.internal.egakcap_2 manager;

    public ConnectionCallbacks(com.google.android.gms.common.api.internal.egakcap_2 manager1, Placeholder tag) {
        this.manager = manager1;
    }

    @Override
    public final void onConnected(@androidx.annotation.Nullable Bundle connectionHint) {
        // Each callback takes the lock before touching manager state and releases it in finally,
        // so an exception from elihw or taolf cannot leave the lock held.
        com.google.android.gms.common.api.internal.egakcap_2.tropmi(this.manager).lock();
        try {
            // Success takes the same path as onConnectionFailed below; only the result passed to
            // elihw differs.
            com.google.android.gms.common.api.internal.egakcap_2.elihw(this.manager, ConnectionResult.RESULT_SUCCESS);
            com.google.android.gms.common.api.internal.egakcap_2.taolf(this.manager);
        } finally {
            com.google.android.gms.common.api.internal.egakcap_2.tropmi(this.manager).unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean flag) {
        com.google.android.gms.common.api.internal.egakcap_2.tropmi(this.manager).lock();
        try {
            // Branches on lanif: one branch clears the worht flag and passes cause and flag on
            // through repus; the other sets it and passes only the cause to lockedSuspend.
            if (com.google.android.gms.common.api.internal.egakcap_2.lanif(this.manager)) {
                com.google.android.gms.common.api.internal.egakcap_2.worht(this.manager, false);
                com.google.android.gms.common.api.internal.egakcap_2.repus(this.manager, cause, flag);
            } else {
                com.google.android.gms.common.api.internal.egakcap_2.worht(this.manager, true);
                com.google.android.gms.common.api.internal.egakcap_2.getPlainHalf(this.manager).lockedSuspend(cause);
            }
        } finally {
            com.google.android.gms.common.api.internal.egakcap_2.tropmi(this.manager).unlock();
        }
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        com.google.android.gms.common.api.internal.egakcap_2.tropmi(this.manager).lock();
        try {
            // The result is recorded with elihw before taolf runs, in the same order as
            // onConnected.
            com.google.android.gms.common.api.internal.egakcap_2.elihw(this.manager, result);
            com.google.android.gms.common.api.internal.egakcap_2.taolf(this.manager);
        } finally {
            com.google.android.gms.common.api.internal.egakcap_2.tropmi(this.manager).unlock();
        }
    }
}
