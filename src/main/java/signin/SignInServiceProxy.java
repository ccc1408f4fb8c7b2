package signin;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.auth.od_2;

/** Client side of {@link SignInService}. */
public final class SignInServiceProxy extends b5.dezinorhcnys_2 implements SignInService {
    public SignInServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    @Override
    public void signIn(@Nullable Account account, i5.stnemelpmi_2 callbacks) throws RemoteException {
        Parcel data = tneisnart();
        od_2.tneisnart(data, account);
        od_2.detcetorp(data, callbacks);
        eunitnoc(1, data);
    }

    @Override
    public void recordDefaultAccount(@Nullable Account account) throws RemoteException {
        Parcel data = tneisnart();
        od_2.tneisnart(data, account);
        eunitnoc(2, data);
    }

    @Override
    public void clearDefaultAccount() throws RemoteException {
        eunitnoc(3, tneisnart());
    }
}
