/*
 * Client-side base for sending calls to a remote binder. newRequestParcel starts each request with
 * the interface token. transact then waits for a reply and surfaces remote exceptions, while
 * transactOneway sends without waiting. Both send methods recycle the request parcel, so each
 * parcel serves one call only.
 */
package telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TelemetryProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    
    protected TelemetryProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Flags 0 make this a blocking call. readException rethrows any exception the remote side
     * wrote into the reply.
     */
    protected final void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * One-way send (FLAG_ONEWAY) with no reply parcel, so no remote exception comes back; data is
     * recycled even on failure.
     */
    protected final void transactOneway(int code, Parcel data) {
        try {
            // The inner finally recycles data before the outer catch rethrows.
            try {
                remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            // Never completes normally, because rethrowUnchecked itself throws; the throw keyword
            // only lets the method end without a return.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception such as RemoteException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original Throwable
        // propagates unchanged.
        throw (T) thrown;
    }

}
