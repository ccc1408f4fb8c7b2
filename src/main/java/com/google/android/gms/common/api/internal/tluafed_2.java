/*
 * Drives a ClientStateManager through connecting. begin sets remaining to the number of the
 * manager's clients, builds a sign-in client when some client requires sign-in, and hands every
 * client, plus the sign-in client, to a ConnectClientsTask. Each binding report returns through
 * progressCallbacks to onBinding, which holds the manager's lock; clients that need an account
 * wait in awaitingAccount until trohs handles the sign-in response. tsnoc moves the manager to
 * connected only when no sign-in is pending, remaining is zero and this object is still the
 * manager's state. taolf and the failure and suspend callbacks move it to disconnected instead,
 * and the static methods let other classes read or drive this state.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.SignInResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import app.apiclient.ClientServiceTask;
import app.apiclient.ConnectionCallbacks3;
import app.apiclient.GacExecutors;
import app.apiclient.ManagerCallRunnable;
import app.apiclient.ConnectClientsTask;
import commoninternal.AccountAccessor;
import commoninternal.BaseGmsClient;
import internal.OptionalApiSettings;
import signin.SignInClient;
import y3.Api;
import y3.GoogleApiClient;

/** The connecting state: connects every API client, signing in first when a client needs an account. */
public final class tluafed_2 implements hctiws_2 {
    private final ClientStateManager manager;
    /** Accessor of the settings' account, replaced by the one of the sign-in response. */
    private AccountAccessor accountAccessor;
    private SignInClient signInClient;
    /**
     * True from the sign-in client's creation until trohs or repus clears it; while it is true,
     * tsnoc never completes and bound account clients are parked.
     */
    private boolean signInPending;
    private boolean signedIn;
    /**
     * Clients still expected to call onConnected; begin sets it, onConnected lowers it, and repus
     * lowers it once for each client that requires sign-in. The sign-in client is not counted.
     */
    private int remaining;
    /**
     * Clients that bound while sign-in was pending; trohs requests their services in one
     * ClientServiceTask after a successful response, and repus drops them.
     */
    private final ArrayList<Api.Client> awaitingAccount = new ArrayList<>();

    tluafed_2(ClientStateManager manager) {
        this.manager = manager;
        // Starts with the settings' account, so when there is no sign-in client, the last branch
        // of onBinding hands that account to clients that require sign-in.
        this.accountAccessor = new AccountAccessor(manager.apiClient.clientSettings.getAccount());
    }

    public static ClientStateManager cilbup(tluafed_2 state) {
        return state.manager;
    }

    public static Lock worht(tluafed_2 state) {
        return state.manager.lock;
    }

    /** The required scopes plus those of this manager's optional APIs. */
    public static Set<Scope> getRequestedScopes(tluafed_2 state) {
        // Copying into a new HashSet means adding optional scopes never changes the settings' own
        // set of required scopes.
        Set<Scope> scopes = new HashSet<>(state.manager.apiClient.clientSettings.getRequiredScopes());
        for (Api<?> api : state.manager.apiClient.apis.keySet()) {
            OptionalApiSettings optional = state.manager.apiClient.clientSettings.getOptionalApiSettings().get(api);
            // An optional API adds its scopes only if it has settings and this manager holds a
            // client for its key; for two such APIs with only one client present, only that API's
            // scopes are added.
            if (optional != null && state.manager.clients.containsKey(api.getClientKey())) {
                scopes.addAll(optional.scopes);
            }
        }
        return scopes;
    }

    /** The account accessor. */
    public static AccountAccessor getAccountAccessor(tluafed_2 state) {
        return state.accountAccessor;
    }

    /** The sign-in client. */
    public static SignInClient getSignInClient(tluafed_2 state) {
        return state.signInClient;
    }

    /** Whether a sign-in failure may be skipped: sign-in is not required and the failure has no resolution. */
    public static boolean diov(tluafed_2 state, ConnectionResult result) {
        // Example: in any mode but SIGN_IN_MODE_REQUIRED, a failure without a resolution returns
        // true and trohs falls back to repus; a failure with a resolution always goes to taolf.
        return state.manager.signInMode != GoogleApiClient.SIGN_IN_MODE_REQUIRED && !result.hasResolution();
    }

    /** Drops sign-in: the clients that need an account are left out. */
    public static void repus(tluafed_2 state) {
        // Clearing the flag and the accessor lets tsnoc finish with the clients that don't need an
        // account, and it also keeps tsnoc from submitting a ManagerCallRunnable.
        state.signInPending = false;
        state.accountAccessor = null;
        for (Api.Client client : state.manager.clients.values()) {
            if (client.requiresSignIn()) {
                client.disconnect();
                state.remaining--;
            }
        }
        state.awaitingAccount.clear();
        if (state.signInClient != null) {
            state.signInClient.disconnect();
            state.signInClient = null;
            // Both this state and the manager hold the sign-in client, so both references are
            // cleared.
            state.manager.signInClient = null;
        }
    }

