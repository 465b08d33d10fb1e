/*
 * Checks the client for the remote auth service under Robolectric. It covers the descriptor, start
 * action, minimum APK version and sign-in flag the client reports, when an account counts as
 * configured, how a binder becomes a service interface, and whether the extras bundle persists.
 * Each test builds its own clients through newClient, so no client state is shared between tests.
 */
package auth;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import authapi.AuthApis;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remote.ConnectionSettings;

@RunWith(RobolectricTestRunner.class)
public class AuthClientTest {
    private static final String DESCRIPTOR = "com.google.android.gms.auth.api.internal.IAuthService";

    /**
     * Builds a client on the application context and main looper, with default AuthApiOptions and
     * null for the last two arguments; the account name and scope map go into the
     * ConnectionSettings.
     */
    private static AuthClient newClient(String account, Map<Object, Set<String>> scopes) {
        return new AuthClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(),
                new ConnectionSettings(account, scopes), new AuthApiOptions(), null, null);
    }

    /**
     * Maps one API key to the single scope "profile"; passing a new Object gives a key that is not
     * the auth API.
     */
    private static Map<Object, Set<String>> scopes(Object api) {
        return Collections.singletonMap(api, Collections.singleton("profile"));
    }

    @Test
    public void describesTheAuthService() {
        AuthClient client = newClient(null, Collections.emptyMap());
        assertEquals(DESCRIPTOR, client.getServiceDescriptor());
        assertEquals("com.google.android.gms.auth.service.START", client.getStartAction());
        assertEquals(12451000, client.getMinApkVersion());
        assertTrue(client.requiresSignIn());
    }

    @Test
    public void accountIsConfiguredOnlyWithANameAndAuthScopes() {
        // A configured account needs three things: a non-empty name, the auth API as a key of the
        // scope map, and at least one scope under that key. Each following line drops exactly one
        // of these and must give false.
        assertTrue(newClient("user@example.com", scopes(AuthApis.API)).isAccountConfigured());
        assertFalse(newClient("", scopes(AuthApis.API)).isAccountConfigured());
        assertFalse(newClient(null, scopes(AuthApis.API)).isAccountConfigured());
        assertFalse(newClient("user@example.com", scopes(new Object())).isAccountConfigured());
        assertFalse(newClient("user@example.com", Collections.singletonMap(AuthApis.API, Collections.emptySet()))
                .isAccountConfigured());
    }

    @Test
    public void wrapsTheServiceBinderOrReusesTheLocalProxy() {
        AuthClient client = newClient(null, Collections.emptyMap());
        // A null binder gives a null interface, not a proxy around null.
        assertNull(client.createServiceInterface(null));

        // A plain Binder with no attached interface acts as a remote service, so the client wraps
        // it in a new proxy that hands back the same binder.
        Binder remote = new Binder();
        IInterface wrapped = client.createServiceInterface(remote);
        assertTrue(wrapped instanceof AuthServiceProxy);
        assertSame(remote, wrapped.asBinder());

        Binder local = new Binder();
        AuthServiceProxy proxy = new AuthServiceProxy(local);
        // Attaching the proxy under the service descriptor makes it the binder's local interface,
        // so the client must return that very instance rather than a new wrapper.
        local.attachInterface(proxy, DESCRIPTOR);
        assertSame(proxy, client.createServiceInterface(local));
    }

    @Test
    public void extrasAreOneBundleKeptAcrossCalls() {
        AuthClient client = newClient(null, Collections.emptyMap());
        // getExtras gives the same bundle on each call, so a value put through one call is read
        // back through the next.
        client.getExtras().putString("key", "value");
        assertEquals("value", client.getExtras().getString("key"));
        // A fresh client starts with an empty bundle, so extras are not shared between clients.
        assertTrue(newClient(null, Collections.emptyMap()).getExtras().isEmpty());
    }
}
