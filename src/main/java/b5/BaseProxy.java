/*
 * Client side of a binder interface. obtainData gives a parcel that already holds the interface
 * token, which BaseStub checks. The caller writes its arguments, and transact sends them as a
 * two-way call, rethrows any exception recorded in the reply and recycles both parcels.
 */
package b5;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base of the binder proxies: writes the interface token and runs two-way transactions. */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The token must come before any argument, because the stub checks it before reading
        // arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the parcel and reads the reply's exception header. */
    protected final void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a two-way call, so this blocks until the remote side replies.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote to the reply; reply values are never
            // read, so only void calls fit this method.
            reply.readException();
        } finally {
            // The data parcel is recycled even when the call fails, so callers must not use it
            // after transact.
            data.recycle();
            reply.recycle();
        }
    }
}
