// Stand-in for the Play services SDK's safe-parcel writer: writes objects as id-tagged fields that ParcelReader reads back.
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.BiConsumer;

/**
 * Writes an object as a header followed by fields. Every header is one int holding the field id
 * in its low 16 bits and the byte length of what follows in its high 16 bits; a length of
 * LONG_LENGTH instead means the length is the next int. The object header uses the id OBJECT_ID
 * and covers all of the object's fields. A field of length 0 stands for a null value.
 *
 * The boolean last argument of the writers for values that may be null says whether a null value
 * is written as such a null field (true) or left out (false).
 */
public final class ParcelWriter {
    /** Field id of an object header. */
    static final int OBJECT_ID = 0x4F42;
    /** Length bits meaning "the length is in the next int". */
    static final int LONG_LENGTH = 0xFFFF;

    private ParcelWriter() {
    }

    /** Writes the object header and returns the position that finishObject takes. */
    public static int beginObject(Parcel parcel) {
        return beginField(parcel, OBJECT_ID);
    }

    /** Fills in the object's length; start is the value returned by beginObject. */
    public static void finishObject(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, Parcel::writeString);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, Parcel::writeBundle);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        writeField(parcel, id, value, writeNull, Parcel::writeStrongBinder);
    }

    /** Writes the value with its own writeToParcel(parcel, flags). */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        writeField(parcel, id, value, writeNull, (out, v) -> v.writeToParcel(out, flags));
    }

    /** Writes a value that may be null as a field whose length is filled in after it. */
    private static <T> void writeField(Parcel parcel, int id, T value, boolean writeNull, BiConsumer<Parcel, T> write) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        write.accept(parcel, value);
        finishField(parcel, start);
    }

    /** Header of a field shorter than LONG_LENGTH bytes. */
    private static void writeHeader(Parcel parcel, int id, int length) {
        parcel.writeInt((length << 16) | (id & 0xFFFF));
    }

    /**
     * Writes a header whose length follows in the next int, as a placeholder that finishField
     * fills in. Returns the position where the field's data starts.
     */
    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt((LONG_LENGTH << 16) | (id & 0xFFFF));
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
