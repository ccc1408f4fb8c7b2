package q3;

import com.google.android.gms.auth.api.credentials.Credential;

import androidx.annotation.Nullable;

import y3.Result;

/**
 * Result type of CredentialsApi.request; it adds a credential getter to the Result contract.
 */
@Deprecated
public interface CredentialHolder extends Result {
    @Nullable
    Credential getCredential();
}
