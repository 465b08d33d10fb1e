/*
 * Server-side base binder that registers itself under a descriptor. It verifies the interface
 * token on ordinary calls and routes every call on to dispatchTransaction.
 */
package telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TelemetryStub 
extends Binder implements IInterface {
    protected TelemetryStub(String descriptor) {
        // Same-process queryLocalInterface calls for this descriptor then get this object back, so
        // no marshalling takes place.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
    
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions tried on Binder first; lower
        // codes must carry this interface token.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags))
                return true;
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
     }

    /**
     * Also gets system codes that Binder left unhandled. A false return marks the code as not
     * handled.
     */
    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
