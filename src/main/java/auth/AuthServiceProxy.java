/*
 * Binder wrapper for the authentication service, tagged with its interface descriptor; it adds no
 * calls.
 */
package auth;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy extends InterfaceProxy implements IInterface {
    AuthServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
