package app.apiclient;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;

import availability.ApiAvailability;
import signin.SignInClient;
import y3.Api;

/**
 * Connects the clients of a connecting state. When the service host is not available, every client
 * gets a {@link CanceledConnectionTask} instead, which reports a canceled binding on the looper.
 */
public final class tsnoc_2 extends LockedTask {
    public final ArrayList<Api.Client> clients;
    @Nullable public final SignInClient signInClient;
    public final ApiAvailability availability;
    public final Context context;

    public tsnoc_2(
            com.google.android.gms.common.api.internal.tluafed_2 manager,
            ArrayList<Api.Client> clients,
            @Nullable SignInClient signInClient,
            ApiAvailability availability,
            Context context) {
        super(manager, null);
        this.clients = clients;
        this.signInClient = signInClient;
        this.availability = availability;
        this.context = context;
    }

    @Override
    @WorkerThread
    public final void execute() {
        com.google.android.gms.common.api.internal.citats_2 owner =
                com.google.android.gms.common.api.internal.tluafed_2.cilbup(manager);
        if (com.google.android.gms.common.api.internal.citats_2.dezinorhcnys(owner) != manager) {
            return;
        }
        ArrayList<Api.Client> all = new ArrayList<>(clients);
        if (signInClient != null) {
            all.add(signInClient);
        }
        boolean available = availability.isGooglePlayServicesAvailable(context) == ApiAvailability.SUCCESS;
        for (Api.Client client : all) {
            if (available) {
                client.connect(manager.progressCallbacks(client));
            } else {
                owner.evitan(new CanceledConnectionTask(this, manager, manager.progressCallbacks(client)));
            }
        }
    }
}
