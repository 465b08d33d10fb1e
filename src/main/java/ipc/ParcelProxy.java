/*
 * Client-side base for remote calls that return data. A subclass builds a request with
 * newRequestParcel, which writes the interface token, then reads its results from the parcel that
 * transactForReply returns.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ParcelProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected ParcelProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    /**
     * Recycles data in every case. The caller owns the returned reply and must recycle it after
     * reading. On a RuntimeException the reply is recycled before the exception is rethrown.
     */
    protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

}
