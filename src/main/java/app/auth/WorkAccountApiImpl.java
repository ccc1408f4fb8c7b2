/*
 * Implements the Work Account calls as API methods enqueued on a GoogleApiClient. Once the client
 * runs a call, doExecute talks to the work-account service through WorkAccountServiceClient. Calls
 * that only need a status use StatusCall, whose result is the Status itself. Calls that wait for a
 * reply pass a Reply subclass, which completes the call from the service's callback. A reply of
 * the wrong kind fails the call with status 8, and a negative reply gives status 13.
 */
package app.auth;

import android.accounts.Account;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiMethods;

import n3.WorkAccount;
import n3.WorkAccountCallbackStub;
import n3.WorkAccountClientApi;
import y3.GoogleApiClient;
import y3.PendingResult;
import y3.Result;

/** The Work Account calls: enqueued on the client, sent to the work-account service, completed by its reply. */
public final class WorkAccountApiImpl implements WorkAccountClientApi {
    /**
     * Status code of the not-found results.
     */
    private static final int CODE_ERROR = 13;

    @Override
    public void setAccountsEnabled(@NonNull GoogleApiClient client, boolean enabled) {
        // Runs fetchAccounts and drops the PendingResult it returns, so the caller cannot see the
        // outcome.
        fetchAccounts(client, enabled);
    }

    @NonNull
    @Override
    public PendingResult<Result> fetchAccounts(@NonNull GoogleApiClient client, boolean enabled) {
        return client.enqueue(new StatusCall(client) {
            @Override
            protected void doExecute(@NonNull WorkAccountServiceClient workAccountClient) throws RemoteException {
                // The result is set to success as soon as setFlag returns, without waiting for any
                // reply from the service.
                workAccountClient.getService().setFlag(enabled);
                setResult(Status.RESULT_SUCCESS);
            }
        });
    }

    @NonNull
    @Override
    public PendingResult<Result> removeAccount(@NonNull GoogleApiClient client, @NonNull Account account) {
        return client.enqueue(new StatusCall(client) {
            @Override
            protected void doExecute(@NonNull WorkAccountServiceClient workAccountClient) throws RemoteException {
                // The service reports through onFlagReceived; if it calls onAccountReceived
                // instead, Reply's default fails the call.
                workAccountClient.getService().addAccount(new Reply(this) {
                    @Override
                    public void onFlagReceived(boolean removed) {
                        // True gives RESULT_SUCCESS; false gives status 13 with the message
                        // "Account not found".
                        setResult(removed ? Status.RESULT_SUCCESS : new Status(CODE_ERROR, "Account not found"));
                    }
                }, account);
            }
        });
    }

    @NonNull
    @Override
    public PendingResult<AccountHolder> fetchAccountByName(@NonNull GoogleApiClient client, @NonNull String name) {
        return client.enqueue(new WorkAccountCall<AccountHolder>(client) {
            @Override
            protected void doExecute(@NonNull WorkAccountServiceClient workAccountClient) throws RemoteException {
                workAccountClient.getService().fetchAccountByName(new Reply(this) {
                    @Override
                    public void onAccountReceived(@Nullable Account account) {
                        // The result always carries the account as received, so a not-found result
                        // has status 13 and a null account.
                        setResult(new FetchedAccount(
                                account != null ? Status.RESULT_SUCCESS : new Status(CODE_ERROR, "Account not found"),
                                account));
                    }
                }, name);
            }

            @NonNull
            @Override
            protected AccountHolder createFailedResult(@NonNull Status status) {
                // A failed call still yields an AccountHolder, with the failure status and no
                // account.
                return new FetchedAccount(status, null);
            }
        });
    }

    private abstract static class WorkAccountCall<R extends Result> extends ApiMethods.ApiMethodImpl<R, WorkAccountServiceClient> {
        WorkAccountCall(GoogleApiClient client) {
            // Every call is tied to WorkAccount.workAccountApi, so the client runs it on that
            // API's WorkAccountServiceClient.
            super(WorkAccount.workAccountApi, client);
        }
    }

    private abstract static class StatusCall extends WorkAccountCall<Result> {
        StatusCall(GoogleApiClient client) {
            super(client);
        }

        @NonNull
        @Override
        protected Result createFailedResult(@NonNull Status status) {
            // Status counts as a Result here, so a failure is reported as the failure status
            // itself.
            return status;
        }
    }

    /** A reply of the other kind fails the call. */
    private abstract static class Reply extends WorkAccountCallbackStub {
        private final WorkAccountCall<?> call;

        Reply(WorkAccountCall<?> call) {
            this.call = call;
        }

        @Override
        public void onAccountReceived(@Nullable Account account) {
            // Status 8 is used for both unexpected reply kinds; each subclass overrides only the
            // callback it expects.
            call.setFailedResult(new Status(8, "Unexpected account reply"));
        }

        @Override
        public void onFlagReceived(boolean flag) {
            call.setFailedResult(new Status(8, "Unexpected flag reply"));
        }
    }

    /** Its accessors implement AccountHolder. */
    private record FetchedAccount(Status getStatus, @Nullable Account getAccount) implements AccountHolder {}
}
