/*
 * Handles a service-binding result for an ApiConnectionHandler, but only while taolf still returns
 * a connection for the handler's key. A success marks the handler ready. Clients that need sign-in
 * then go through sendResult; others get their remote service at once with default scopes. Any
 * failure is passed to the connection's diov.
 */
package app.apiclient;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceConnectRunnable implements Runnable {
    public final ApiConnectionHandler manager;
    public final ConnectionResult connectionResult;

    public ServiceConnectRunnable(ApiConnectionHandler handler, ConnectionResult connectionResult2) {
        this.manager = handler;
        this.connectionResult = connectionResult2;
    }

    @Override
    public final void run() {
        com.google.android.gms.common.api.internal.cilbup_2 connection = (com.google.android.gms.common.api.internal.cilbup_2) com.google.android.gms.common.api.internal.tneisnart_2.taolf(this.manager.manager).get(ApiConnectionHandler.getApiKey(this.manager));
        // If no connection is registered for the key, the result is dropped.
        if (connection != null) {
            if (this.connectionResult.isSuccess()) {
                ApiConnectionHandler.markReady(this.manager, true);
                if (ApiConnectionHandler.getClient(this.manager).requiresSignIn()) {
                    // sendResult goes ahead only if a sign-in has already stored an account
                    // accessor; otherwise onSignInSuccess completes it later.
                    ApiConnectionHandler.sendResult(this.manager);
                } else {
                    try {
                        ApiConnectionHandler.getClient(this.manager).getRemoteService(null, ApiConnectionHandler.getClient(this.manager).getDefaultScopes());
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        ApiConnectionHandler.getClient(this.manager).disconnect("Failed to get service from broker.");
                        connection.diov(new ConnectionResult(10), null);
                    }
                }
            } else {
                connection.diov(this.connectionResult, null);
            }
        }
    }
}
