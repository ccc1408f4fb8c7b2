package o3;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

/**
 * The host's credentials service. Transaction codes are save 1, delete 2, disableAutoSignIn 3 and
 * request 4; each writes the callback first. Answers come through {@link CredentialsCallback}.
 */
public interface CredentialsService extends IInterface {
    String DESCRIPTOR = "o3.ICredentialsService";

    void save(CredentialsCallback callback, Credential credential) throws RemoteException;

    void delete(CredentialsCallback callback, Credential credential) throws RemoteException;

    void disableAutoSignIn(CredentialsCallback callback) throws RemoteException;

    void request(CredentialsCallback callback, CredentialRequest request) throws RemoteException;
}
