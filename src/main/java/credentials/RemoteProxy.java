/*
 * Client-side base for calling a remote binder. A subclass builds a request with newRequestParcel,
 * which writes the interface token first, then passes it to transact for a blocking call.
 */
package credentials;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder binder, String desc) {
        this.binder = binder;
        this.descriptor = desc;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Consumes data: both parcels are recycled afterwards, so callers must not touch data again.
     * readException rethrows an exception the remote side reported.
     */
    protected final void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
