/*
 * State machine for a client's connection, guarded by the owner's lock. Each entry point runs the
 * current hctiws_2 state under that lock, and the states call back into toConnecting, toConnected,
 * toDisconnected and suspend to move on. setState publishes the new state, signals the owner's
 * stateChanged, then lets the new state begin. API calls go through execute; only Connected runs
 * them, failing calls whose client is not connected and suspending when the service dies. Failures
 * are kept per client key and as the last failure until the next connect clears them.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.concurrent.locks.Lock;

import app.apiclient.ConnectionCallbacks2;
import app.apiclient.OwnedTask;
import app.apiclient.StateHandler;
import internal.Preconditions;
import signin.SignInClient;
import y3.Api;
import y3.GoogleApiClient;
import y3.Result;

/** State manager of a client, or of one half of an egakcap_2. */
public final class ClientStateManager implements sworht_2.StateManager {
    /** Status code of a call whose API client is not connected while the manager is. */
    public static final int CODE_API_NOT_CONNECTED = 17;

    /** The GoogleApiClient this manager belongs to. */
    public final sworht_2 apiClient;

    final Lock lock;
    /**
     * Keyed by the client key each API method carries; Connected.execute finds a call's client
     * here.
     */
    final Map<Api.ClientKey<?>, Api.Client> clients;
    final Api.AbstractClientBuilder signInClientBuilder;
    final int signInMode;
    final ConnectionCallbacks2 listener;
    final StateHandler handler;
    /**
     * Failures per client key, read by getFailure and emptied by every toConnecting.
     */
    final Map<Api.ClientKey<?>, ConnectionResult> failedConnections = new HashMap<>();
    ConnectionResult lastFailure;
    /** Sign-in client of the last connection; kept while connected. */
    SignInClient signInClient;
    /**
     * Volatile so isConnected and isConnecting can read it without the lock; it changes only
     * through setState.
     */
    private volatile hctiws_2 state;

    public ClientStateManager(
            sworht_2 owner,
            Map<Api.ClientKey<?>, Api.Client> clients,
            Api.AbstractClientBuilder signInClientBuilder,
            int signInMode,
            ConnectionCallbacks2 listener) {
        this.apiClient = owner;
        // Shares the owner's lock instead of having its own, so this manager and its owner exclude
        // each other.
        this.lock = owner.lock;
        this.clients = clients;
        this.signInClientBuilder = signInClientBuilder;
        this.signInMode = signInMode;
        this.listener = listener;
        // The handler runs on the owner's looper; runOnLooper and throwOnLooper post messages to
        // it.
        this.handler = new StateHandler(this, owner.looper);
        // A new manager starts Disconnected, where connect has its own behaviour and every other
        // call gets hctiws_2's default.
        this.state = new Disconnected();
    }

    public static Lock getLock(ClientStateManager manager) {
        return manager.lock;
    }

    public static hctiws_2 getState(ClientStateManager manager) {
        return manager.state;
    }

    /** Runs the task on the looper if its state is still current then. */
    public void runOnLooper(OwnedTask task) {
        handler.sendMessage(handler.obtainMessage(1, task));
    }

    public void throwOnLooper(RuntimeException e) {
        // Queues e under message code 2, behind anything already queued on the looper.
        handler.sendMessage(handler.obtainMessage(2, e));
    }

    /** Suspends this manager and reports it to its listener. */
    public void lockedSuspend(int cause) {
        // Unlike the private suspend, this takes the lock itself.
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
        // Both checks read the volatile state without the lock, so the answer may be stale by the
        // time the caller acts on it.
        return state instanceof Connected;
    }

    @Override
    public boolean isConnecting() {
        return state instanceof tluafed_2;
    }

    @Override
    public ClientStateManager managerFor(Api.ClientKey<?> key) {
        // One manager serves every API key, so the key is ignored.
        return this;
    }

