/*
 * Parcelable pair of a Bundle and a service IBinder; writeToParcel writes them as fields 1 and 2,
 * which GamesBundleCreator reads back.
 */
package app.games;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import internal.BaseParcelable;
import parcel.ParcelWriter;

public final class GamesBundleParcelable extends BaseParcelable {
   public static final Parcelable.Creator<GamesBundleParcelable> CREATOR = new GamesBundleCreator();
   private final Bundle extras;
   private final IBinder serviceBinder;

   GamesBundleParcelable(Bundle extras, IBinder serviceBinder) {
      this.extras = extras;
      this.serviceBinder = serviceBinder;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // beginObject returns the start position that finishObject needs to record the object's
      // length.
      int start = ParcelWriter.beginObject(dest);
      ParcelWriter.writeBundle(dest, 1, this.extras, false);
      ParcelWriter.writeIBinder(dest, 2, this.serviceBinder, false);
      ParcelWriter.finishObject(dest, start);
   }

   /**
    * Builds the pair from a BundleSource by converting it to a Bundle and taking its binder.
    */
   public GamesBundleParcelable(BundleSource source) {
      this.extras = source.toBundle();
      this.serviceBinder = source.binder;
   }
}
