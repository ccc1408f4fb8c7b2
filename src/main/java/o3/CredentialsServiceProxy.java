/*
 * Turns each CredentialsService method into one binder transaction. The callback is written first
 * as a strong binder, then the argument parcelable if there is one, and each code matches what
 * CredentialsServiceStub.dispatchTransaction switches on.
 */
package o3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import app.auth.ParcelUtil;

/** Client side of {@link CredentialsService} for a remote binder. */
public final class CredentialsServiceProxy extends b5.BaseProxy implements CredentialsService {

    public CredentialsServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    @Override
    public void save(CredentialsCallback callback, Credential credential) throws RemoteException {
        Parcel data = obtainData();
        // Written as a binder so the service can call back into this process; the stub reads it
        // with readStrongBinder and wraps it with CredentialsCallbackStub.asInterface.
        ParcelUtil.writeStrongInterface(data, callback);
        ParcelUtil.writeParcelable(data, credential);
        transact(1, data);
    }

    @Override
    public void delete(CredentialsCallback callback, Credential credential) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeStrongInterface(data, callback);
        ParcelUtil.writeParcelable(data, credential);
        transact(2, data);
    }

    @Override
    public void disableAutoSignIn(CredentialsCallback callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeStrongInterface(data, callback);
        // Only the callback is written, which is why the stub checks for leftover data right after
        // reading it.
        transact(3, data);
    }

    @Override
    public void request(CredentialsCallback callback, CredentialRequest request) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeStrongInterface(data, callback);
        ParcelUtil.writeParcelable(data, request);
        transact(4, data);
    }
}
