/*
 * Encodes each SignInService call as one binder transaction on the remote service, writing the
 * arguments in declaration order.
 */
package signin;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.auth.ParcelUtil;

/** Client side of {@link SignInService}. */
public final class SignInServiceProxy extends b5.BaseProxy implements SignInService {
    public SignInServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    @Override
    public void signIn(@Nullable Account account, i5.SignInCallbackStub callbacks) throws RemoteException {
        Parcel data = obtainData();
        // The account goes first and the callbacks second, so the receiving side must read them in
        // that order; the account may be null.
        ParcelUtil.writeParcelable(data, account);
        ParcelUtil.writeStrongInterface(data, callbacks);
        transact(1, data);
    }

    @Override
    public void recordDefaultAccount(@Nullable Account account) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, account);
        transact(2, data);
    }

    @Override
    public void clearDefaultAccount() throws RemoteException {
        // Sends an empty parcel, because the code alone names the operation.
        transact(3, obtainData());
    }
}
