/*
 * Serves incoming binder calls. It checks the interface token when a descriptor is set, passes the
 * call to dispatchTransaction and writes a no-exception header to the reply of handled two-way
 * calls. Subclasses override dispatchTransaction; the base version handles nothing.
 */
package app.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/** Base of the binder stubs: checks the interface token (when it has a descriptor), then calls {@link #dispatchTransaction}. */
public class BaseStub extends Binder implements IInterface {
    @Nullable private final String descriptor;

    /**
     * A null descriptor skips both attachInterface and the token check, so no interface token is
     * checked.
     */
    protected BaseStub(@Nullable String descriptor) {
        this.descriptor = descriptor;
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one transaction; false for an unknown code. */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are the platform's own transactions and go to Binder's
        // default handling without a token check.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        if (descriptor != null) {
            // Throws SecurityException when the caller wrote a different interface token.
            data.enforceInterface(descriptor);
        }
        if (!dispatchTransaction(code, data, reply, flags)) {
            return false;
        }
        if (reply != null && (flags & FLAG_ONEWAY) == 0) {
            // Reply headers are written only for two-way calls with a reply parcel; this header is
            // what the proxy's readException expects to find.
            reply.writeNoException();
        }
        return true;
    }
}
