// Stands in for the service host's work-account service (another program): accounts and the flag in memory.
package n3;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

import app.auth.ParcelUtil;

/** The host side of WorkAccountService: codes 1 setFlag, 2 fetchAccountByName, 3 remove an account. */
public final class WorkAccountHostService extends WorkAccountServiceStub {
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private boolean flag;

    public WorkAccountHostService(Account... accounts) {
        for (Account account : accounts) {
            this.accounts.put(account.name, account);
        }
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                setFlag(ParcelUtil.readBoolean(data));
                return true;
            case 2:
                IBinder callback = data.readStrongBinder();
                fetchAccountByName(new CallbackProxy(callback), data.readString());
                return true;
            case 3:
                callback = data.readStrongBinder();
                addAccount(new CallbackProxy(callback), ParcelUtil.readParcelable(data, Account.CREATOR));
                return true;
            default:
                return false;
        }
    }

    @Override
    public synchronized void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public synchronized void fetchAccountByName(WorkAccountCallback callback, String name) throws RemoteException {
        callback.onAccountReceived(accounts.get(name));
    }

    /** Removes the account and replies whether it was there. */
    @Override
    public synchronized void addAccount(WorkAccountCallback callback, Account account) throws RemoteException {
        callback.onFlagReceived(accounts.remove(account.name) != null);
    }

    private static final class CallbackProxy extends b5.BaseProxy implements WorkAccountCallback {
        CallbackProxy(IBinder remote) {
            super(remote, "com.google.android.gms.auth.account.IWorkAccountCallback");
        }

        @Override
        public void onAccountReceived(Account account) throws RemoteException {
            Parcel data = obtainData();
            ParcelUtil.writeParcelable(data, account);
            transact(1, data);
        }

        @Override
        public void onFlagReceived(boolean flag) throws RemoteException {
            Parcel data = obtainData();
            ParcelUtil.writeBoolean(data, flag);
            transact(2, data);
        }
    }
}
