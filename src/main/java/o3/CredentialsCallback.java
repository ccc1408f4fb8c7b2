/*
 * Declares the binder interface the credentials service answers through: onStatus carries only a
 * status code and message, and onCredential adds a credential; the stub and proxy agree on
 * DESCRIPTOR and the codes.
 */
package o3;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.Credential;

/** Answers of the credentials service. Transaction codes are onStatus 1 and onCredential 2. */
public interface CredentialsCallback extends IInterface {
    /**
     * CredentialsCallbackStub and CredentialsCallbackProxy both pass this string to their base
     * classes, and asInterface looks up a local implementation by it.
     */
    String DESCRIPTOR = "o3.ICredentialsCallback";

    /** The outcome of save, delete or disableAutoSignIn. */
    void onStatus(int statusCode, @Nullable String statusMessage) throws RemoteException;

    /** The outcome of request: the credential found, or null with a failure code. */
    void onCredential(int statusCode, @Nullable String statusMessage, @Nullable Credential credential) throws RemoteException;
}
