package app.drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

/** 保留有关Drive内容的信息*/
@SuppressWarnings({"deprecation", "unused"})
public class ContentsParcel extends Y.a_2 {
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

	public static final Parcelable.Creator<ContentsParcel> CREATOR = new ContentsParcelCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field ids 2, 3, 4, 5, 7 and 8 must match the case labels in ContentsParcelCreator. The
		// reader dispatches by id, so write order does not matter.
		int i = Y.c_2.a(dest);
		Y.c_2.j(dest, 2, this.descriptor, flags, false);
		Y.c_2.g(dest, 3, this.index);
		Y.c_2.g(dest, 4, this.mode);
		Y.c_2.j(dest, 5, this.driveId, flags, false);
		Y.c_2.c(dest, 7, this.enabled);
		Y.c_2.k(dest, 8, this.value, false);
		Y.c_2.b(dest, i);
	}
}
