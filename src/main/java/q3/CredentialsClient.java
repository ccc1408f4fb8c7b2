/*
 * Client that forwards credential calls to o3.CredentialsApiHolder.CREDENTIALS_API, passing itself
 * through asGoogleApiClient, and turns the pending results into tasks.Task values with
 * PendingResultTasks. Both constructors bind to o3.CredentialsApiHolder.API with an
 * app.apiclient.StatusExceptionConverter. getHintPickerIntent alone skips the API object and goes
 * to HintPicker with the client's own context and options.
 */
package q3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import c4.PendingResultTasks;

import c5.HintPicker;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;

@Deprecated
public class CredentialsClient extends y3.GoogleApi<o3.CredentialsApiHolder.Options> {
    public CredentialsClient(@NonNull Activity activity, @NonNull o3.CredentialsApiHolder.Options options) {
        // The Activity variant passes the StatusExceptionConverter instance directly.
        super(activity, o3.CredentialsApiHolder.API, options, new app.apiclient.StatusExceptionConverter());
    }

    /**
     * Unlike the Activity form, this constructor passes the converter in through a
     * y3.GoogleApi.Settings built with setMapper.
     */
    public CredentialsClient(@NonNull Context context, @NonNull o3.CredentialsApiHolder.Options options) {
        super(context, o3.CredentialsApiHolder.API, options, (new y3.GoogleApi.Settings.Builder()).setMapper(new app.apiclient.StatusExceptionConverter()).build());
    }

    @Deprecated
    @NonNull
    public tasks.Task<Void> disableAutoSignIn() {
        // Each Void method wraps the pending result from o3.CredentialsApiHolder.CREDENTIALS_API into a
        // tasks.Task through PendingResultTasks.toVoidTask.
        return PendingResultTasks.toVoidTask(o3.CredentialsApiHolder.CREDENTIALS_API.disableAutoSignIn(this.asGoogleApiClient()));
    }

    @Deprecated
    @NonNull
    public tasks.Task<Void> saveCredential(@NonNull Credential credential) {
        return PendingResultTasks.toVoidTask(o3.CredentialsApiHolder.CREDENTIALS_API.save(this.asGoogleApiClient(), credential));
    }

    @Deprecated
    @NonNull
    public tasks.Task<Void> deleteCredential(@NonNull Credential credential) {
        return PendingResultTasks.toVoidTask(o3.CredentialsApiHolder.CREDENTIALS_API.delete(this.asGoogleApiClient(), credential));
    }

    /**
     * The hint tag comes from getHintTag on the client's options, the same options passed beside
     * it.
     */
    @Deprecated
    @NonNull
    public PendingIntent getHintPickerIntent(@NonNull HintRequest request) {
        // Returns the intent at once rather than a tasks.Task; nothing runs until the caller
        // launches it.
        return HintPicker.createHintPickerIntent(this.getApplicationContext(), this.getApiOptions(), request, this.getApiOptions().getHintTag());
    }

    @Deprecated
    @NonNull
    public tasks.Task<CredentialResult> requestCredential(@NonNull CredentialRequest request) {
        // A new CredentialResult is made for every call, so no response object is shared between
        // requests. toResponseTask is used instead of toVoidTask because this call returns a
        // CredentialHolder.
        return PendingResultTasks.toResponseTask(o3.CredentialsApiHolder.CREDENTIALS_API.request(this.asGoogleApiClient(), request), new CredentialResult());
    }
}
