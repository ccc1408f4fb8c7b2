/*
 * Keeps GoogleApiClient instances, keyed by client id, connected in step with one host's
 * lifecycle. onStart and onResume connect every managed client, onStop disconnects them, and dump
 * prints each one. getInstance returns the helper already registered on the activity's host under
 * the tag "AutoManageHelper", or creates one, and the constructor registers it there so later
 * calls reuse it. A connection failure that cannot be resolved removes that client and forwards
 * the result to its listener. While the inherited failedResult holds a value, onStart connects
 * nothing.
 */
package app.apiclient;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public final class AutoManageHelper extends ErrorResolvingCallback {
    /**
     * 将此回调添加到宿主。
     */
    public AutoManageHelper(LifecycleHost facade) {
        super(facade, availability.ApiAvailability.getInstance());
        // getInstance finds this helper again through registration under this tag, instead of
        // creating a second one.
        host.addCallback("AutoManageHelper", this);
    }


    public static AutoManageHelper getInstance(connection.LifecycleActivity activity) {
        LifecycleHost tmp = LifecycleCallback.getFragment(activity);
        AutoManageHelper helper = tmp.findCallback("AutoManageHelper", AutoManageHelper.class);
        return (helper != null) ? helper : new AutoManageHelper(tmp);
    }

    /**
     * Keyed by client id, while every loop below walks it by position through getClientEntry
     * rather than by key.
     */
    public final SparseArray<ManagedClient> clients = new SparseArray<>();

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        for (int i = 0; i < clients.size(); i++) {
            ManagedClient client = getClientEntry(i);
            if (client != null) {
                writer.append(prefix).append("GoogleApiClient #").print(client.clientId);
                writer.println(":");
                client.apiClient.dumpClient(prefix + "  ", fd, writer, args);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        for (int i = 0; i < clients.size(); i++) {
            ManagedClient client = getClientEntry(i);
            if (client != null) {
                client.apiClient.disconnect();
            }
        }
    }

    @Nullable
    public final ManagedClient getClientEntry(int index) {
        if (clients.size() <= index) {
            return null;
        }
        return clients.get(clients.keyAt(index));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("AutoManageHelper", "onStart " + started + " " + clients);
        // A held failed result blocks reconnection here. onResume below connects without this
        // check.
        if (failedResult.get() == null) {
            for (int i = 0; i < clients.size(); i++) {
                ManagedClient client = getClientEntry(i);
                if (client != null) {
                    client.apiClient.connect();
                }
            }
        }
    }

    public final void manage(int clientId, y3.GoogleApiClient client, @Nullable y3.GoogleApiClient.ConnectionFailedListener onConnectionFailedListener) {
        internal.Preconditions.checkNotNull(client, "GoogleApiClient instance cannot be null");
        internal.Preconditions.checkState(
                clients.indexOfKey(clientId) < 0,
                "Already managing a GoogleApiClient with id " + clientId);
        // The value of failedResult is read as a ResultHolder. This method only logs it and tests
        // whether it is null.
        ResultHolder resultHolder = (ResultHolder) failedResult.get();
        Log.d("AutoManageHelper", "starting AutoManage for client " + clientId + " " + started + " " + resultHolder);
        ManagedClient entry = new ManagedClient(this, clientId, client, onConnectionFailedListener);
        // The entry is set as the client's connection-failure listener before it is stored under
        // its id.
        client.registerConnectionFailedListener(entry);
        clients.put(clientId, entry);
        // Connects at once only if the host is started and no failed result is held. Otherwise
        // onStart() or onResume() connects it later.
        if (started && resultHolder == null) {
            Log.d("AutoManageHelper", "connecting ".concat(client.toString()));
            client.connect();
        }
    }

    @Override
    public final void onResume() {
        for (int i = 0; i < clients.size(); i++) {
            ManagedClient client = getClientEntry(i);
            if (client != null) {
                client.apiClient.connect();
            }
        }
    }

    @Override
    public final void onUnresolvableError(ConnectionResult connectionResult, int clientId) {
        Log.w("AutoManageHelper", "Unresolved error while connecting client. Stopping auto-manage.");
        if (clientId < 0) {
            Log.wtf("AutoManageHelper", "AutoManageLifecycleHelper received onErrorResolutionFailed callback but no failing client ID is set", new Exception());
            return;
        }
        ManagedClient entry = clients.get(clientId);
        if (entry != null) {
            stopManaging(clientId);
            y3.GoogleApiClient.ConnectionFailedListener listener = entry.failedListener;
            if (listener != null) {
                listener.onConnectionFailed(connectionResult);
            }
        }
    }

    /**
     * Removes the id even when it is absent. For a present entry, the entry is unregistered as
     * failure listener and then the client is disconnected.
     */
    public final void stopManaging(int clientId) {
        ManagedClient entry = clients.get(clientId);
        clients.remove(clientId);
        if (entry != null) {
            entry.apiClient.unregisterConnectionFailedListener(entry);
            entry.apiClient.disconnect();
        }
    }
}
