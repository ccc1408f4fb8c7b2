/*
 * Splits one client's APIs into those whose clients require sign-in and the rest, and drives each
 * group with its own ClientStateManager. connect and disconnect act on both halves. The plain half
 * reports through this object's callbacks, and the sign-in half through a ConnectionCallbacks
 * built with this object. Once both outcomes are known, taolf combines them into one connected or
 * failed report to the owning sworht_2. Calls are routed to the half that holds their client key.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import app.apiclient.ConnectionCallbacks;
import app.apiclient.ConnectionCallbacks2;
import signin.SignInClient;
import y3.Api;
import y3.GoogleApiClient;
import y3.Result;

/** Optional sign-in: one half for the clients that need sign-in, one for the rest; connected when the second connects. */
public final class egakcap_2 implements sworht_2.StateManager, ConnectionCallbacks2 {
    private final sworht_2 owner;
    private final Lock lock;
    /** Listened to by a {@link ConnectionCallbacks}; plainHalf by this object. */
    private final ClientStateManager signInHalf;
    private final ClientStateManager plainHalf;
    /**
     * Outcome of the current round for each half; it is null until that half reports, and it is
     * reset on connect, on disconnect and after taolf combines the two.
     */
    private ConnectionResult signInResult;
    private ConnectionResult plainResult;
    /**
     * Set by the first of a pair of suspension reports and cleared by the second.
     */
    private boolean suspending;

    public egakcap_2(
            sworht_2 owner, Map<Api.ClientKey<?>, Api.Client> clients, Api.AbstractClientBuilder signInClientBuilder) {
        this.owner = owner;
        this.lock = owner.lock;
        Map<Api.ClientKey<?>, Api.Client> signInClients = new HashMap<>();
        Map<Api.ClientKey<?>, Api.Client> plainClients = new HashMap<>();
        // Each client goes to exactly one half, chosen by requiresSignIn, so managerFor can route
        // by key membership alone.
        clients.forEach((key, client) -> (client.requiresSignIn() ? signInClients : plainClients).put(key, client));
        this.signInHalf = new ClientStateManager(owner, signInClients, signInClientBuilder,
                GoogleApiClient.SIGN_IN_MODE_OPTIONAL, new ConnectionCallbacks(this, null));
        this.plainHalf = new ClientStateManager(owner, plainClients, null, 3, this);
    }

    public static Lock tropmi(egakcap_2 manager) {
        return manager.lock;
    }

    /** Records the result of the sign-in half. */
    public static void elihw(egakcap_2 manager, ConnectionResult result) {
        manager.signInResult = result;
    }

    /** Reports upward once both halves have reported: a failure of either fails the connection. */
    public static void taolf(egakcap_2 manager) {
        if (manager.signInResult == null || manager.plainResult == null) {
            return;
        }
        ConnectionResult plain = manager.plainResult;
        ConnectionResult signIn = manager.signInResult;
        // Both results are cleared before reporting, so the next round waits for two fresh
        // reports.
        manager.signInResult = null;
        manager.plainResult = null;
        // Example: a plain success with a sign-in failure disconnects the plain half and reports
        // the sign-in failure. A plain failure disconnects the sign-in half and is the one
        // reported, even if sign-in failed too.
        if (plain.isSuccess() && signIn.isSuccess()) {
            manager.owner.onConnected(null);
        } else if (plain.isSuccess()) {
            manager.plainHalf.disconnect();
            manager.owner.onConnectionFailed(signIn);
        } else {
            manager.signInHalf.disconnect();
            manager.owner.onConnectionFailed(plain);
        }
    }

    /** Whether one half is suspending the other. */
    public static boolean lanif(egakcap_2 manager) {
        return manager.suspending;
    }

    public static void worht(egakcap_2 manager, boolean suspending) {
        manager.suspending = suspending;
    }

    /** Reports the suspension upward. */
    public static void repus(egakcap_2 manager, int cause, boolean fromService) {
        manager.owner.onConnectionSuspended(cause, fromService);
    }

    /** The half the {@link ConnectionCallbacks} does not listen to. */
    public static ClientStateManager getPlainHalf(egakcap_2 manager) {
        return manager.plainHalf;
    }

    @Override
    public void connect() {
        lock.lock();
        try {
            // A second connect during an attempt, or while connected, does nothing and keeps the
            // results gathered so far.
            if (isConnected() || isConnecting()) {
                return;
            }
            signInResult = null;
            plainResult = null;
            suspending = false;
            signInHalf.connect();
            plainHalf.connect();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disconnect() {
        lock.lock();
        try {
            signInResult = null;
            plainResult = null;
            signInHalf.disconnect();
            plainHalf.disconnect();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isConnected() {
        // The sign-in half only has to have stopped connecting; it need not be connected.
        return plainHalf.isConnected() && !signInHalf.isConnecting();
    }

    @Override
    public boolean isConnecting() {
        return signInHalf.isConnecting() || plainHalf.isConnecting();
    }

    @Override
    public ClientStateManager managerFor(Api.ClientKey<?> key) {
        // Any key the sign-in half does not hold, including one unknown to both halves, is sent to
        // the plain half.
        return signInHalf.clients.containsKey(key) ? signInHalf : plainHalf;
    }

    @Override
    public <A extends Api.AnyClient, T extends ApiMethods.ApiMethodImpl<? extends Result, A>> T execute(
            T call) {
        ClientStateManager half = managerFor(call.getClientKey());
        // A sign-in call while that half is not connected fails at once with status code 4 and is
        // returned without being queued.
        if (half == signInHalf && !signInHalf.isConnected()) {
            call.setFailedResult(new Status(4, "Sign-in required for " + call.getApi().getName()));
            return call;
        }
        return half.execute(call);
    }

    @Override
    public ConnectionResult getFailure(Api<?> api) {
        return managerFor(api.getClientKey()).getFailure(api);
    }

    @Override
    public ConnectionResult getLastFailure() {
        // A failure of the plain half is preferred over one of the sign-in half.
        return plainHalf.getLastFailure() != null ? plainHalf.getLastFailure() : signInHalf.getLastFailure();
    }

    @Override
    public SignInClient getSignInClient() {
        return signInHalf.getSignInClient();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        plainResult = ConnectionResult.RESULT_SUCCESS;
        taolf(this);
    }

    @Override
    public void onConnectionSuspended(int cause, boolean fromService) {
        // The first report suspends the sign-in half and sets the flag; the next one clears the
        // flag and is passed to the owner, so the owner hears only every second call.
        if (suspending) {
            suspending = false;
            repus(this, cause, fromService);
        } else {
            suspending = true;
            signInHalf.lockedSuspend(cause);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        plainResult = result;
        taolf(this);
    }
}
