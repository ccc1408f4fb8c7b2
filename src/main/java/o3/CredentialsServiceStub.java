/*
 * Receives service transactions and dispatches them to the subclass. Each case reads the callback
 * binder, then the argument parcelable, checks the parcel for leftover data and calls the matching
 * method. The read order mirrors CredentialsServiceProxy's writes, and CredentialsServiceClient
 * uses asInterface to wrap the bound service.
 */
package o3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import app.auth.BaseStub;
import app.auth.ParcelUtil;

/** Service side of {@link CredentialsService}: decodes the transactions that the proxy writes. */
public abstract class CredentialsServiceStub extends BaseStub implements CredentialsService {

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
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Java evaluates arguments left to right, so the callback is read before the
                // credential, matching the proxy's write order.
                save(callback(data), readLast(data, Credential.CREATOR));
                return true;
            case 2:
                delete(callback(data), readLast(data, Credential.CREATOR));
                return true;
            case 3:
                // Read into a local first because this case has no argument for readLast, and the
                // leftover check must run after the only field.
                CredentialsCallback callback = callback(data);
                ParcelUtil.enforceNoDataAvail(data);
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
        // A null binder gives a null callback, because asInterface returns null for it.
        return CredentialsCallbackStub.asInterface(data.readStrongBinder());
    }

    /**
     * Reads the final field and then checks the parcel for leftover data, the shared tail of cases
     * 1, 2 and 4.
     */
    private static <T extends Parcelable> T readLast(Parcel data, Parcelable.Creator<T> creator) {
        T value = ParcelUtil.readParcelable(data, creator);
        ParcelUtil.enforceNoDataAvail(data);
        return value;
    }
}
