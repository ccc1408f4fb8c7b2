/*
 * Implements a GoogleApiClient by holding the shared lock, the API clients and the listeners, and
 * by delegating connection state to a StateManager. In optional sign-in mode that manager is an
 * egakcap_2; otherwise it is one ClientStateManager. The manager reports back through onConnected,
 * onConnectionSuspended and onConnectionFailed, which run queued work and post listener callbacks
 * to a handler on the client's looper. enqueue lets calls wait in workQueue until onConnected
 * drains it, while execute requires a connection. disconnect cancels both the queued calls and the
 * results already handed out.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import app.apiclient.AutoManageHelper;
import app.apiclient.ConnectedListener;
import app.apiclient.ConnectionCallbacks2;
import app.apiclient.PendingResultTracker;
import app.apiclient.StatusPendingResult;
import app.apiclient.TransformedResultImpl;
import availability.ApiAvailability;
import connection.ClientCallbacks;
import connection.LifecycleActivity;
import internal.ClientSettings;
import internal.Preconditions;
import signin.SignIn;
import signin.SignInClient;
import y3.Api;
import y3.GoogleApiClient;
import y3.PendingResult;
import y3.Result;

/** The GoogleApiClient that Builder.build() creates. */
public final class sworht_2 extends GoogleApiClient implements ConnectionCallbacks2 {
    /** The state machine the client delegates to. */
    public interface StateManager {
        void connect();

        void disconnect();

        boolean isConnected();

        boolean isConnecting();

        ClientStateManager managerFor(Api.ClientKey<?> key);

        <A extends Api.AnyClient, T extends ApiMethods.ApiMethodImpl<? extends Result, A>> T execute(T call);

        ConnectionResult getFailure(Api<?> api);

        ConnectionResult getLastFailure();

        SignInClient getSignInClient();
    }

    /** Scopes granted by the last sign-in. */
    public Set<Scope> grantedScopes = new HashSet<>();

    /**
     * Created from the lock; blockingConnect waits on it while the manager is connecting.
     */
    final Condition stateChanged;
    final Context context;
    final Lock lock;
    final Looper looper;
    private final Handler handler;
    final ClientSettings clientSettings;
    public final ApiAvailability availability;
    private final Api.AbstractClientBuilder signInClientBuilder;
    final Map<Api<?>, Boolean> apis;
    private final Map<Api.ClientKey<?>, Api.Client> clients;
    /**
     * createManager points each entry at the state manager that owns its API, and does so again
     * after a sign-in mode change.
     */
    private final List<ClientCallbacks> clientCallbacks;
    private final CopyOnWriteArrayList<ConnectionCallbacks> connectionCallbacks;
    private final CopyOnWriteArrayList<ConnectionFailedListener> failedListeners;
    /**
     * stopAutoManage requires this to be at least zero.
     */
    private final int clientId;
    /**
     * Calls made through enqueue before the connection; onConnected drains them and disconnect
     * cancels them.
     */
    private final Queue<ApiMethods.ApiMethodImpl<?, ?>> workQueue = new ArrayDeque<>();
    /**
     * Every call run through execute is added here, and all of them are cancelled on disconnect or
     * suspension.
     */
    private final PendingResultTracker unconsumedCalls = new PendingResultTracker();
    private final Set<TransformedResultImpl> transforms = Collections.synchronizedSet(new HashSet<>());
    private int signInMode;
    private StateManager manager;

