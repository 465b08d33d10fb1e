package app.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

/** 用于从Parcel创建DriveId实例的Parcelable.Creator*/
@SuppressWarnings({"deprecation", "unused"})
public final class DriveIdCreator implements Parcelable.Creator {
	public final DriveId createFromParcel(Parcel parcel) {
		int end = Y.b_2.s(parcel);
		long secondPart = 0L;
		String idString = null;
		// kind defaults to -1 rather than 0 when field 5 is absent.
		int kind = -1;
		long firstPart = 0L;
		while (parcel.dataPosition() < end) {
			final int header = Y.b_2.m(parcel);
			switch (Y.b_2.k(header)) {
				case 2:
					idString = Y.b_2.e(parcel, header);
					break;
				case 3:
					firstPart = Y.b_2.p(parcel, header);
					break;
				case 4:
					secondPart = Y.b_2.p(parcel, header);
					break;
				case 5:
					kind = Y.b_2.o(parcel, header);
					break;
				default:
					Y.b_2.r(parcel, header);
			}
		}

		Y.b_2.j(parcel, end);
		// firstPart comes from field 3 and secondPart from field 4. They are passed in that order,
		// not in their declaration order.
		return new DriveId(idString, firstPart, secondPart, kind);
	}

	public final DriveId[] newArray(int size) {
		return new DriveId[size];
	}
}
