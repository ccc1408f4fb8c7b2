/*
 * Declares the sign-in service's binder methods. SignInServiceProxy sends them with codes 1 to 3,
 * writing the account ahead of the callbacks where both are present.
 */
package signin;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/** The host's sign-in service. Transaction codes: signIn 1, recordDefaultAccount 2, clearDefaultAccount 3. */
public interface SignInService extends IInterface {
    String DESCRIPTOR = "signin.ISignInService";

    void signIn(@Nullable Account account, i5.SignInCallbackStub callbacks) throws RemoteException;

    void recordDefaultAccount(@Nullable Account account) throws RemoteException;

    void clearDefaultAccount() throws RemoteException;
}
