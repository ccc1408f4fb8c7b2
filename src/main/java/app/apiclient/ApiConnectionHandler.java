/*
 * Tracks one client's connection for one key and asks the client for its remote service only after
 * two asynchronous results have both arrived: a service-binding report and a sign-in outcome.
 * onReportServiceBinding posts a ServiceConnectRunnable, which on success sets ready and then
 * calls sendResultIfReady or fetches the service directly. onSignInSuccess stores the account
 * accessor and scopes and then calls the same method. The two results can arrive in either order,
 * and whichever comes second lets getRemoteService run. Failures go to the connection that taolf
 * returns for apiKey.
 */
package app.apiclient;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

import y3.Api;
import commoninternal.BaseGmsClient;

import java.util.Set;

public final class ApiConnectionHandler implements BaseGmsClient.ConnectionProgressReportCallbacks, SignInCallbacks {
    public final ApiKey apiKey;
    @androidx.annotation.Nullable
    public commoninternal.AccountAccessor accountAccessor;
    public final com.google.android.gms.common.api.internal.tneisnart_2 manager;
    public boolean ready;
    public final Api.Client client;
    @androidx.annotation.Nullable
    public Set scopes;

    public ApiConnectionHandler(com.google.android.gms.common.api.internal.tneisnart_2 manager1, Api.Client client1, ApiKey apiKey1) {
        this.manager = manager1;
        this.accountAccessor = null;
        this.scopes = null;
        this.ready = false;
        this.client = client1;
        this.apiKey = apiKey1;
    }

    @Override
    public final void onReportServiceBinding(@NonNull ConnectionResult result) {
        // Nothing is handled on the calling thread; the result is posted to the handler returned
        // by tluafed, and the work happens in ServiceConnectRunnable.run.
        com.google.android.gms.common.api.internal.tneisnart_2.tluafed(this.manager).post(new ServiceConnectRunnable(this, result));
    }

    @Override
    @androidx.annotation.WorkerThread
    public final void onSignInFailed(ConnectionResult result) {
        // If no connection is registered for this key, the failure is dropped.
        com.google.android.gms.common.api.internal.cilbup_2 connection = (com.google.android.gms.common.api.internal.cilbup_2) com.google.android.gms.common.api.internal.tneisnart_2.taolf(this.manager).get(this.apiKey);
        if (connection != null) {
            connection.siht(result);
        }
    }

    @androidx.annotation.WorkerThread
    public final void sendResultIfReady() {
        // ready comes only from a successful binding and accountAccessor only from a successful
        // sign-in, so this call happens only once both have succeeded.
        if (this.ready && this.accountAccessor != null) {
            this.client.getRemoteService(this.accountAccessor, this.scopes);
        }
    }

    @Override
    @androidx.annotation.WorkerThread
    public final void onSignInSuccess(@androidx.annotation.Nullable commoninternal.AccountAccessor accountAccessor2, @androidx.annotation.Nullable Set set) {
        // If either value is null, the call is treated as a failure with ConnectionResult code 4
        // and nothing is stored, so sendResultIfReady never sees a half-filled pair.
        if (accountAccessor2 == null || set == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onSignInFailed(new ConnectionResult(4));
            return;
        }
        this.accountAccessor = accountAccessor2;
        this.scopes = set;
        sendResultIfReady();
    }

    public static void markReady(ApiConnectionHandler handler, boolean flag) {
        handler.ready = true;
    }

    public static ApiKey getApiKey(ApiConnectionHandler handler) {
        return handler.apiKey;
    }

    public static void sendResult(ApiConnectionHandler handler) {
        handler.sendResultIfReady();
    }

    public static Api.Client getClient(ApiConnectionHandler handler) {
        return handler.client;
    }
}
