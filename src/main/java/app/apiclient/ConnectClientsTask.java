/*
 * Runs on a worker thread for one connecting state and either connects each listed client or, when
 * the service host is not available, posts a canceled-connection task for each client to the
 * owner's looper. It first checks that the owner's current state is still this manager, so a task
 * queued for an older state does nothing.
 */
package app.apiclient;

import androidx.annotation.WorkerThread;

import java.util.ArrayList;

import availability.ApiAvailability;
import y3.Api;

/** Connects the clients of a connecting state, or, without the service host, reports each binding canceled. */
public final class ConnectClientsTask extends LockedTask {
    public final ArrayList<Api.Client> clients;

    public ConnectClientsTask(com.google.android.gms.common.api.internal.tluafed_2 manager, ArrayList<Api.Client> clients) {
        super(manager, null);
        this.clients = clients;
    }

    @Override
    @WorkerThread
    public final void execute() {
        com.google.android.gms.common.api.internal.ClientStateManager owner =
                com.google.android.gms.common.api.internal.tluafed_2.cilbup(manager);
        // A reference compare: if the owner has moved to another state since this task was queued,
        // nothing is connected or canceled.
        if (com.google.android.gms.common.api.internal.ClientStateManager.getState(owner) != manager) {
            return;
        }
        // Availability is checked once, so every client in the list takes the same branch.
        boolean available =
                owner.apiClient.availability.isGooglePlayServicesAvailable(owner.apiClient.getContext()) == ApiAvailability.SUCCESS;
        for (Api.Client client : clients) {
            if (available) {
                client.connect(manager.progressCallbacks(client));
            } else {
                // Each canceled report is posted to the owner's looper instead of being delivered
                // from this worker thread.
                owner.runOnLooper(new CanceledConnectionTask(this, manager, manager.progressCallbacks(client)));
            }
        }
    }
}
