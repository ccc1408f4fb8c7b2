/*
 * Declares the sign-in operations a client offers on top of Api.Client; SignInClientImpl forwards
 * each of them to the sign-in service.
 */
package signin;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import commoninternal.AccountAccessor;
import y3.Api;

/** Client of the host's sign-in service. */
public interface SignInClient extends Api.Client {
    /** Signs in the settings' account. */
    void signIn(@NonNull i5.SignInCallbackStub callbacks);

    /** Records the accessor's account as the default. */
    void saveDefaultAccount(@Nullable AccountAccessor accountAccessor);

    /**
     * Unlike the other two methods, this one lets a service failure reach the caller as
     * RemoteException.
     */
    void clearDefaultAccount() throws RemoteException;
}
