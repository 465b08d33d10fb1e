/*
 * Checks the client for the remote credentials service under Robolectric: the descriptor, start
 * action and minimum APK version it reports, how a binder becomes a service interface, and that
 * each client gets its own session id in its extras.
 */
package credentials;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import authapi.CredentialsApi;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remote.ConnectionSettings;

@RunWith(RobolectricTestRunner.class)
public class CredentialsClientTest {
    private static final String DESCRIPTOR = "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";

    /**
     * options may be null; the last assertion shows a client built that way still gets a session
     * id.
     */
    private static CredentialsClient newClient(CredentialsApi.Options options) {
        return new CredentialsClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(),
                new ConnectionSettings(null, Collections.emptyMap()), options, null, null);
    }

    /**
     * The session id is stored as a string in the client's extras under "session_id".
     */
    private static String sessionId(CredentialsClient client) {
        return client.getExtras().getString("session_id");
    }

    @Test
    public void describesTheCredentialsService() {
        CredentialsClient client = newClient(null);
        assertEquals(DESCRIPTOR, client.getServiceDescriptor());
        assertEquals("com.google.android.gms.auth.api.credentials.service.START", client.getStartAction());
        assertEquals(12800000, client.getMinApkVersion());
    }

    @Test
    public void wrapsTheServiceBinderOrReusesTheLocalProxy() {
        CredentialsClient client = newClient(null);
        // A null binder gives a null interface.
        assertNull(client.createServiceInterface(null));

        // An unattached Binder acts as a remote service and is wrapped in a new proxy that hands
        // back the same binder.
        Binder remote = new Binder();
        IInterface wrapped = client.createServiceInterface(remote);
        assertTrue(wrapped instanceof CredentialsServiceProxy);
        assertSame(remote, wrapped.asBinder());

        Binder local = new Binder();
        CredentialsServiceProxy proxy = new CredentialsServiceProxy(local);
        // With the proxy attached under the descriptor, the client returns that instance and does
        // not wrap the binder again.
        local.attachInterface(proxy, DESCRIPTOR);
        assertSame(proxy, client.createServiceInterface(local));
    }

    @Test
    public void eachClientGetsItsOwnSessionId() {
        // Copies the default options and sets a session id of "given", so the test can check that
        // the client does not use it.
        CredentialsApi.Options.Builder builder = new CredentialsApi.Options.Builder(CredentialsApi.Options.DEFAULT);
        builder.setSessionId("given");
        CredentialsApi.Options options = new CredentialsApi.Options(builder);
        CredentialsClient first = newClient(options);
        CredentialsClient second = newClient(options);

        // Each client makes its own 22-character id, ignoring the one in the options. The id is
        // different for two clients built from the same options, and it stays the same across
        // reads of one client.
        assertEquals(22, sessionId(first).length());
        assertNotEquals("given", sessionId(first));
        assertNotEquals(sessionId(first), sessionId(second));
        assertEquals(sessionId(first), sessionId(first));
        assertEquals(22, sessionId(newClient(null)).length());
    }
}
