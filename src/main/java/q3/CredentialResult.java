/*
 * Response wrapper over a CredentialHolder. getCredential reads the held result's credential,
 * which may be null.
 */
package q3;

import com.google.android.gms.auth.api.credentials.Credential;

import androidx.annotation.Nullable;

import y3.Response;

@Deprecated
public class CredentialResult extends Response<CredentialHolder> {
    public CredentialResult() {
    }

    @Nullable
    public Credential getCredential() {
        return getResult().getCredential();
    }
}