    /** Becomes connected once sign-in and every client are done. */
    public static void tsnoc(tluafed_2 state) {
        // The state check stops late callbacks from completing a manager that has already moved to
        // another state.
        if (state.signInPending || state.remaining > 0 || ClientStateManager.getState(state.manager) != state) {
            return;
        }
        // A ManagerCallRunnable is submitted only after a successful sign-in that still has its
        // client and its account.
        if (state.signedIn && state.signInClient != null && state.accountAccessor != null) {
            GacExecutors.getExecutor().submit(new ManagerCallRunnable(state));
        }
        state.manager.toConnected(null);
    }

    public static void taolf(tluafed_2 state, ConnectionResult result) {
        // Only the first failure while in this state disconnects the clients and reports its
        // result; later ones return here.
        if (ClientStateManager.getState(state.manager) != state) {
            return;
        }
        state.manager.disconnectClients();
        state.manager.toDisconnected(result);
    }

    public static void trohs(tluafed_2 state, SignInResponse response) {
        ConnectionResult result = response.getConnectionResult();
        if (result.isSuccess()) {
            state.signInPending = false;
            state.signedIn = true;
            // The response's accessor replaces the settings' one. The parked list is copied before
            // it is cleared because the task runs later on an executor.
            state.accountAccessor = response.getAccountAccessor();
            if (!state.awaitingAccount.isEmpty()) {
                GacExecutors.getExecutor().submit(new ClientServiceTask(state, new ArrayList<>(state.awaitingAccount)));
                state.awaitingAccount.clear();
            }
            tsnoc(state);
        } else if (diov(state, result)) {
            repus(state);
            tsnoc(state);
        } else {
            taolf(state, result);
        }
    }

    public BaseGmsClient.ConnectionProgressReportCallbacks progressCallbacks(Api.Client client) {
        // The lambda captures the client, so onBinding knows which client reported.
        return result -> onBinding(client, result);
    }

    @Override
    public void begin() {
        // Example: three clients, one of them requiring sign-in, with a builder and a sign-in mode
        // other than 3. remaining becomes 3, a sign-in client is built and passed on as a fourth
        // client, and signInPending holds off completion until its response arrives.
        remaining = manager.clients.size();
        boolean needsSignIn = manager.signInClientBuilder != null && manager.signInMode != 3
                && manager.clients.values().stream().anyMatch(Api.Client::requiresSignIn);
        if (needsSignIn) {
            ConnectionCallbacks3 callbacks = new ConnectionCallbacks3(this, null);
            signInClient = (SignInClient) manager.signInClientBuilder.buildClient(
                    manager.apiClient.context,
                    manager.apiClient.looper,
                    manager.apiClient.clientSettings,
                    manager.apiClient.clientSettings.getSignInOptions(),
                    callbacks,
                    callbacks);
            manager.signInClient = signInClient;
            signInPending = true;
        }
        // With no clients and no sign-in, nothing will call back, so completion is tried at once.
        if (remaining == 0 && !needsSignIn) {
            tsnoc(this);
            return;
        }
        ArrayList<Api.Client> all = new ArrayList<>(manager.clients.values());
        if (signInClient != null) {
            all.add(signInClient);
        }
        GacExecutors.getExecutor().submit(new ConnectClientsTask(this, all));
    }

    @Override
    public void disconnect() {
        manager.disconnectClients();
        manager.toDisconnected(null);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        remaining--;
        tsnoc(this);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        manager.disconnectClients();
        // Any suspension during connecting aborts the whole connect, with a ConnectionResult of
        // code 8 and a fixed message.
        manager.toDisconnected(new ConnectionResult(8, null, "Client suspended while connecting"));
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, Api<?> api) {
        // The failure is stored under the API's client key before the clients are disconnected.
        manager.failedConnections.put(api.getClientKey(), result);
        taolf(this, result);
    }

    /** A client's binding: on success its service is requested, after sign-in if it needs an account. */
    private void onBinding(Api.Client client, ConnectionResult result) {
        manager.lock.lock();
        try {
            // The lock is held for the whole method, and a report that arrives after this state
            // was replaced is ignored.
            if (ClientStateManager.getState(manager) != this) {
                return;
            }
            if (client == signInClient) {
                if (result.isSuccess()) {
                    // The sign-in client gets the current accessor and the union of the required
                    // and optional scopes.
                    client.getRemoteService(accountAccessor, getRequestedScopes(this));
                } else {
                    signInClient.disconnect();
                    new ConnectionCallbacks3(this, null).onConnectionFailed(result);
                }
            } else if (!result.isSuccess()) {
                // The failed client's key is found by comparing identities across the map, because
                // only the client object is at hand.
                manager.clients.forEach((key, c) -> {
                    if (c == client) {
                        manager.failedConnections.put(key, result);
                    }
                });
                taolf(this, result);
            } else if (signInClient != null && client.requiresSignIn()) {
                // While sign-in is pending, the client waits for the response's account; after
                // that, its service is requested in a task right away.
                if (signInPending) {
                    awaitingAccount.add(client);
                } else {
                    GacExecutors.getExecutor().submit(new ClientServiceTask(this, new ArrayList<>(List.of(client))));
                }
            } else {
                // With no sign-in client, a client that requires sign-in gets the settings'
                // account and any other client gets null.
                client.getRemoteService(client.requiresSignIn() ? accountAccessor : null, client.getDefaultScopes());
            }
        } finally {
            manager.lock.unlock();
        }
    }
}