    @Override
    public <A extends Api.AnyClient, T extends ApiMethods.ApiMethodImpl<? extends Result, A>> T execute(
            T call) {
        // Delegates to the current state; in any state other than Connected the outcome is
        // whatever that state's execute does.
        return lockedGet(() -> state.execute(call));
    }

    @Override
    public ConnectionResult getFailure(Api<?> api) {
        // Returns null for a key with no recorded failure.
        return lockedGet(() -> failedConnections.get(api.getClientKey()));
    }

    @Override
    public ConnectionResult getLastFailure() {
        // Read without the lock. It is set only by toDisconnected with a non-null failure and
        // cleared by toConnecting.
        return lastFailure;
    }

    @Override
    public SignInClient getSignInClient() {
        return signInClient;
    }

    public void onConnected(Bundle connectionHint) {
        // Each event goes to whichever state is current once the lock is taken, so an event
        // arriving after a state change is handled by the new state.
        locked(() -> state.onConnected(connectionHint));
    }

    public void onConnectionSuspended(int cause) {
        locked(() -> state.onConnectionSuspended(cause));
    }

    public void onConnectionFailed(ConnectionResult result, Api<?> api) {
        locked(() -> state.onConnectionFailed(result, api));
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

    void toConnecting() {
        // Clearing first means the new state begins with no failures left from the previous
        // attempt.
        failedConnections.clear();
        lastFailure = null;
        setState(new tluafed_2(this));
    }

    void toConnected(Bundle connectionHint) {
        // The state changes before the listener is told, so a listener that checks isConnected
        // sees true.
        setState(new Connected());
        listener.onConnected(connectionHint);
    }

    void toDisconnected(ConnectionResult failure) {
        setState(new Disconnected());
        // A null failure only moves to Disconnected, leaving lastFailure and the listener
        // untouched.
        if (failure != null) {
            lastFailure = failure;
            listener.onConnectionFailed(failure);
        }
    }

    private void setState(hctiws_2 next) {
        // The state is assigned before the signal, so waiters on stateChanged see it. begin runs
        // last, so any setState it makes follows this one.
        state = next;
        apiClient.stateChanged.signalAll();
        next.begin();
    }

    void disconnectClients() {
        for (Api.Client client : clients.values()) {
            // Clients already disconnected are skipped. The sign-in client is also disconnected
            // and set to null, so getSignInClient returns null afterwards.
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
        // Clients are torn down first, then the state becomes Disconnected. Only then is the
        // listener told, with false as its second argument.
        disconnectClients();
        setState(new Disconnected());
        listener.onConnectionSuspended(cause, false);
    }

    private final class Disconnected implements hctiws_2 {
        @Override
        public void connect() {
            toConnecting();
        }
    }

    private final class Connected implements hctiws_2 {
        @Override
        public void disconnect() {
            // Same teardown as suspend, but the listener is not told.
            disconnectClients();
            setState(new Disconnected());
        }

        @Override
        @SuppressWarnings("unchecked")
        public <A extends Api.AnyClient, T extends ApiMethods.ApiMethodImpl<? extends Result, A>> T execute(
                T call) {
            Api.Client client = clients.get(call.getClientKey());
            // A call whose client is not connected fails with code 17, for example "API <name> is
            // not connected", and is returned without running. The manager stays Connected.
            if (!client.isConnected()) {
                call.setFailedResult(new Status(CODE_API_NOT_CONNECTED, "API " + call.getApi().getName() + " is not connected"));
                return call;
            }
            try {
                // When run throws DeadObjectException it has already failed the call with code 8.
                // This then suspends the whole manager with the service-disconnected cause, and
                // the call is still returned.
                call.run((A) client);
            } catch (DeadObjectException e) {
                suspend(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
            }
            return call;
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // While connected, a suspension tears everything down through suspend; in other states
            // it gets hctiws_2's default.
            suspend(cause);
        }
    }
}
