// Stand-in for the Play services SDK's safe-parcel reader: reads the id-tagged fields that ParcelWriter writes.
package parcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;

/**
 * Reads objects in ParcelWriter's format. A reader calls validateObjectHeader, then readHeader
 * and one of the field readers (or skipUnknownField) until the returned end, then ensureAtEnd.
 * Each field reader takes the header returned by readHeader and leaves the parcel at the field's
 * end. Malformed input fails with a BadParcelableException saying what was wrong.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /**
     * Reads the object header and returns the position where the object ends. Fails when the
     * header is not an object header or the object runs past the parcel's end.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int position = parcel.dataPosition();
        int header = readHeader(parcel);
        if (getFieldId(header) != ParcelWriter.OBJECT_ID) {
            throw new BadParcelableException("No object header at position " + position + " (found 0x"
                    + Integer.toHexString(header) + ")");
        }
        return fieldEnd(parcel, header);
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    /** Moves past a field whose id the caller does not know. */
    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(fieldEnd(parcel, header));
    }

    /** Fails unless reading stopped exactly at end, the value returned by validateObjectHeader. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object should end at position " + end + " but reading stopped at "
                    + parcel.dataPosition());
        }
    }

    public static int readInt(Parcel parcel, int header) {
        checkLength(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkLength(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static long readLong(Parcel parcel, int header) {
        checkLength(parcel, header, 8);
        return parcel.readLong();
    }

    /** Returns null for a null field. */
    public static String readString(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readString);
    }

    /** Returns null for a null field. */
    public static Bundle readBundle(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readBundle);
    }

    /** Returns null for a null field. */
    public static IBinder readIBinder(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readStrongBinder);
    }

    /** Reads the value with the creator; returns null for a null field. */
    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(parcel, header, creator::createFromParcel);
    }

    /** Reads a field that may be null (of length 0) and leaves the parcel at the field's end. */
    private static <T> T readField(Parcel parcel, int header, Function<Parcel, T> read) {
        int end = fieldEnd(parcel, header);
        if (end == parcel.dataPosition()) {
            return null;
        }
        T value = read.apply(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    private static void checkLength(Parcel parcel, int header, int expected) {
        int length = fieldEnd(parcel, header) - parcel.dataPosition();
        if (length != expected) {
            throw new BadParcelableException("Field " + getFieldId(header) + " has " + length + " bytes, expected "
                    + expected);
        }
    }

    /**
     * Reads the rest of the header (the length int, for long fields) and returns the position
     * where the field ends. Fails when the field runs past the parcel's end.
     */
    private static int fieldEnd(Parcel parcel, int header) {
        int length = header >>> 16;
        if (length == ParcelWriter.LONG_LENGTH) {
            length = parcel.readInt();
        }
        int start = parcel.dataPosition();
        if (length < 0 || length > parcel.dataSize() - start) {
            String what = getFieldId(header) == ParcelWriter.OBJECT_ID ? "Object" : "Field " + getFieldId(header);
            throw new BadParcelableException(what + " of " + length + " bytes at position " + start
                    + " runs past the parcel's end at " + parcel.dataSize());
        }
        return start + length;
    }
}
