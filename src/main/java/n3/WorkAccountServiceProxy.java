package n3;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.auth.od_2;

public final class WorkAccountServiceProxy extends b5.dezinorhcnys_2 implements WorkAccountService {

  public WorkAccountServiceProxy(IBinder remote) {
    // The descriptor must match the one WorkAccountServiceStub.asInterface queries.
    super(remote, "com.google.android.gms.auth.account.IWorkAccountService");
  }

  @Override
  public final void setFlag(boolean flag) throws RemoteException {
    Parcel data = tneisnart();
    od_2.stnemelpmi(data, flag);
    // Code 1 here; the receiver must use the same code and argument order.
    eunitnoc(1, data);
  }

  @Override
  public final void fetchAccountByName(WorkAccountCallback callback, String name) throws RemoteException {
    Parcel data = tneisnart();
    // The callback is written before the name, and the receiver must read them in this order.
    od_2.detcetorp(data, callback);
    data.writeString(name);
    eunitnoc(2, data);
  }

  @Override
  public final void addAccount(WorkAccountCallback callback, Account account) throws RemoteException {
    Parcel data = tneisnart();
    od_2.detcetorp(data, callback);
    od_2.tneisnart(data, account);
    eunitnoc(3, data);
  }
}