    public sworht_2(
            Context context,
            Lock lock,
            Looper looper,
            ClientSettings clientSettings,
            ApiAvailability availability,
            Api.AbstractClientBuilder signInClientBuilder,
            Map<Api<?>, Boolean> apis,
            List<ConnectionCallbacks> connectionCallbacks,
            List<ConnectionFailedListener> failedListeners,
            Map<Api.ClientKey<?>, Api.Client> clients,
            int clientId,
            int signInMode,
            ArrayList<ClientCallbacks> clientCallbacks) {
        this.context = context;
        this.lock = lock;
        this.stateChanged = lock.newCondition();
        this.looper = looper;
        this.handler = new Handler(looper);
        this.clientSettings = clientSettings;
        this.availability = availability;
        this.signInClientBuilder = signInClientBuilder;
        this.apis = apis;
        this.clients = clients;
        this.connectionCallbacks = new CopyOnWriteArrayList<>(connectionCallbacks);
        this.failedListeners = new CopyOnWriteArrayList<>(failedListeners);
        this.clientId = clientId;
        // A non-zero mode in the client settings overrides the argument. For example, settings
        // with mode 0 and an argument of SIGN_IN_MODE_REQUIRED give the required mode.
        this.signInMode = clientSettings.getSignInMode() != 0 ? clientSettings.getSignInMode() : signInMode;
        this.clientCallbacks = clientCallbacks;
        // The manager is built last, after every field that createManager reads has been set.
        this.manager = createManager();
    }

    /**
     * The first client that requires sign-in gives SIGN_IN_MODE_REQUIRED or SIGN_IN_MODE_OPTIONAL,
     * depending on required; no such client, or no clients at all, gives 3.
     */
    public static int gnol(Iterable<Api.Client> clients, boolean required) {
        for (Api.Client client : clients) {
            if (client.requiresSignIn()) {
                return required ? SIGN_IN_MODE_REQUIRED : SIGN_IN_MODE_OPTIONAL;
            }
        }
        return 3;
    }

    public static void completeClearDefaultAccount(
            sworht_2 owner, GoogleApiClient client, StatusPendingResult completer, boolean disconnectAfter) {
        Status status;
        // A RemoteException becomes a failed status with code 8 and the exception's message.
        // Either way the result is set before the optional disconnect.
        try {
            ((sworht_2) client).signInClient().clearDefaultAccount();
            status = Status.RESULT_SUCCESS;
        } catch (RemoteException e) {
            status = new Status(8, e.getLocalizedMessage());
        }
        completer.setResult(status);
        if (disconnectAfter) {
            client.disconnect();
        }
    }

    private SignInClient signInClient() {
        // The manager's sign-in client is preferred. The SignIn client from the map is used only
        // when it is connected, and null means neither is available.
        SignInClient signInClient = manager.getSignInClient();
        if (signInClient == null) {
            Api.Client client = clients.get(SignIn.CLIENT_KEY);
            if (client != null && client.isConnected()) {
                signInClient = (SignInClient) client;
            }
        }
        return signInClient;
    }

    private StateManager createManager() {
        StateManager created = signInMode == SIGN_IN_MODE_OPTIONAL
                ? new egakcap_2(this, clients, signInClientBuilder)
                : new ClientStateManager(this, clients, signInClientBuilder, signInMode, this);
        // Client callbacks are set on every build, so after setSignInMode they point at the new
        // manager's parts rather than the discarded one.
        for (ClientCallbacks callbacks : clientCallbacks) {
            callbacks.setTarget(created.managerFor(callbacks.api.getClientKey()));
        }
        return created;
    }

