// Stand-in for the Play services SDK's credentials service proxy: wraps the service binder with its descriptor.
package credentials;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Proxy for the credentials service, using the descriptor CredentialsClient queries for.
 */
public final class CredentialsServiceProxy extends RemoteProxy implements IInterface {
    CredentialsServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
    }
}
