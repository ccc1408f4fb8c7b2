/*
 * Writes CredentialsCallback answers into parcels and sends them over a remote binder, with the
 * fields in the order that CredentialsCallbackStub.dispatchTransaction reads them back.
 */
package o3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.Credential;

import app.auth.ParcelUtil;

/** Sending side of {@link CredentialsCallback}, used by the service for a remote caller. */
final class CredentialsCallbackProxy extends b5.BaseProxy implements CredentialsCallback {

    CredentialsCallbackProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    @Override
    public void onStatus(int statusCode, @Nullable String statusMessage) throws RemoteException {
        Parcel data = obtainData();
        // The code comes first and the message second; the stub reads transaction 1 in the same
        // order.
        data.writeInt(statusCode);
        data.writeString(statusMessage);
        transact(1, data);
    }

    @Override
    public void onCredential(int statusCode, @Nullable String statusMessage, @Nullable Credential credential)
            throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(statusCode);
        data.writeString(statusMessage);
        // Written last, matching the stub's read order for code 2; the credential may be null.
        ParcelUtil.writeParcelable(data, credential);
        transact(2, data);
    }
}
