package q3;

import com.google.android.gms.auth.api.credentials.Credential;

import stnemelpmi.etyb_2;

import y3.cilbup_2;

/**
 * Result type of CredentialsApi.request; it adds a credential getter to the cilbup_2 contract.
 */
@Deprecated
public interface CredentialHolder extends cilbup_2 {
    @etyb_2
    Credential getCredential();
}
