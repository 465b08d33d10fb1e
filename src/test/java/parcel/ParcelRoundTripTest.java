/*
 * Round-trips Parcelable classes through Robolectric parcels and checks the field-by-field format
 * written by ParcelWriter and read by ParcelReader. A round trip writes a value, reads it back
 * through its CREATOR, requires every byte to be consumed and requires the copy to write identical
 * bytes. Hand-built parcels check that unknown field ids are skipped, that absent ids keep their
 * defaults, and that a malformed parcel throws a BadParcelableException with a telling message.
 */
package parcel;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.drive.ContentsParcel;
import app.games.BundleSource;
import app.games.GamesBundleParcelable;
import com.google.android.gms.drive.DriveId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    private static Parcel write(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start so the caller can read the parcel without seeking.
        parcel.setDataPosition(0);
        return parcel;
    }

    /** Reads value back through creator and checks that the copy writes the same bytes. */
    private static void assertRoundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = write(value);
        Parcelable copy = (Parcelable) creator.createFromParcel(parcel);
        // Equal size and position means the creator read the whole object and left no bytes
        // behind.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        // Comparing the marshalled bytes checks every field without needing equals on the classes.
        assertArrayEquals(parcel.marshall(), write(copy).marshall());
    }

    @Test
    public void objectsReadBackWithTheirValues() {
        assertRoundTrip(new DriveId("resource", 1L, -2L, 3), DriveId.CREATOR);
        // Edge values: a null string, Long.MAX_VALUE, zeros, and later a null nested id, false and
        // a null string in ContentsParcel.
        assertRoundTrip(new DriveId(null, Long.MAX_VALUE, 0L, 0), DriveId.CREATOR);
        assertRoundTrip(new ContentsParcel(null, 4, 5, new DriveId("r", 6L, 7L, 8), true, "text"),
                ContentsParcel.CREATOR);
        assertRoundTrip(new ContentsParcel(null, 0, 0, null, false, null), ContentsParcel.CREATOR);

        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        Binder binder = new Binder();
        Parcel again = write(GamesBundleParcelable.CREATOR.createFromParcel(
                write(new GamesBundleParcelable(new BundleSource(bundle, binder)))));
        // Reads the rewritten parcel by hand: after the object header, the first field holds the
        // bundle and the second the binder.
        ParcelReader.validateObjectHeader(again);
        assertEquals("value", ParcelReader.readBundle(again, ParcelReader.readHeader(again)).getString("key"));
        // The test expects the very same Binder instance back, not a copy.
        assertSame(binder, ParcelReader.readIBinder(again, ParcelReader.readHeader(again)));
    }

    @Test
    public void unknownFieldsAreSkippedAndMissingOnesKeepDefaults() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginObject(parcel);
        // Id 9 comes first and out of order, and is followed by a nested object under id 6 and a
        // bundle under id 1. The expected DriveId takes none of these, so the reader must skip
        // them.
        ParcelWriter.writeString(parcel, 9, "unknown", true);
        ParcelWriter.writeString(parcel, 2, "id", false);
        ParcelWriter.writeParcelable(parcel, 6, new DriveId("nested", 0L, 0L, 0), 0, false);
        ParcelWriter.writeLong(parcel, 3, 1L);
        ParcelWriter.writeLong(parcel, 4, 2L);
        ParcelWriter.writeBundle(parcel, 1, null, true);
        ParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);
        // Field 5 is absent, so the kind is -1.
        DriveId id = DriveId.CREATOR.createFromParcel(parcel);
        // The expected object takes only ids 2, 3 and 4 ("id", 1, 2), plus the -1 default of the
        // absent field 5.
        assertArrayEquals(write(new DriveId("id", 1L, 2L, -1)).marshall(), write(id).marshall());

        parcel = Parcel.obtain();
        start = ParcelWriter.beginObject(parcel);
        // Of the fields written here, the expected ContentsParcel takes only 30 and the true flag;
        // every other value stays at its default.
        ParcelWriter.writeInt(parcel, 6, 60);
        ParcelWriter.writeInt(parcel, 3, 30);
        ParcelWriter.writeIBinder(parcel, 1, new Binder(), false);
        ParcelWriter.writeBoolean(parcel, 7, true);
        ParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);
        ContentsParcel contents = ContentsParcel.CREATOR.createFromParcel(parcel);
        assertArrayEquals(write(new ContentsParcel(null, 30, 0, null, true, null)).marshall(),
                write(contents).marshall());

        Bundle bundle = new Bundle();
        bundle.putInt("key", 1);
        parcel = Parcel.obtain();
        start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 3, 30);
        ParcelWriter.writeBundle(parcel, 1, bundle, false);
        ParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);
        // The int under id 3 does not appear in the expected object, and the binder is never
        // written, so it must read back as null.
        GamesBundleParcelable games = GamesBundleParcelable.CREATOR.createFromParcel(parcel);
        assertArrayEquals(write(new GamesBundleParcelable(new BundleSource(bundle, null))).marshall(),
                write(games).marshall());
    }

    @Test
    public void malformedParcelsFail() {
        Parcel wrongHeader = Parcel.obtain();
        // A bare int with none of the object's framing must be rejected at the header.
        wrongHeader.writeInt(2);
        wrongHeader.setDataPosition(0);
        assertFails("No object header", wrongHeader, DriveId.CREATOR);

        Parcel cutShort = write(new ContentsParcel(null, 1, 2, new DriveId("r", 3L, 4L, 5), true, "text"));
        // Dropping the last 4 bytes leaves the final field incomplete.
        cutShort.setDataSize(cutShort.dataSize() - 4);
        assertFails("runs past the parcel's end", cutShort, ContentsParcel.CREATOR);

        // The object's length ends inside its last field, so reading stops past the end.
        Parcel overrun = Parcel.obtain();
        int start = ParcelWriter.beginObject(overrun);
        ParcelWriter.writeLong(overrun, 3, 1L);
        // Backing up 4 bytes before finishing leaves only half of the 8-byte long inside the
        // recorded object length.
        overrun.setDataPosition(overrun.dataPosition() - 4);
        ParcelWriter.finishObject(overrun, start);
        overrun.setDataPosition(0);
        assertFails("reading stopped", overrun, DriveId.CREATOR);
    }

    private static void assertFails(String message, Parcel parcel, Parcelable.Creator<?> creator) {
        // The exception message is also the failure text, so a mismatch shows what was actually
        // thrown.
        BadParcelableException e = assertThrows(BadParcelableException.class, () -> creator.createFromParcel(parcel));
        assertTrue(e.getMessage(), e.getMessage().contains(message));
    }
}
