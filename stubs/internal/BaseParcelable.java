// Stand-in for the Play services SDK's base of its parcelable classes: supplies describeContents.
package internal;

import android.os.Parcelable;

/**
 * Base of Parcelables written with parcel.ParcelWriter; subclasses supply writeToParcel and a
 * CREATOR.
 */
public abstract class BaseParcelable implements Parcelable {
    protected BaseParcelable() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
