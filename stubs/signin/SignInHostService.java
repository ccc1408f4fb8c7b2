// Stands in for the service host's sign-in service (another program): sign-in and the default account in memory.
package signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.signin.internal.SignInResponse;

import app.auth.BaseStub;
import app.auth.ParcelUtil;
import commoninternal.AccountAccessor;
import y3.GoogleApiClient;

/** The host side of SignInService: signs in the account asked for, the held default
 * one for {@link GoogleApiClient#DEFAULT_ACCOUNT} (failing when none is held), unless a run set a failure. */
public final class SignInHostService extends BaseStub {
    public volatile ConnectionResult failure;
    public volatile Account defaultAccount;

    public SignInHostService() {
        super(SignInService.DESCRIPTOR);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                Account account = ParcelUtil.readParcelable(data, Account.CREATOR);
                ConnectionResult result = failure != null ? failure : ConnectionResult.RESULT_SUCCESS;
                if (account != null && GoogleApiClient.DEFAULT_ACCOUNT.equals(account.name)) {
                    account = defaultAccount;
                    if (account == null && failure == null) {
                        result = new ConnectionResult(4);
                    }
                }
                Parcel response = Parcel.obtain();
                response.writeInterfaceToken(i5.SignInCallbackStub.DESCRIPTOR);
                ParcelUtil.writeParcelable(response, new SignInResponse(result, result.isSuccess() ? new AccountAccessor(account) : null));
                data.readStrongBinder().transact(1, response, null, FLAG_ONEWAY);
                response.recycle();
                return true;
            case 2:
                defaultAccount = ParcelUtil.readParcelable(data, Account.CREATOR);
                return true;
            case 3:
                defaultAccount = null;
                return true;
            default:
                return false;
        }
    }
}
