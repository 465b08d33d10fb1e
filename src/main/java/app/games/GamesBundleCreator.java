/*
 * Rebuilds a GamesBundleParcelable from a parcel written by its writeToParcel. It reads tagged
 * fields until the end position recorded for the object.
 */
package app.games;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class GamesBundleCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      // Returns the parcel position where this object's data ends.
      int end = ParcelReader.validateObjectHeader(source);
      Bundle bundle = null;
      IBinder binder = null;

      // Fields may come in any order. Field 1 is the Bundle, field 2 is the binder, and any other
      // id is skipped, so a missing field stays null.
      while(source.dataPosition() < end) {
         int header = ParcelReader.readHeader(source);
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            bundle = ParcelReader.readBundle(source, header);
            break;
         case 2:
            binder = ParcelReader.readIBinder(source, header);
            break;
         default:
            ParcelReader.skipUnknownField(source, header);
         }
      }

      // Checks that reading stopped exactly at the recorded end.
      ParcelReader.ensureAtEnd(source, end);
      return new GamesBundleParcelable(bundle, binder);
   }

   @Override
   public final Object[] newArray(int size) {
      return new GamesBundleParcelable[size];
   }
}
