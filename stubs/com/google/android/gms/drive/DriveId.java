// Stand-in for the Play services SDK's Drive file id: a Parcelable read back by app.drive.DriveIdCreator.
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import app.drive.DriveIdCreator;
import internal.BaseParcelable;
import parcel.ParcelWriter;

/**
 * Written as field 2 (the id string, left out when null), 3 and 4 (the two long parts) and 5
 * (the kind), the ids DriveIdCreator reads.
 */
public class DriveId extends BaseParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<DriveId> CREATOR = new DriveIdCreator();

    private final String idString;
    private final long firstPart;
    private final long secondPart;
    private final int kind;

    public DriveId(String idString, long firstPart, long secondPart, int kind) {
        this.idString = idString;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.kind = kind;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObject(dest);
        ParcelWriter.writeString(dest, 2, idString, false);
        ParcelWriter.writeLong(dest, 3, firstPart);
        ParcelWriter.writeLong(dest, 4, secondPart);
        ParcelWriter.writeInt(dest, 5, kind);
        ParcelWriter.finishObject(dest, start);
    }
}
