/*
 * Declares the binder interface of the credentials service. Each method takes the
 * CredentialsCallback that will carry its answer, and the proxy and stub in this package encode
 * the methods with the codes listed.
 */
package o3;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

/** The host's credentials service. Codes: save 1, delete 2, disableAutoSignIn 3, request 4; the callback goes first. */
public interface CredentialsService extends IInterface {
    /**
     * Shared by the proxy, the stub and the asInterface lookup, so it must be identical on both
     * ends.
     */
    String DESCRIPTOR = "o3.ICredentialsService";

    void save(CredentialsCallback callback, Credential credential) throws RemoteException;

    void delete(CredentialsCallback callback, Credential credential) throws RemoteException;

    void disableAutoSignIn(CredentialsCallback callback) throws RemoteException;

    void request(CredentialsCallback callback, CredentialRequest request) throws RemoteException;
}
