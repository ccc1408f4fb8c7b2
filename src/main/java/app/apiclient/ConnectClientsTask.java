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
        com.google.android.gms.common.api.internal.citats_2 owner =
                com.google.android.gms.common.api.internal.tluafed_2.cilbup(manager);
        if (com.google.android.gms.common.api.internal.citats_2.dezinorhcnys(owner) != manager) {
            return;
        }
        boolean available =
                owner.w.availability.isGooglePlayServicesAvailable(owner.w.getContext()) == ApiAvailability.SUCCESS;
        for (Api.Client client : clients) {
            if (available) {
                client.connect(manager.progressCallbacks(client));
            } else {
                owner.evitan(new CanceledConnectionTask(this, manager, manager.progressCallbacks(client)));
            }
        }
    }
}
