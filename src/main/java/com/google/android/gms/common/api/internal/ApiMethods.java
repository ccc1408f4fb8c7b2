/*
 * Defines ApiMethodImpl, a pending result that also knows which API and client key it targets and
 * runs itself against a connected client. ClientStateManager looks up the client by getClientKey
 * and hands it to run. When run throws a DeadObjectException, the manager suspends the connection.
 * A failed call still delivers its outcome through BasePendingResult.setFailedResult.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import internal.Preconditions;
import y3.Api;
import y3.GoogleApiClient;
import y3.Result;

/** Holder of the API method call type. */
public final class ApiMethods {
    private ApiMethods() {}

    /** One API method call: a pending result run against the API's connected client. */
    public abstract static class ApiMethodImpl<R extends Result, A extends Api.AnyClient>
            extends BasePendingResult<R> {
        private final Api.ClientKey<A> clientKey;
        private final Api<?> api;

        @SuppressWarnings("unchecked")
        protected ApiMethodImpl(@NonNull Api<?> api, @NonNull GoogleApiClient client) {
            // The client is checked inside the super call because nothing may run before super. A
            // null client therefore throws before any state is built.
            super(Preconditions.checkNotNull(client, "GoogleApiClient must not be null"));
            this.api = Preconditions.checkNotNull(api, "Api must not be null");
            // The cast is unchecked: the key's client type is assumed to be A, and nothing here
            // verifies it.
            this.clientKey = (Api.ClientKey<A>) api.getClientKey();
        }

        @NonNull
        public final Api.ClientKey<A> getClientKey() {
            return clientKey;
        }

        @NonNull
        public final Api<?> getApi() {
            return api;
        }

            protected abstract void doExecute(@NonNull A client) throws RemoteException;

        /** A failed transaction fails the result; a dead service is rethrown. */
        public final void run(@NonNull A client) throws DeadObjectException {
            try {
                doExecute(client);
            } catch (DeadObjectException e) {
                setFailedResult(new Status(8, e.getLocalizedMessage()));
                throw e;
            } catch (RemoteException e) {
                setFailedResult(new Status(8, e.getLocalizedMessage()));
            }
        }
    }
}
