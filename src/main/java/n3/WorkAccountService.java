/*
 * Declares the remote Work Account service calls. Two of them report their outcome through a
 * WorkAccountCallback.
 */
package n3;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface WorkAccountService extends IInterface {
  void addAccount(WorkAccountCallback callback, Account account) throws RemoteException;

  void setFlag(boolean flag) throws RemoteException;

  void fetchAccountByName(WorkAccountCallback callback, String name) throws RemoteException;
}
