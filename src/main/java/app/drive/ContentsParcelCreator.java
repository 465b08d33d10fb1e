/*
 * Rebuilds a ContentsParcel from a Parcel by reading fields until the object's end position and
 * matching each field's id to a constructor argument. Fields may arrive in any order, and absent
 * ones keep the defaults set below (null, 0 or false). Ids it does not know are skipped, so the
 * reader tolerates objects written with more or fewer fields.
 */
package app.drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import parcel.ParcelReader;

/** 用于从Parcel创建ContentsParcel实例的Parcelable.Creator*/
@SuppressWarnings({"deprecation", "unused"})
public final class ContentsParcelCreator implements Parcelable.Creator {
	public final ContentsParcel createFromParcel(Parcel parcel) {
		int end = ParcelReader.validateObjectHeader(parcel);
		ParcelFileDescriptor descriptor = null;
		int index = 0;
		int mode = 0;
		DriveId driveId = null;
		boolean enabled = false;
		String value = null;

		// Each pass reads one header and dispatches on its id; the loop stops once the position
		// reaches end.
		while (parcel.dataPosition() < end) {
			int header = ParcelReader.readHeader(parcel);
			switch (ParcelReader.getFieldId(header)) {
				case 2:
					descriptor = (ParcelFileDescriptor) ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
					break;
				case 3:
					index = ParcelReader.readInt(parcel, header);
					break;
				case 4:
					mode = ParcelReader.readInt(parcel, header);
					break;
				case 5:
					driveId = (DriveId) ParcelReader.readParcelable(parcel, header, DriveId.CREATOR);
					break;
				case 7:
					enabled = ParcelReader.readBoolean(parcel, header);
					break;
				case 8:
					value = ParcelReader.readString(parcel, header);
					break;
				default:
					ParcelReader.skipUnknownField(parcel, header);
			}
		}

		// Checked against end after the loop and before any object is built.
		ParcelReader.ensureAtEnd(parcel, end);
		return new ContentsParcel(descriptor, index, mode, driveId, enabled, value);
	}

	public final ContentsParcel[] newArray(int size) {
		return new ContentsParcel[size];
	}
}
