/*
 * Connects to a remote credentials service and wraps its binder in a CredentialsServiceProxy. At
 * construction it copies the given options, or the defaults when none are given, and stamps the
 * copy with a new random session id. Those options are what getExtras sends with the connection.
 */
package credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apiclient.ApiClient;

import authapi.CredentialsApi;

import remote.ConnectionSettings;
import remote.RemoteServiceClient;

public final class CredentialsClient extends RemoteServiceClient {

    /**
     * Fixed at construction, so its session id stays the same for the life of this client and is
     * drawn fresh for each new instance.
     */
    private final CredentialsApi.Options clientSettings;

    public CredentialsClient(Context context, Looper looper, ConnectionSettings clientSettings,
                              CredentialsApi.Options options,
                              ApiClient.ConnectedListener connectionCallbacks,
                              ApiClient.FailedListener connectionFailedListener) {
        super(context, looper, 68, clientSettings,
                connectionCallbacks, connectionFailedListener);
        // A null options argument falls back to CredentialsApi.Options.DEFAULT, so callers may
        // pass null.
        CredentialsApi.Options.Builder builder = new CredentialsApi.Options.Builder(options == null
                ? CredentialsApi.Options.DEFAULT : options);
        // The builder copy is changed here, so the options object passed in is left as it was.
        builder.setSessionId(TokenGenerator.generateToken());
        this.clientSettings = new CredentialsApi.Options(builder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected final String getStartAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12800000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder service) {
        CredentialsServiceProxy proxy;
        if (service == null) {
            proxy = null;
        } else {
            // A same-process service object is reused if it already is a CredentialsServiceProxy;
            // a null binder yields a null proxy.
            IInterface local = service.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
            proxy = local instanceof CredentialsServiceProxy ? (CredentialsServiceProxy) local : new CredentialsServiceProxy(service);
        }
        return proxy;
    }

    @Override
    protected final Bundle getExtras() {
        return clientSettings.toBundle();
    }

}
