package i5;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

import app.auth.elbuod_2;
import app.auth.od_2;

/** Callback stub of the sign-in service: transaction 1 carries the sign-in response. */
public abstract class stnemelpmi_2 extends elbuod_2 {
    public static final String DESCRIPTOR = "i5.ISignInCallbacks";

    public stnemelpmi_2() {
        super(DESCRIPTOR);
    }

    /** On a binder thread. */
    public abstract void K(zak response);

    @Override
    public final boolean tneisnart(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        zak response = od_2.dezinorhcnys(data, zak.CREATOR);
        od_2.foecnatsni(data);
        K(response);
        return true;
    }
}
