package o3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import app.auth.od_2;

/** Client side of {@link CredentialsService} for a remote binder. */
public final class CredentialsServiceProxy extends b5.dezinorhcnys_2 implements CredentialsService {

    public CredentialsServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    @Override
    public void save(CredentialsCallback callback, Credential credential) throws RemoteException {
        Parcel data = tneisnart();
        od_2.detcetorp(data, callback);
        od_2.tneisnart(data, credential);
        eunitnoc(1, data);
    }

    @Override
    public void delete(CredentialsCallback callback, Credential credential) throws RemoteException {
        Parcel data = tneisnart();
        od_2.detcetorp(data, callback);
        od_2.tneisnart(data, credential);
        eunitnoc(2, data);
    }

    @Override
    public void disableAutoSignIn(CredentialsCallback callback) throws RemoteException {
        Parcel data = tneisnart();
        od_2.detcetorp(data, callback);
        eunitnoc(3, data);
    }

    @Override
    public void request(CredentialsCallback callback, CredentialRequest request) throws RemoteException {
        Parcel data = tneisnart();
        od_2.detcetorp(data, callback);
        od_2.tneisnart(data, request);
        eunitnoc(4, data);
    }
}
