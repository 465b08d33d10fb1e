package ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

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

    /** Code and first int argument of the last call dispatched; replies with that argument + 1. */
    private final int[] last = {-1, -1};

    private boolean record(int code, Parcel data, Parcel reply) {
        last[0] = code;
        last[1] = data.dataAvail() >= 4 ? data.readInt() : -1;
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

    private static final class Remote extends RemoteProxy {
        Remote(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        void call(int code, int argument) throws RemoteException {
            Parcel data = newRequestParcel();
            data.writeInt(argument);
            transact(code, data);
        }
    }

    @Test
    public void callCarriesTheTokenAndReachesDispatch() throws Exception {
        new Remote(serviceStub(DESCRIPTOR), DESCRIPTOR).call(5, 42);
        assertEquals(5, last[0]);
        assertEquals(42, last[1]);
    }

    @Test
    public void wrongTokenIsRefused() {
        Remote remote = new Remote(serviceStub("other.IService"), DESCRIPTOR);
        assertThrows(SecurityException.class, () -> remote.call(5, 42));
        assertEquals(-1, last[0]);

        // The games proxy always sends the games token, whatever descriptor it is given.
        assertThrows(SecurityException.class, () -> callGames(gamesStub(DESCRIPTOR), DESCRIPTOR, 3, 10));
        assertEquals(-1, last[0]);
    }

    private static int callGames(IBinder stub, String descriptor, int code, int argument) {
        int[] result = new int[1];
        new GamesServiceProxy(stub, descriptor) {
            {
                Parcel data = obtainParcel();
                data.writeInt(argument);
                Parcel reply = transactForResult(code, data);
                result[0] = reply.readInt();
                reply.recycle();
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
    public void otherStubsAndProxiesCarryCallsAndReplies() throws Exception {
        assertEquals(11, callGames(gamesStub(GAMES), "ignored", 3, 10));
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
                transactOneway(1, data);
            }
        };
        assertEquals(1, last[0]);
        assertEquals(20, last[1]);

        new ParcelProxy(serviceStub(DESCRIPTOR), DESCRIPTOR) {
            {
                Parcel data = newRequestParcel();
                data.writeInt(30);
                assertEquals(31, transactForReply(4, data).readInt());
            }
        };
        assertEquals(4, last[0]);
    }

    @Test
    public void remoteExceptionsAreRethrown() {
        IBinder failing = new ServiceStub(DESCRIPTOR) {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                reply.writeException(new IllegalStateException("remote failure"));
                return true;
            }
        };
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new Remote(failing, DESCRIPTOR).call(1, 0));
        assertEquals("remote failure", e.getMessage());
    }

    @Test
    public void systemCodesGoToBinderFirstWithoutTokenCheck() throws Exception {
        IBinder stub = serviceStub(DESCRIPTOR);
        Parcel reply = Parcel.obtain();
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals(DESCRIPTOR, reply.readString());
        assertEquals(-1, last[0]);

        Parcel data = Parcel.obtain();
        data.writeInt(7);
        assertTrue(stub.transact(IBinder.LAST_CALL_TRANSACTION + 1, data, null, 0));
        assertEquals(IBinder.LAST_CALL_TRANSACTION + 1, last[0]);
        assertEquals(7, last[1]);
    }
}
