/*
 * Sends each WorkAccountService call over a binder as a numbered transaction. It writes the
 * arguments into a Parcel in a fixed order, and the receiving side must read them in that same
 * order and match the transaction codes.
 */
package n3;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.auth.ParcelUtil;

public final class WorkAccountServiceProxy extends b5.BaseProxy implements WorkAccountService {

  public WorkAccountServiceProxy(IBinder remote) {
    super(remote, "com.google.android.gms.auth.account.IWorkAccountService");
  }

  @Override
  public final void setFlag(boolean flag) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtil.writeBoolean(data, flag);
    // Transaction codes are 1 for setFlag, 2 for fetchAccountByName and 3 for addAccount.
    transact(1, data);
  }

  @Override
  public final void fetchAccountByName(WorkAccountCallback callback, String name) throws RemoteException {
    Parcel data = obtainData();
    // The callback is written as a binder so the remote side can call it back.
    ParcelUtil.writeStrongInterface(data, callback);
    data.writeString(name);
    transact(2, data);
  }

  @Override
  public final void addAccount(WorkAccountCallback callback, Account account) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtil.writeStrongInterface(data, callback);
    ParcelUtil.writeParcelable(data, account);
    transact(3, data);
  }
}
