/*
 * Takes incoming binder transactions for the account callback, reads each argument from the
 * Parcel, and passes it to the matching callback method that subclasses implement.
 */
package n3;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import app.auth.BaseStub;
import app.auth.ParcelUtil;

public abstract class WorkAccountCallbackStub extends BaseStub implements WorkAccountCallback {

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {
      case 1:
        {
          Account account = ParcelUtil.readParcelable(data, Account.CREATOR);
          // This check stops trailing or mismatched data from being accepted silently.
          ParcelUtil.enforceNoDataAvail(data);
          onAccountReceived(account);
          return true;
        }
      case 2:
        {
          boolean flag = ParcelUtil.readBoolean(data);
          ParcelUtil.enforceNoDataAvail(data);
          onFlagReceived(flag);
          return true;
        }
      default:
        // Unknown codes return false and are not handled.
        return false;
    }
  }

  public WorkAccountCallbackStub() {
    super("com.google.android.gms.auth.account.IWorkAccountCallback");
  }
}
