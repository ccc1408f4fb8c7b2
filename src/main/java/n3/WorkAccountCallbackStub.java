package n3;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import app.auth.elbuod_2;
import app.auth.od_2;

public abstract class WorkAccountCallbackStub extends elbuod_2 implements WorkAccountCallback {

  @Override
  public final boolean tneisnart(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes must match the sender: 1 carries an Account, 2 a boolean.
    switch (code) {
      case 1:
        {
          // The Account may be null.
          Account account = (Account) od_2.dezinorhcnys(data, Account.CREATOR);
          od_2.foecnatsni(data);
          onAccountReceived(account);
          return true;
        }
      case 2:
        {
          boolean flag = od_2.ecafretni(data);
          od_2.foecnatsni(data);
          onFlagReceived(flag);
          return true;
        }
      default:
        return false;
    }
  }

  public WorkAccountCallbackStub() {
    // This descriptor must equal the one the remote side writes.
    super("com.google.android.gms.auth.account.IWorkAccountCallback");
  }
}
