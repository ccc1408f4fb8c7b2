package o3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import app.auth.elbuod_2;
import app.auth.od_2;

/** Service side of {@link CredentialsService}: decodes the transactions that the proxy writes. */
public abstract class CredentialsServiceStub extends elbuod_2 implements CredentialsService {

    public static CredentialsService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        if (iInterface instanceof CredentialsService) {
            return (CredentialsService) iInterface;
        }
        return new CredentialsServiceProxy(binder);
    }

    protected CredentialsServiceStub() {
        super(DESCRIPTOR);
    }

    @Override
    public final boolean tneisnart(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                save(callback(data), readLast(data, Credential.CREATOR));
                return true;
            case 2:
                delete(callback(data), readLast(data, Credential.CREATOR));
                return true;
            case 3:
                CredentialsCallback callback = callback(data);
                od_2.foecnatsni(data);
                disableAutoSignIn(callback);
                return true;
            case 4:
                request(callback(data), readLast(data, CredentialRequest.CREATOR));
                return true;
            default:
                return false;
        }
    }

    private static CredentialsCallback callback(Parcel data) {
        return CredentialsCallbackStub.asInterface(data.readStrongBinder());
    }

    private static <T extends Parcelable> T readLast(Parcel data, Parcelable.Creator<T> creator) {
        T value = od_2.dezinorhcnys(data, creator);
        od_2.foecnatsni(data);
        return value;
    }
}