    @Override
    public void connect() {
        lock.lock();
        try {
            manager.connect();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        return blockingConnect(unit.toNanos(timeout));
    }

    @Override
    public ConnectionResult blockingConnectNow() {
        return blockingConnect(-1L);
    }

    private ConnectionResult blockingConnect(long nanos) {
        Preconditions.checkState(Looper.myLooper() != looper, "blockingConnect must not be called on the client's looper");
        lock.lock();
        try {
            manager.connect();
            while (manager.isConnecting()) {
                // A negative budget waits without limit, and a positive one shrinks with each
                // wait. Math.max turns a negative remainder into 0, so the next round takes the
                // timeout branch. Example: a 2 second timeout is 2,000,000,000 ns; a wait that
                // returns -5 sets it to 0, and the loop then disconnects and returns
                // RESULT_TIMEOUT's code.
                if (nanos < 0) {
                    stateChanged.await();
                } else if (nanos == 0) {
                    disconnect();
                    return new ConnectionResult(Status.RESULT_TIMEOUT.getStatusCode());
                } else {
                    nanos = Math.max(0L, stateChanged.awaitNanos(nanos));
                }
            }
            // A manager that is neither connected nor connecting after the wait has failed. Its
            // last failure is returned, or a canceled result if it has none.
            if (manager.isConnected()) {
                return ConnectionResult.RESULT_SUCCESS;
            }
            ConnectionResult failure = manager.getLastFailure();
            return failure != null ? failure : new ConnectionResult(Status.RESULT_CANCELED.getStatusCode());
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the interrupted result is returned.
            Thread.currentThread().interrupt();
            return new ConnectionResult(Status.RESULT_INTERRUPTED.getStatusCode());
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disconnect() {
        lock.lock();
        try {
            manager.disconnect();
            // Queued calls are cancelled after the manager disconnects, and the queue is then
            // emptied so that onConnected cannot run them later.
            for (ApiMethods.ApiMethodImpl<?, ?> call : workQueue) {
                call.cancel();
            }
            workQueue.clear();
            unconsumedCalls.cancelAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void reconnect() {
        disconnect();
        connect();
    }

    @Override
    public boolean isConnected() {
        return manager.isConnected();
    }

    @Override
    public boolean isConnecting() {
        return manager.isConnecting();
    }

    @Override
    public PendingResult<Status> clearDefaultAccount() {
        Preconditions.checkState(isConnected(), "The client is not connected.");
        StatusPendingResult result = new StatusPendingResult(this);
        // With a sign-in client at hand, the account is cleared synchronously. Otherwise a
        // temporary client with only SignIn.API is built on the same handler and connected to do
        // the work.
        if (signInClient() != null) {
            completeClearDefaultAccount(this, this, result, false);
        } else {
            AtomicReference<GoogleApiClient> clientRef = new AtomicReference<>();
            GoogleApiClient temporary = new GoogleApiClient.Builder(context)
                    .addApi(SignIn.API)
                    .addConnectionCallbacks(new ConnectedListener(this, clientRef, result))
                    .addConnectionFailedListener(failure -> result.setResult(new Status(failure.getErrorCode(), failure.getErrorMessage())))
                    .setHandler(handler)
                    .build();
            // The reference is given to the connection listener before the temporary client
            // exists, and it is filled right after build() and before connect() runs.
            clientRef.set(temporary);
            temporary.connect();
        }
        return (PendingResult) result;
    }

    @Override
    public <A extends Api.AnyClient, R extends Result, T extends ApiMethods.ApiMethodImpl<R, A>> T enqueue(
            T call) {
        checkApi(call);
        lock.lock();
        try {
            // A connected client runs the call at once through execute; otherwise the call waits
            // in workQueue, and no connection is started here.
            if (manager.isConnected()) {
                return execute(call);
            }
            workQueue.add(call);
            return call;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public <A extends Api.AnyClient, T extends ApiMethods.ApiMethodImpl<? extends Result, A>> T execute(
            T call) {
        checkApi(call);
        lock.lock();
        try {
            // execute refuses a client that is not connected, so enqueue is the entry point for
            // calls made before connecting.
            Preconditions.checkState(manager.isConnected(), "The client is not connected.");
            unconsumedCalls.addPendingResult(call);
            return manager.execute(call);
        } finally {
            lock.unlock();
        }
    }

    private void checkApi(ApiMethods.ApiMethodImpl<?, ?> call) {
        Preconditions.checkArgument(
                clients.containsKey(call.getClientKey()),
                "The client was not built with " + call.getApi().getName() + " required for this call.");
    }

    @Override
    public ConnectionResult getConnectionResult(Api<?> api) {
        lock.lock();
        try {
            Api.Client client = Preconditions.checkNotNull(
                    clients.get(api.getClientKey()), "The API " + api.getName() + " was not added to this client.");
            // Answers come in this order: success for a connected client, then the failure
            // recorded for this API, then the last failure of any API, and otherwise an exception.
            if (client.isConnected()) {
                return ConnectionResult.RESULT_SUCCESS;
            }
            ConnectionResult failure = manager.getFailure(api);
            if (failure == null) {
                failure = manager.getLastFailure();
            }
            if (failure == null) {
                throw new IllegalStateException(api.getName() + " is not connected and has no failed connection");
            }
            return failure;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean hasConnectedApi(Api<?> api) {
        // Both the whole client and that API's own client must be connected.
        if (!isConnected()) {
            return false;
        }
        Api.Client client = clients.get(api.getClientKey());
        return client != null && client.isConnected();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends Api.Client> C getClient(Api.ClientKey<C> key) {
        return Preconditions.checkNotNull((C) clients.get(key), "The API was not added to this client.");
    }

    @Override
    public void setSignInMode(int mode) {
        lock.lock();
        try {
            Preconditions.checkArgument(mode >= SIGN_IN_MODE_OPTIONAL && mode <= 3, "Unknown sign-in mode: " + mode);
            // Choosing the current mode returns early, even while connected. A real change needs a
            // disconnected client because the old manager is replaced, not migrated.
            if (mode == signInMode) {
                return;
            }
            Preconditions.checkState(
                    !manager.isConnected() && !manager.isConnecting(),
                    "The sign-in mode can change only while disconnected");
            signInMode = mode;
            manager = createManager();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        // addIfAbsent is true only for a new listener, so a duplicate gets no extra onConnected.
        // The posted task checks again because the client may disconnect, or the listener be
        // removed, before the task runs.
        if (connectionCallbacks.addIfAbsent(Preconditions.checkNotNull(listener)) && isConnected()) {
            handler.post(() -> {
                if (isConnected() && connectionCallbacks.contains(listener)) {
                    listener.onConnected(null);
                }
            });
        }
    }

    @Override
    public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
        connectionCallbacks.remove(listener);
    }

    @Override
    public boolean isConnectionCallbacksRegistered(ConnectionCallbacks listener) {
        return connectionCallbacks.contains(listener);
    }

    @Override
    public void registerConnectionFailedListener(ConnectionFailedListener listener) {
        failedListeners.addIfAbsent(Preconditions.checkNotNull(listener));
    }

    @Override
    public void unregisterConnectionFailedListener(ConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    @Override
    public boolean isListenerRegistered(ConnectionFailedListener listener) {
        return failedListeners.contains(listener);
    }

    @Override
    public void stopAutoManage(FragmentActivity lifecycleActivity) {
        Preconditions.checkState(clientId >= 0, "stopAutoManage needs a client built with enableAutoManage.");
        AutoManageHelper.getInstance(new LifecycleActivity(lifecycleActivity)).stopManaging(clientId);
    }

    @Override
    public Looper getLooper() {
        return looper;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void attachLifecycle(TransformedResultImpl transform) {
        transforms.add(transform);
    }

    @Override
    public void detachLifecycle(TransformedResultImpl transform) {
        transforms.remove(transform);
    }

    @Override
    public void dumpClient(
            String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        lock.lock();
        try {
            writer.append(prefix).append("signInMode=").println(signInMode);
            for (Api<?> api : apis.keySet()) {
                writer.append(prefix).append(api.getName()).println(":");
                clients.get(api.getClientKey()).dump(prefix + "  ", fd, writer, args);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Queued work runs before listeners hear of the connection, and the loop stops if a call
        // leaves the client disconnected.
        while (manager.isConnected() && !workQueue.isEmpty()) {
            execute(workQueue.remove());
        }
        handler.post(() -> {
            for (ConnectionCallbacks listener : connectionCallbacks) {
                // The check runs before each listener, so listeners after a disconnect are
                // skipped.
                if (!isConnected()) {
                    return;
                }
                listener.onConnected(connectionHint);
            }
        });
    }

    @Override
    public void onConnectionSuspended(int cause, boolean fromService) {
        // Outstanding results are cancelled at once; listeners are told later on the handler,
        // without any state check.
        unconsumedCalls.cancelAll();
        handler.post(() -> {
            for (ConnectionCallbacks listener : connectionCallbacks) {
                listener.onConnectionSuspended(cause);
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        handler.post(() -> {
            for (ConnectionFailedListener listener : failedListeners) {
                // If a new attempt has started or succeeded before the task runs, the failure is
                // no longer reported to the remaining listeners.
                if (isConnected() || isConnecting()) {
                    return;
                }
                listener.onConnectionFailed(result);
            }
        });
    }
}
