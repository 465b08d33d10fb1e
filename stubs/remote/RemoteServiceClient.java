// Stand-in for the Play services SDK's base of clients bound to a remote service: holds the settings, declares what subclasses describe.
package remote;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class RemoteServiceClient {
    private final ConnectionSettings connectionSettings;

    /** Only the settings are kept; the other arguments are accepted for the subclasses' callers. */
    protected RemoteServiceClient(Context context, Looper looper, int serviceId, ConnectionSettings connectionSettings,
                                  ConnectionCallbacks connectedListener, OnConnectionFailedListener failedListener) {
        this.connectionSettings = connectionSettings;
    }

    /** The interface descriptor of the service. */
    protected abstract String getServiceDescriptor();

    /** The intent action that starts the service. */
    protected abstract String getStartAction();

    /** Wraps the service's binder, or returns null for a null binder. */
    protected abstract IInterface createServiceInterface(IBinder service);

    /** Extra arguments sent with the service request. */
    protected abstract Bundle getExtras();

    /** The lowest version of the services package this client works with. */
    public abstract int getMinApkVersion();

    public boolean requiresSignIn() {
        return false;
    }

    public boolean isAccountConfigured() {
        return false;
    }

    public final ConnectionSettings getConnectionSettings() {
        return connectionSettings;
    }
}
