// Stand-in for the Play services SDK's bundle-and-binder holder that GamesBundleParcelable copies.
package app.games;

import android.os.Bundle;
import android.os.IBinder;

public class BundleSource {
   final IBinder binder;
   private final Bundle bundle;

   public BundleSource(Bundle bundle, IBinder binder) {
      this.bundle = bundle;
      this.binder = binder;
   }

   /**
    * Returns the bundle given to the constructor, not a copy.
    */
   public Bundle toBundle() {
      return this.bundle;
   }
}
