/*
 * Credential operations run against a y3.GoogleApiClient: delete, save, request, turning off auto
 * sign-in and building a hint picker intent. The interface also holds four status code constants.
 * Four methods return a PendingResult, and getHintPickerIntent alone returns its PendingIntent
 * directly.
 */
package q3;

import android.app.PendingIntent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Status;

import y3.PendingResult;

@Deprecated
public interface CredentialsApi {
    int CODE_INVALID_REQUEST = 1001;
    int CODE_RESOLUTION_REQUIRED = 1000;
    int CODE_SIGN_IN_REQUIRED = 2000;
    int CODE_UNSUPPORTED_REQUEST = 1002;

    @NonNull
    PendingResult<Status> delete(@NonNull y3.GoogleApiClient apiClient, @NonNull Credential credential);

    @NonNull
    PendingResult<Status> disableAutoSignIn(@NonNull y3.GoogleApiClient apiClient);

    @NonNull
    PendingIntent getHintPickerIntent(@NonNull y3.GoogleApiClient apiClient, @NonNull HintRequest request);

    @NonNull
    PendingResult<CredentialHolder> request(@NonNull y3.GoogleApiClient apiClient, @NonNull CredentialRequest request);

    @NonNull
    PendingResult<Status> save(@NonNull y3.GoogleApiClient apiClient, @NonNull Credential credential);
}
