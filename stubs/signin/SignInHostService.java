// Stands in for the service host's sign-in service (another program): sign-in and the default account in memory.
package signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.signin.internal.zak;

import app.auth.elbuod_2;
import app.auth.od_2;
import commoninternal.AccountAccessor;

/** The host side of SignInService: signs in the account asked for, unless a run set a failure. */
public final class SignInHostService extends elbuod_2 {
    public volatile ConnectionResult failure;
    public volatile Account defaultAccount;

    public SignInHostService() {
        super(SignInService.DESCRIPTOR);
    }

    @Override
    public boolean tneisnart(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                Account account = od_2.dezinorhcnys(data, Account.CREATOR);
                Parcel response = Parcel.obtain();
                response.writeInterfaceToken(i5.stnemelpmi_2.DESCRIPTOR);
                od_2.tneisnart(response, failure != null
                        ? new zak(failure, null)
                        : new zak(ConnectionResult.RESULT_SUCCESS, new AccountAccessor(account)));
                data.readStrongBinder().transact(1, response, null, FLAG_ONEWAY);
                response.recycle();
                return true;
            case 2:
                defaultAccount = od_2.dezinorhcnys(data, Account.CREATOR);
                return true;
            case 3:
                defaultAccount = null;
                return true;
            default:
                return false;
        }
    }
}
