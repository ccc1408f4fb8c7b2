package n3;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/** Callbacks for an {@link Account} to be provided. */
public interface WorkAccountCallback extends IInterface {

  /** Called with the received {@link Account}, which may be {@code null}. */
  void onAccountReceived(@Nullable Account account) throws RemoteException;

  /** Called with the received boolean flag. */
  void onFlagReceived(boolean flag) throws RemoteException;
}
