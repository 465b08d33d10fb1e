/*
 * Rebuilds a DriveId from a Parcel with the same id-tagged field loop as ContentsParcelCreator:
 * ids 2 to 5 fill the string, the two longs and the int, and any other id is skipped.
 */
package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import parcel.ParcelReader;

/** 用于从Parcel创建DriveId实例的Parcelable.Creator*/
@SuppressWarnings({"deprecation", "unused"})
public final class DriveIdCreator implements Parcelable.Creator {
	public final DriveId createFromParcel(Parcel parcel) {
		int end = ParcelReader.validateObjectHeader(parcel);
		long secondPart = 0L;
		String idString = null;
		// kind starts at -1, not 0, so a parcel without field 5 passes -1 to the DriveId
		// constructor.
		int kind = -1;
		long firstPart = 0L;
		while (parcel.dataPosition() < end) {
			final int header = ParcelReader.readHeader(parcel);
			switch (ParcelReader.getFieldId(header)) {
				case 2:
					idString = ParcelReader.readString(parcel, header);
					break;
				case 3:
					firstPart = ParcelReader.readLong(parcel, header);
					break;
				case 4:
					secondPart = ParcelReader.readLong(parcel, header);
					break;
				case 5:
					kind = ParcelReader.readInt(parcel, header);
					break;
				default:
					ParcelReader.skipUnknownField(parcel, header);
			}
		}

		ParcelReader.ensureAtEnd(parcel, end);
		return new DriveId(idString, firstPart, secondPart, kind);
	}

	public final DriveId[] newArray(int size) {
		return new DriveId[size];
	}
}
