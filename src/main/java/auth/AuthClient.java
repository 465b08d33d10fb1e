/*
 * Connects to a remote authentication service, then wraps the binder it gets back in an
 * AuthServiceProxy that uses the same interface descriptor. The client requires sign-in. It counts
 * an account as configured only when the settings hold both an account name and scopes for
 * AuthApis.API. Its connection extras are an empty bundle.
 */
package auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import authapi.AuthApis;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import remote.ConnectionSettings;
import remote.RemoteServiceClient;

public final class AuthClient extends RemoteServiceClient {

    /**
     * Created once in the constructor; every getExtras call returns this same instance.
     */
    private final Bundle extras;

    public AuthClient(Context context, Looper looper, ConnectionSettings clientSettings,
                                 AuthApiOptions options,
                                 ConnectionCallbacks connectionCallbacks,
                                 OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        extras = new Bundle();
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String getStartAction() {
        return "com.google.android.gms.auth.service.START";
    }


    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    @Override
    public final boolean isAccountConfigured() {
        ConnectionSettings clientSettings = getConnectionSettings();
        // Example: a name is set but there are no scopes for AuthApis.API, so the result is false.
        // An empty or null name also gives false, whatever the scopes.
        return (!TextUtils.isEmpty(clientSettings.getAccountName()) && !clientSettings.getScopesFor(AuthApis.API).isEmpty());
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder service) {
        AuthServiceProxy proxy;
        if (service == null) {
            proxy = null;
        } else {
            // In the same process, queryLocalInterface can return the service object itself, which
            // is reused if it is already an AuthServiceProxy; otherwise the raw binder is wrapped.
            IInterface local = service.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
            proxy = local instanceof AuthServiceProxy ? (AuthServiceProxy) local : new AuthServiceProxy(service);
        }
        return proxy;
    }

    @Override
    protected final Bundle getExtras() {
        return extras;
    }
}
