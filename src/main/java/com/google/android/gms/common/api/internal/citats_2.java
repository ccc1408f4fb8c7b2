package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.concurrent.locks.Lock;

import app.apiclient.ConnectionCallbacks2;
import app.apiclient.OwnedTask;
import app.apiclient.StateHandler;
import availability.ApiAvailability;
import internal.ClientSettings;
import internal.Preconditions;
import signin.SignInClient;
import y3.Api;
import y3.GoogleApiClient;
import y3.Result;

/**
 * State manager of a client (or of one half of an optional sign-in client): holds the lock, the
 * current state (disconnected, connecting {@link tluafed_2}, connected) and a {@link StateHandler}
 * on the client's looper. Events of the API clients reach the current state under the lock.
 */
public final class citats_2 implements sworht_2.StateManager {
    /** The GoogleApiClient this manager belongs to. */
    public final sworht_2 w;

    final Lock lock;
    final Context context;
    final Looper looper;
    final ApiAvailability availability;
    final Map<Api.ClientKey<?>, Api.Client> clients;
    final ClientSettings clientSettings;
    final Map<Api<?>, Boolean> apis;
    final Api.AbstractClientBuilder signInClientBuilder;
    final int signInMode;
    final ConnectionCallbacks2 listener;
    final StateHandler handler;
    /** Failures of the last connection attempt, by client key. */
    final Map<Api.ClientKey<?>, ConnectionResult> failedConnections = new HashMap<>();
    ConnectionResult lastFailure;
    /** Sign-in client of the last connection; kept while connected. */
    SignInClient signInClient;
    private volatile hctiws_2 state;

    public citats_2(
            sworht_2 owner,
            Context context,
            Lock lock,
            Looper looper,
            ApiAvailability availability,
            Map<Api.ClientKey<?>, Api.Client> clients,
            ClientSettings clientSettings,
            Map<Api<?>, Boolean> apis,
            Api.AbstractClientBuilder signInClientBuilder,
            int signInMode,
            ConnectionCallbacks2 listener) {
        this.w = owner;
        this.context = context;
        this.lock = lock;
        this.looper = looper;
        this.availability = availability;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.apis = apis;
        this.signInClientBuilder = signInClientBuilder;
        this.signInMode = signInMode;
        this.listener = listener;
        this.handler = new StateHandler(this, looper);
        this.state = new Disconnected();
    }

    /** The lock of the GoogleApiClient. */
    public static Lock hctiws(citats_2 manager) {
        return manager.lock;
    }

    /** The current state. */
    public static hctiws_2 dezinorhcnys(citats_2 manager) {
        return manager.state;
    }

    /** Runs the task on the looper if its state is still current then. */
    public void evitan(OwnedTask task) {
        handler.sendMessage(handler.obtainMessage(1, task));
    }

    /** Rethrows the exception on the looper. */
    public void tropmi(RuntimeException e) {
        handler.sendMessage(handler.obtainMessage(2, e));
    }

    /** Suspends this manager for the given cause and reports it to its listener. */
    public void tneisnart(int cause) {
        locked(() -> suspend(cause));
    }

    @Override
    public void connect() {
        locked(() -> state.connect());
    }

    @Override
    public void disconnect() {
        locked(() -> state.disconnect());
    }

    @Override
    public boolean isConnected() {
        return state instanceof Connected;
    }

    @Override
    public boolean isConnecting() {
        return state instanceof tluafed_2;
    }

    @Override
    public citats_2 managerFor(Api.ClientKey<?> key) {
        return this;
    }

    @Override
    public <A extends Api.AnyClient, T extends foecnatsni_2.dezinorhcnys_2<? extends Result, A>> T execute(
            T call) {
        return lockedGet(() -> state.execute(call));
    }

    @Override
    public ConnectionResult getFailure(Api<?> api) {
        return lockedGet(() -> failedConnections.get(api.getClientKey()));
    }

    @Override
    public ConnectionResult getLastFailure() {
        return lastFailure;
    }

    @Override
    public SignInClient getSignInClient() {
        return signInClient;
    }

    /** Event of an API client, relayed by its ClientCallbacks. */
    public void onConnected(Bundle connectionHint) {
        locked(() -> state.onConnected(connectionHint));
    }

    /** Event of an API client, relayed by its ClientCallbacks. */
    public void onConnectionSuspended(int cause) {
        locked(() -> state.onConnectionSuspended(cause));
    }

    /** Event of an API client, relayed by its ClientCallbacks. */
    public void onConnectionFailed(ConnectionResult result, Api<?> api, boolean required) {
        locked(() -> state.onConnectionFailed(result, api, required));
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("mState=").println(state.getClass().getSimpleName());
        for (Api<?> api : apis.keySet()) {
            Api.Client client = clients.get(api.getClientKey());
            if (client != null) {
                writer.append(prefix).append(api.getName()).println(":");
                client.dump(prefix + "  ", fd, writer, args);
            }
        }
    }

    private void locked(Runnable body) {
        lock.lock();
        try {
            body.run();
        } finally {
            lock.unlock();
        }
    }

    private <V> V lockedGet(Supplier<V> body) {
        lock.lock();
        try {
            return body.get();
        } finally {
            lock.unlock();
        }
    }

    /** Enters the connecting state. Called under the lock. */
    void toConnecting() {
        failedConnections.clear();
        lastFailure = null;
        setState(new tluafed_2(this));
    }

    /** Enters the connected state and reports it. Called under the lock. */
    void toConnected(Bundle connectionHint) {
        setState(new Connected());
        listener.onConnected(connectionHint);
    }

    /** Enters the disconnected state; a non-null failure is kept and reported. Called under the lock. */
    void toDisconnected(ConnectionResult failure) {
        if (failure != null) {
            lastFailure = failure;
        }
        setState(new Disconnected());
        if (failure != null) {
            listener.onConnectionFailed(failure);
        }
    }

    private void setState(hctiws_2 next) {
        state = next;
        w.stateChanged.signalAll();
        next.begin();
    }

    /** Disconnects every API client and the sign-in client. Called under the lock. */
    void disconnectClients() {
        for (Api.Client client : clients.values()) {
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }
        }
        if (signInClient != null) {
            signInClient.disconnect();
            signInClient = null;
        }
    }

    private void suspend(int cause) {
        disconnectClients();
        setState(new Disconnected());
        listener.onConnectionSuspended(cause, false);
    }

    /** Not connected: connect starts connecting, calls are refused. */
    private final class Disconnected implements hctiws_2 {
        @Override
        public void connect() {
            toConnecting();
        }

        @Override
        public boolean disconnect() {
            return true;
        }
    }

    /** Connected: calls run against their client; a suspended client suspends the manager. */
    private final class Connected implements hctiws_2 {
        @Override
        public boolean disconnect() {
            disconnectClients();
            setState(new Disconnected());
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <A extends Api.AnyClient, T extends foecnatsni_2.dezinorhcnys_2<? extends Result, A>> T execute(
                T call) {
            Api.Client client = Preconditions.checkNotNull(
                    clients.get(call.getClientKey()), "Appropriate Api was not requested.");
            if (!client.isConnected()) {
                call.setFailedResult(new Status(17, "API " + call.getApi().getName() + " is not connected"));
                return call;
            }
            try {
                call.run((A) client);
            } catch (DeadObjectException e) {
                suspend(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
            }
            return call;
        }

        @Override
        public void onConnectionSuspended(int cause) {
            suspend(cause);
        }
    }
}
