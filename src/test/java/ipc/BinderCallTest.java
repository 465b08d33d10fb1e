/*
 * Exercises the binder layer with in-process stubs and proxies. A proxy writes the call's parcel,
 * the stub checks the interface token and passes the call to dispatchTransaction, and record
 * captures the call and writes a reply. Tests cover round trips for the service, games and one-way
 * telemetry families, refusal of a wrong token with SecurityException before dispatch, an
 * exception written into the reply being rethrown, and system transaction codes. last is shared by
 * all calls within a test, and JUnit's new instance per test resets it to -1.
 */
package ipc;

import static org.junit.Assert.*;

import android.os.IBinder;
import android.os.Parcel;

import app.games.GamesBinderStub;
import app.games.GamesServiceProxy;
import credentials.RemoteProxy;
import credentials.ServiceStub;
import telemetry.TelemetryProxy;
import telemetry.TelemetryStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderCallTest {
    private static final String DESCRIPTOR = "test.IService";
    private static final String GAMES = "com.google.android.gms.games.internal.IGamesService";

    /** Code and int argument of the last dispatched call; the reply is the argument + 1. */
    private final int[] last = {-1, -1};

    /**
     * Reads the int argument first, so a call must write exactly one int after the token. A
     * one-way call passes a null reply, so no reply is written then. Returning true marks the code
     * as handled.
     */
    private boolean record(int code, Parcel data, Parcel reply) {
        last[0] = code;
        last[1] = data.readInt();
        if (reply != null) {
            reply.writeNoException();
            reply.writeInt(last[1] + 1);
        }
        return true;
    }

    private IBinder serviceStub(String descriptor) {
        return new ServiceStub(descriptor) {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                return record(code, data, reply);
            }
        };
    }

    private static int call(IBinder stub, String descriptor, int code, int argument) throws Exception {
        int[] result = new int[1];
        // The call runs in the instance initializer of an anonymous subclass so it can reach the
        // proxy's protected methods. The one-element array carries the reply out, because the
        // inner class cannot assign a local variable.
        new ParcelProxy(stub, descriptor) {
            {
                Parcel data = newRequestParcel();
                data.writeInt(argument);
                result[0] = transactForReply(code, data).readInt();
            }
        };
        return result[0];
    }

    private static int callGames(IBinder stub, int code, int argument) {
        int[] result = new int[1];
        // The games proxy always sends the games token, whatever descriptor it is given.
        new GamesServiceProxy(stub, "ignored") {
            {
                Parcel data = obtainParcel();
                data.writeInt(argument);
                result[0] = transactForResult(code, data).readInt();
            }
        };
        return result[0];
    }

    private IBinder gamesStub(String descriptor) {
        return new GamesBinderStub(descriptor) {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                return record(code, data, reply);
            }
        };
    }

    @Test
    public void callCarriesTheTokenAndReachesDispatch() throws Exception {
        // 42 comes back as 43, the argument plus one from record, and code 5 reached dispatch.
        assertEquals(43, call(serviceStub(DESCRIPTOR), DESCRIPTOR, 5, 42));
        assertEquals(5, last[0]);
        // The games pair round-trips in the same way: 10 comes back as 11.
        assertEquals(11, callGames(gamesStub(GAMES), 3, 10));
        assertEquals(3, last[0]);

        IBinder telemetryStub = new TelemetryStub(DESCRIPTOR) {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                return record(code, data, reply);
            }
        };
        new TelemetryProxy(telemetryStub, DESCRIPTOR) {
            {
                Parcel data = newRequestParcel();
                data.writeInt(20);
                // A one-way call gets no reply, so the test checks only that record saw code 7 and
                // argument 20.
                transactOneway(7, data);
            }
        };
        assertEquals(7, last[0]);
        assertEquals(20, last[1]);
    }

    @Test
    public void wrongTokenIsRefused() {
        // The stub expects another token than the one the proxy writes, so the call fails with
        // SecurityException.
        assertThrows(SecurityException.class, () -> call(serviceStub("other.IService"), DESCRIPTOR, 5, 42));
        // The games proxy writes the games token, which this stub, built with the test descriptor,
        // refuses.
        assertThrows(SecurityException.class, () -> callGames(gamesStub(DESCRIPTOR), 3, 10));
        // Neither refused call reached record, so last still holds its start value.
        assertEquals(-1, last[0]);
    }

    @Test
    public void remoteExceptionsAreRethrown() {
        IBinder failing = new ServiceStub(DESCRIPTOR) {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                // The stub writes an exception into the reply instead of a result; the proxy's
                // transact reads it and throws an exception of the same type.
                reply.writeException(new IllegalStateException("remote failure"));
                return true;
            }
        };
        assertThrows(IllegalStateException.class, () -> new RemoteProxy(failing, DESCRIPTOR) {
            {
                transact(1, newRequestParcel());
            }
        });
    }

    @Test
    public void systemCodesGoToBinderFirstWithoutTokenCheck() throws Exception {
        IBinder stub = serviceStub(DESCRIPTOR);
        Parcel reply = Parcel.obtain();
        // Binder answers INTERFACE_TRANSACTION itself with the descriptor, so dispatch never runs
        // and last stays -1.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals(DESCRIPTOR, reply.readString());
        assertEquals(-1, last[0]);

        Parcel data = Parcel.obtain();
        data.writeInt(7);
        // A code past the last call transaction is not one Binder answers itself. It reaches
        // dispatch even though no token was written, and record reads the 7 as the first int.
        assertTrue(stub.transact(IBinder.LAST_CALL_TRANSACTION + 1, data, null, 0));
        assertEquals(7, last[1]);
    }
}
