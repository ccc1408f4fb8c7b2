package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.zak;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import app.apiclient.ClientServiceTask;
import app.apiclient.ConnectionCallbacks3;
import app.apiclient.GacExecutors;
import app.apiclient.ManagerCallRunnable;
import app.apiclient.tsnoc_2;
import commoninternal.AccountAccessor;
import commoninternal.BaseGmsClient;
import internal.OptionalApiSettings;
import signin.SignInClient;
import y3.Api;
import y3.GoogleApiClient;
import y3.Result;

/**
 * The connecting state: connects every API client and, when a client needs an account, runs
 * sign-in first; once every client reported onConnected the manager becomes connected.
 */
public final class tluafed_2 implements hctiws_2 {
    private final citats_2 manager;
    /** Accessor of the settings' account, replaced by the one of the sign-in response. */
    private AccountAccessor accountAccessor;
    private SignInClient signInClient;
    private boolean signInPending;
    private boolean signedIn;
    /** API clients that have not reported onConnected yet. */
    private int remaining;
    /** Bound clients waiting for the sign-in response before their service is requested. */
    private final ArrayList<Api.Client> awaitingAccount = new ArrayList<>();

    tluafed_2(citats_2 manager) {
        this.manager = manager;
        this.accountAccessor = new AccountAccessor(manager.clientSettings.getAccount());
    }

    /** The manager of this state. */
    public static citats_2 cilbup(tluafed_2 state) {
        return state.manager;
    }

    /** The lock of the GoogleApiClient. */
    public static Lock worht(tluafed_2 state) {
        return state.manager.lock;
    }

    /** Scopes to request: the required ones plus those of this manager's optional APIs. */
    public static Set<Scope> elihw(tluafed_2 state) {
        Set<Scope> scopes = new HashSet<>(state.manager.clientSettings.getRequiredScopes());
        for (Api<?> api : state.manager.apis.keySet()) {
            OptionalApiSettings optional = state.manager.clientSettings.getOptionalApiSettings().get(api);
            if (optional != null && state.manager.clients.containsKey(api.getClientKey())) {
                scopes.addAll(optional.scopes);
            }
        }
        return scopes;
    }

    /** The account accessor the services are requested with. */
    public static AccountAccessor tropmi(tluafed_2 state) {
        return state.accountAccessor;
    }

    /** The account accessor the sign-in client signs in with. */
    public static AccountAccessor evitan(tluafed_2 state) {
        return state.accountAccessor;
    }

    /** The sign-in client of this connection. */
    public static SignInClient elbuod(tluafed_2 state) {
        return state.signInClient;
    }

    /** The sign-in client, target of the default-account record. */
    public static SignInClient nruter(tluafed_2 state) {
        return state.signInClient;
    }

    /** The account accessor recorded as the default account. */
    public static AccountAccessor citats(tluafed_2 state) {
        return state.accountAccessor;
    }

    /** Whether a sign-in failure may be skipped: sign-in is not required and nothing can resolve it. */
    public static boolean diov(tluafed_2 state, ConnectionResult result) {
        return state.manager.signInMode != GoogleApiClient.SIGN_IN_MODE_REQUIRED && !result.hasResolution();
    }

    /** Drops sign-in: the clients that need an account are left out of this connection. */
    public static void repus(tluafed_2 state) {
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
            state.manager.signInClient = null;
        }
    }

    /** Finishes the connection once sign-in and every client are done. */
    public static void tsnoc(tluafed_2 state) {
        if (state.signInPending || state.remaining > 0 || citats_2.dezinorhcnys(state.manager) != state) {
            return;
        }
        if (state.signedIn && state.signInClient != null && state.accountAccessor != null) {
            GacExecutors.getExecutor().submit(new ManagerCallRunnable(state));
        }
        state.manager.toConnected(null);
    }

    /** Fails the connection with the result. */
    public static void taolf(tluafed_2 state, ConnectionResult result) {
        if (citats_2.dezinorhcnys(state.manager) != state) {
            return;
        }
        state.manager.disconnectClients();
        state.manager.toDisconnected(result);
    }

    /** Handles the sign-in response. */
    public static void trohs(tluafed_2 state, zak response) {
        ConnectionResult result = response.getConnectionResult();
        if (result.isSuccess()) {
            state.signInPending = false;
            state.signedIn = true;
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

    /** The progress callbacks the given client is connected with. */
    public BaseGmsClient.ConnectionProgressReportCallbacks progressCallbacks(Api.Client client) {
        return new ClientProgress(client);
    }

    @Override
    public void begin() {
        remaining = manager.clients.size();
        boolean needsSignIn = false;
        for (Api.Client client : manager.clients.values()) {
            needsSignIn |= client.requiresSignIn();
        }
        needsSignIn &= manager.signInClientBuilder != null && manager.signInMode != 3;
        if (needsSignIn) {
            ConnectionCallbacks3 callbacks = new ConnectionCallbacks3(this, null);
            signInClient = (SignInClient) manager.signInClientBuilder.buildClient(
                    manager.context,
                    manager.looper,
                    manager.clientSettings,
                    manager.clientSettings.getSignInOptions(),
                    callbacks,
                    callbacks);
            manager.signInClient = signInClient;
            signInPending = true;
        }
        if (remaining == 0 && !needsSignIn) {
            tsnoc(this);
            return;
        }
        GacExecutors.getExecutor().submit(new tsnoc_2(
                this, new ArrayList<>(manager.clients.values()), signInClient, manager.availability, manager.context));
    }

    @Override
    public boolean disconnect() {
        manager.disconnectClients();
        manager.toDisconnected(null);
        return true;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        remaining--;
        tsnoc(this);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        manager.disconnectClients();
        manager.toDisconnected(new ConnectionResult(8, null, "Client suspended while connecting"));
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, Api<?> api, boolean required) {
        manager.failedConnections.put(api.getClientKey(), result);
        taolf(this, result);
    }

    /** Reports one client's binding: on success its service is requested (after sign-in if it needs an account). */
    private final class ClientProgress implements BaseGmsClient.ConnectionProgressReportCallbacks {
        private final Api.Client client;

        ClientProgress(Api.Client client) {
            this.client = client;
        }

        @Override
        public void onReportServiceBinding(ConnectionResult result) {
            manager.lock.lock();
            try {
                if (citats_2.dezinorhcnys(manager) != tluafed_2.this) {
                    return;
                }
                if (client == signInClient) {
                    if (result.isSuccess()) {
                        client.getRemoteService(accountAccessor, elihw(tluafed_2.this));
                    } else {
                        signInClient.disconnect();
                        new ConnectionCallbacks3(tluafed_2.this, null).onConnectionFailed(result);
                    }
                    return;
                }
                if (!result.isSuccess()) {
                    for (Api.ClientKey<?> key : manager.clients.keySet()) {
                        if (manager.clients.get(key) == client) {
                            manager.failedConnections.put(key, result);
                        }
                    }
                    taolf(tluafed_2.this, result);
                } else if (signInClient != null && client.requiresSignIn()) {
                    if (signInPending) {
                        awaitingAccount.add(client);
                    } else {
                        ArrayList<Api.Client> one = new ArrayList<>();
                        one.add(client);
                        GacExecutors.getExecutor().submit(new ClientServiceTask(tluafed_2.this, one));
                    }
                } else {
                    client.getRemoteService(client.requiresSignIn() ? accountAccessor : null, client.getDefaultScopes());
                }
            } finally {
                manager.lock.unlock();
            }
        }
    }
}
