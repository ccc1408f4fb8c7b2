/*
 * Decodes incoming callback transactions and calls the subclass's onStatus or onCredential.
 * asInterface gives callers either the in-process object or a CredentialsCallbackProxy.
 * CredentialsApiImpl.Call subclasses this class anonymously for each call, and
 * CredentialsServiceStub uses asInterface to wrap the callback binder it receives.
 */
package o3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.Credential;

import app.auth.BaseStub;
import app.auth.ParcelUtil;

/** Receiving side of {@link CredentialsCallback}. */
public abstract class CredentialsCallbackStub extends BaseStub implements CredentialsCallback {

    @Nullable
    public static CredentialsCallback asInterface(@Nullable IBinder binder) {
        if (binder == null) {
            return null;
        }
        // If the binder lives in this process and was registered under DESCRIPTOR, the object
        // itself is returned and calls skip parceling; otherwise a proxy sends them over the
        // binder.
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        if (iInterface instanceof CredentialsCallback) {
            return (CredentialsCallback) iInterface;
        }
        return new CredentialsCallbackProxy(binder);
    }

    public CredentialsCallbackStub() {
        super(DESCRIPTOR);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                int statusCode = data.readInt();
                String statusMessage = data.readString();
                // Called after the last expected field, so any data left in the parcel is checked
                // before onStatus runs.
                ParcelUtil.enforceNoDataAvail(data);
                onStatus(statusCode, statusMessage);
                return true;
            }
            case 2: {
                int statusCode = data.readInt();
                String statusMessage = data.readString();
                Credential credential = ParcelUtil.readParcelable(data, Credential.CREATOR);
                ParcelUtil.enforceNoDataAvail(data);
                onCredential(statusCode, statusMessage, credential);
                return true;
            }
            default:
                // Codes other than 1 and 2 are not handled here and report false.
                return false;
        }
    }
}
