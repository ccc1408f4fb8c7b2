/*
 * Implements the Credentials API by wrapping each operation in a Call that the GoogleApiClient
 * enqueues. When the call executes, its ServiceCall lambda makes one method call on the connected
 * CredentialsServiceClient's service and passes a fresh CredentialsCallbackStub. The service
 * answers through that callback, and createResult turns the status code, message and optional
 * credential into the call's result, which completes the PendingResult. save, delete and
 * disableAutoSignIn yield a bare Status, and request yields a Holder. getHintPickerIntent builds
 * its PendingIntent locally, with no service call.
 */
package o3;

import android.app.PendingIntent;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c5.HintPicker;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiMethods;

import q3.CredentialHolder;
import q3.CredentialsApi;
import y3.GoogleApiClient;
import y3.PendingResult;
import y3.Result;

/** {@link CredentialsApi} over the credentials service of a connected {@link CredentialsServiceClient}. */
final class CredentialsApiImpl implements CredentialsApi {

    @NonNull
    @Override
    public PendingResult<Status> save(@NonNull GoogleApiClient apiClient, @NonNull Credential credential) {
        // The credential goes to the service as given; the caller only gets back the Status that
        // the service reports through onStatus or onCredential.
        return apiClient.enqueue(new StatusCall(apiClient, (service, callback) -> service.save(callback, credential)));
    }

    @NonNull
    @Override
    public PendingResult<Status> delete(@NonNull GoogleApiClient apiClient, @NonNull Credential credential) {
        return apiClient.enqueue(new StatusCall(apiClient, (service, callback) -> service.delete(callback, credential)));
    }

    @NonNull
    @Override
    public PendingResult<Status> disableAutoSignIn(@NonNull GoogleApiClient apiClient) {
        return apiClient.enqueue(new StatusCall(apiClient, (service, callback) -> service.disableAutoSignIn(callback)));
    }

    @NonNull
    @Override
    public PendingResult<CredentialHolder> request(@NonNull GoogleApiClient apiClient, @NonNull CredentialRequest request) {
        // An anonymous Call keeps the credential that StatusCall would drop, so a status-only
        // reply or a failed result still yields a Holder, whose credential is then null.
        return apiClient.enqueue(new Call<CredentialHolder>(apiClient,
                (service, callback) -> service.request(callback, request)) {
            @Override
            CredentialHolder createResult(Status status, @Nullable Credential credential) {
                return new Holder(status, credential);
            }
        });
    }

    @NonNull
    @Override
    public PendingIntent getHintPickerIntent(@NonNull GoogleApiClient apiClient, @NonNull HintRequest request) {
        // Only the registered client's options and the context are read, and nothing is sent to
        // the service; the hint tag comes from those same options and is passed alongside them.
        CredentialsApiHolder.Options options = apiClient.getClient(CredentialsApiHolder.CLIENT_KEY).getOptions();
        return HintPicker.createHintPickerIntent(apiClient.getContext(), options, request, options.getHintTag());
    }

    /** Sends one request to the service. */
    interface ServiceCall {
        /**
         * Each lambda above makes one service method call and hands on the callback, which is the
         * only path by which that call gets its result.
         */
        void send(CredentialsService service, CredentialsCallback callback) throws RemoteException;
    }

    /** One call to the service; its callback completes this pending result. */
    abstract static class Call<R extends Result> extends ApiMethods.ApiMethodImpl<R, CredentialsServiceClient> {
        private final ServiceCall serviceCall;

        Call(GoogleApiClient apiClient, ServiceCall serviceCall) {
            // Registers the call under CredentialsApiHolder.API, the API whose
            // CredentialsServiceClient doExecute receives.
            super(o3.CredentialsApiHolder.API, apiClient);
            this.serviceCall = serviceCall;
        }

        /**
         * Maps the service's answer to the result type; the credential is null when the answer
         * came through onStatus or from createFailedResult.
         */
        abstract R createResult(Status status, @Nullable Credential credential);

        @Override
        protected void doExecute(CredentialsServiceClient client) throws RemoteException {
            // A new callback stub is made per execution, so each answer reaches the setResult of
            // the call that sent it; onStatus supplies no credential, while onCredential passes on
            // whatever the service sent, possibly null.
            serviceCall.send(client.getService(), new CredentialsCallbackStub() {
                @Override
                public void onStatus(int statusCode, @Nullable String statusMessage) {
                    setResult(createResult(new Status(statusCode, statusMessage), null));
                }

                @Override
                public void onCredential(int statusCode, @Nullable String statusMessage, @Nullable Credential credential) {
                    setResult(createResult(new Status(statusCode, statusMessage), credential));
                }
            });
        }

        @NonNull
        @Override
        protected R createFailedResult(@NonNull Status status) {
            // Failed results go through the same createResult with a null credential, so a failed
            // request still yields a Holder and a failed save yields a bare Status.
            return createResult(status, null);
        }
    }

    /** A call whose result is the service's status. */
    static final class StatusCall extends Call<Status> {

        StatusCall(GoogleApiClient apiClient, ServiceCall serviceCall) {
            super(apiClient, serviceCall);
        }

        @Override
        Status createResult(Status status, @Nullable Credential credential) {
            // Any credential is dropped, because save, delete and disableAutoSignIn only report a
            // status.
            return status;
        }
    }

    /** The result of request: the status and, on success, the credential. */
    static final class Holder implements CredentialHolder {
        private final Status status;
        /**
         * Null unless the service answered through onCredential with a credential.
         */
        @Nullable private final Credential credential;

        Holder(Status status, @Nullable Credential credential) {
            this.status = status;
            this.credential = credential;
        }

        @NonNull
        @Override
        public Status getStatus() {
            return status;
        }

        @Nullable
        @Override
        public Credential getCredential() {
            return credential;
        }
    }
}
