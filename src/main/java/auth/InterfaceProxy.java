/*
 * Base wrapper that holds a remote binder and its interface descriptor. asBinder hands back the
 * wrapped binder, and subclasses add the calls.
 */
package auth;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InterfaceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected InterfaceProxy(IBinder binder, String desc) {
        remote = binder;
        descriptor = desc;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
    
}
