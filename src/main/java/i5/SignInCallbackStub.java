/*
 * Binder stub that unpacks the sign-in response carried by transaction 1 and passes it to
 * onSignInComplete, which subclasses implement.
 */
package i5;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.SignInResponse;

import app.auth.BaseStub;
import app.auth.ParcelUtil;

/** Callback stub of the sign-in service: transaction 1 carries the sign-in response. */
public abstract class SignInCallbackStub extends BaseStub {
    public static final String DESCRIPTOR = "i5.ISignInCallbacks";

    public SignInCallbackStub() {
        super(DESCRIPTOR);
    }

    /** On a binder thread. */
    public abstract void onSignInComplete(SignInResponse response);

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Returning false reports any other code as not handled here.
            return false;
        }
        SignInResponse response = ParcelUtil.readParcelable(data, SignInResponse.CREATOR);
        ParcelUtil.enforceNoDataAvail(data);
        // Runs only after the response read and the data check have both returned, so a parcel
        // rejected by either never reaches the callback.
        onSignInComplete(response);
        return true;
    }
}
