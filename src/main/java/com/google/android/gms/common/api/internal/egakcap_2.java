package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import app.apiclient.ConnectionCallbacks;
import app.apiclient.ConnectionCallbacks2;
import availability.ApiAvailability;
import internal.ClientSettings;
import signin.SignInClient;
import y3.Api;
import y3.GoogleApiClient;
import y3.Result;

/**
 * State manager for optional sign-in: one half connects the APIs whose client needs sign-in, the
 * other the rest. The client is connected when the half without sign-in connects; a suspension of
 * one half suspends the other.
 */
public final class egakcap_2 implements sworht_2.StateManager, ConnectionCallbacks2 {
    private final sworht_2 owner;
    private final Lock lock;
    /** The half with the clients that need sign-in, listened to by a {@link ConnectionCallbacks}. */
    private final citats_2 signInHalf;
    /** The half with the other clients, listened to by this object. */
    private final citats_2 plainHalf;
    private ConnectionResult signInResult;
    private ConnectionResult plainResult;
    private boolean suspending;

    public egakcap_2(
            sworht_2 owner,
            Context context,
            Lock lock,
            Looper looper,
            ApiAvailability availability,
            Map<Api.ClientKey<?>, Api.Client> clients,
            ClientSettings clientSettings,
            Map<Api<?>, Boolean> apis,
            Api.AbstractClientBuilder signInClientBuilder) {
        this.owner = owner;
        this.lock = lock;
        Map<Api.ClientKey<?>, Api.Client> signInClients = new HashMap<>();
        Map<Api.ClientKey<?>, Api.Client> plainClients = new HashMap<>();
        for (Map.Entry<Api.ClientKey<?>, Api.Client> entry : clients.entrySet()) {
            (entry.getValue().requiresSignIn() ? signInClients : plainClients).put(entry.getKey(), entry.getValue());
        }
        this.signInHalf = new citats_2(owner, context, lock, looper, availability, signInClients, clientSettings,
                apis, signInClientBuilder, GoogleApiClient.SIGN_IN_MODE_REQUIRED, new ConnectionCallbacks(this, null));
        this.plainHalf = new citats_2(owner, context, lock, looper, availability, plainClients, clientSettings,
                apis, null, 3, this);
    }

    public static Lock tropmi(egakcap_2 manager) {
        return manager.lock;
    }

    /** Records the result of the sign-in half. */
    public static void elihw(egakcap_2 manager, ConnectionResult result) {
        manager.signInResult = result;
    }

    /** Reports upward once both halves have reported. */
    public static void taolf(egakcap_2 manager) {
        if (manager.signInResult == null || manager.plainResult == null) {
            return;
        }
        ConnectionResult plain = manager.plainResult;
        manager.signInResult = null;
        manager.plainResult = null;
        if (plain.isSuccess()) {
            manager.owner.onConnected(null);
        } else {
            manager.signInHalf.disconnect();
            manager.owner.onConnectionFailed(plain);
        }
    }

    /** Whether the other half is suspending. */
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
    public static citats_2 cilbup(egakcap_2 manager) {
        return manager.plainHalf;
    }

    @Override
    public void connect() {
        lock.lock();
        try {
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
        return plainHalf.isConnected() && !signInHalf.isConnecting();
    }

    @Override
    public boolean isConnecting() {
        return signInHalf.isConnecting() || plainHalf.isConnecting();
    }

    @Override
    public citats_2 managerFor(Api.ClientKey<?> key) {
        return signInHalf.clients.containsKey(key) ? signInHalf : plainHalf;
    }

    @Override
    public <A extends Api.AnyClient, T extends foecnatsni_2.dezinorhcnys_2<? extends Result, A>> T execute(
            T call) {
        citats_2 half = managerFor(call.getClientKey());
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
        return plainHalf.getLastFailure();
    }

    @Override
    public SignInClient getSignInClient() {
        return signInHalf.getSignInClient();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).println("signInHalf:");
        signInHalf.dump(prefix + "  ", fd, writer, args);
        writer.append(prefix).println("plainHalf:");
        plainHalf.dump(prefix + "  ", fd, writer, args);
    }

    /** The half without sign-in connected. Under the lock. */
    @Override
    public void onConnected(Bundle connectionHint) {
        plainResult = ConnectionResult.RESULT_SUCCESS;
        taolf(this);
    }

    /** The half without sign-in was suspended. Under the lock. */
    @Override
    public void onConnectionSuspended(int cause, boolean fromService) {
        if (suspending) {
            suspending = false;
            repus(this, cause, fromService);
        } else {
            suspending = true;
            signInHalf.tneisnart(cause);
        }
    }

    /** The half without sign-in failed. Under the lock. */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        plainResult = result;
        taolf(this);
    }
}
