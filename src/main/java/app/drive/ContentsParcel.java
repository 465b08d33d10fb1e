/*
 * Holds a file descriptor, two ints, a DriveId, a flag and a string, and writes them to a Parcel
 * as one object whose fields carry numeric ids. ContentsParcelCreator reads the same ids back into
 * a new instance, so the two files must change together.
 */
package app.drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import internal.BaseParcelable;
import parcel.ParcelWriter;

/** 保留有关Drive内容的信息*/
@SuppressWarnings({"deprecation", "unused"})
public class ContentsParcel extends BaseParcelable {
	final int index;

	private final ParcelFileDescriptor descriptor;
	private final int mode;
	private final DriveId driveId;
	private final boolean enabled;
	private final String value;

	public ContentsParcel(ParcelFileDescriptor descriptor, int index, int mode, DriveId driveId, boolean enabled, String value) {
		this.descriptor = descriptor;
		this.index = index;
		this.mode = mode;
		this.driveId = driveId;
		this.enabled = enabled;
		this.value = value;
	}

	// Android looks up this static field by name when it rebuilds instances from a Parcel.
	public static final Parcelable.Creator<ContentsParcel> CREATOR = new ContentsParcelCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Ids 2, 3, 4, 5, 7 and 8 must match the cases in ContentsParcelCreator; start is handed
		// back to finishObject after the last field.
		int start = ParcelWriter.beginObject(dest);
		ParcelWriter.writeParcelable(dest, 2, this.descriptor, flags, false);
		ParcelWriter.writeInt(dest, 3, this.index);
		ParcelWriter.writeInt(dest, 4, this.mode);
		ParcelWriter.writeParcelable(dest, 5, this.driveId, flags, false);
		ParcelWriter.writeBoolean(dest, 7, this.enabled);
		ParcelWriter.writeString(dest, 8, this.value, false);
		ParcelWriter.finishObject(dest, start);
	}
}
