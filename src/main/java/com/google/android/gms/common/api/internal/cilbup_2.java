/*
 * Holds the client connection for one API key and keeps the calls made through it in arrival
 * order. run either executes a call on the connected client or queues it and starts a connection.
 * The connection callbacks then drain the queue in onConnected, reconnect while calls still wait,
 * or fail every queued call through diov when connecting fails. The constructor builds the client
 * with this object as both its connection listener and its failure listener, so all connection
 * events come back here.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.apiclient.ApiCall;
import app.apiclient.ApiConnectionHandler;
import app.apiclient.ApiKey;
import app.apiclient.PendingResultTracker;
import app.apiclient.CallTracker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

import commoninternal.BaseGmsClient;
import commoninternal.TelemetryConfigProvider;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

import internal.ClientSettings;
import y3.Api;
import y3.GoogleApiClient;
import y3.GoogleApi;

/** The connection of one {@link ApiKey} in {@link tneisnart_2}: queues calls until its client is connected. */
public final class cilbup_2 implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.ConnectionFailedListener {
    private final tneisnart_2 manager;
    private final ApiKey key;
    private final String apiName;
    private final Api.Client client;
    /**
     * Calls waiting for a connected client, first in first out; only run, onConnected and diov
     * touch it.
     */
    private final Queue<ApiCall> queue = new ArrayDeque<>();
    private final CallTracker tracker = new CallTracker();
    private final AtomicInteger loggedCalls = new AtomicInteger();

    <O extends Api.ApiOptions> cilbup_2(tneisnart_2 manager, GoogleApi<O> api) {
        this.manager = manager;
        this.key = api.getApiKey();
        this.apiName = api.getApi().getName();
        Context context = api.getApplicationContext();
        // Builds the client on the looper from tneisnart_2.tluafed(manager), passing null as the
        // account, the app's package name, and this object twice as listener.
        this.client = api.getApi().getBaseClientBuilder().buildClient(context,
                tneisnart_2.tluafed(manager).getLooper(),
                ClientSettings.forAccount(null, context.getPackageName()), api.getApiOptions(), this, this);
    }

    @NonNull
    public Api.Client getClient() {
        return client;
    }

    void track(@NonNull BasePendingResult<?> result) {
        tracker.track(result);
    }

    /** Runs the call now if connected and nothing waits before it; otherwise queues it and connects. */
    void run(@NonNull ApiCall call) {
        // Both conditions keep the order: a call that arrives while earlier ones still wait must
        // queue behind them, even when the client is already connected.
        if (client.isConnected() && queue.isEmpty()) {
            runConnected(call);
            return;
        }
        queue.add(call);
        // A connect starts only when the client is neither connected nor connecting, so repeated
        // calls during one attempt share it.
        if (!client.isConnected() && !client.isConnecting()) {
            client.connect(new ApiConnectionHandler(manager, client, key));
        }
    }

    private void runConnected(ApiCall call) {
        call.notifyTaskListener(tracker, client.requiresSignIn());
        try {
            call.execute(this);
        } catch (DeadObjectException e) {
            client.disconnect("The service died during an API call");
        }
    }

    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        if (client instanceof BaseGmsClient) {
            ConnectionTelemetryConfiguration config = ((BaseGmsClient<?>) client).getTelemetryConfiguration();
            if (config != null) {
                TelemetryConfigProvider.getInstance().setConfig(config.getRootTelemetryConfiguration());
            }
        }
        // The loop checks isConnected again each round because a call can leave the client
        // disconnected, as runConnected does when the service dies; any calls left over start a
        // new connection.
        while (client.isConnected() && !queue.isEmpty()) {
            runConnected(queue.remove());
        }
        if (!queue.isEmpty()) {
            client.connect(new ApiConnectionHandler(manager, client, key));
        }
    }

    /** The service went away: calls waiting for a reply fail, queued calls connect again. */
    @Override
    public void onConnectionSuspended(int cause) {
        // Results already handed out fail with the connection-lost status, while queued calls
        // survive and get a fresh connect if none is under way.
        tracker.failAll(PendingResultTracker.CONNECTION_LOST_STATUS);
        if (!queue.isEmpty() && !client.isConnecting()) {
            client.connect(new ApiConnectionHandler(manager, client, key));
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        diov(result, null);
    }

    /** Sign-in failed: the client is disconnected and the queued calls fail. */
    public void siht(@NonNull ConnectionResult result) {
        client.disconnect("Sign-in failed");
        diov(result, null);
    }

    /** Connecting failed: the queued calls fail with the result, or with the exception if one is given. */
    public void diov(@NonNull ConnectionResult result, @Nullable Exception exception) {
        // One status, carrying the result and the API name, is shared by every failed call, and an
        // empty queue fails nothing. A non-null exception takes precedence over the status for
        // every call.
        Status status = new Status(result, "Connecting to " + apiName + " failed");
        while (!queue.isEmpty()) {
            ApiCall call = queue.remove();
            if (exception != null) {
                call.failWithException(exception);
            } else {
                call.failWithStatus(status);
            }
        }
    }

    /** How many calls of this connection were logged by telemetry. */
    public int nruter() {
        return loggedCalls.get();
    }

    public void kaerb() {
        loggedCalls.incrementAndGet();
    }
}
