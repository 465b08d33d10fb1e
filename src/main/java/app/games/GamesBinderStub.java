/*
 * Base for Binder objects that serve one interface: each registers itself under a descriptor and
 * routes incoming transactions to dispatchTransaction in a subclass.
 */
package app.games;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GamesBinderStub extends Binder implements IInterface {
   protected GamesBinderStub(String descriptor) {
      // Registers this object for its descriptor, so queryLocalInterface in the same process
      // returns it directly.
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

   // Codes above the user range go to Binder itself; others must carry this interface's token.
   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code > LAST_CALL_TRANSACTION) {
         boolean handled = super.onTransact(code, data, reply, flags);
         if (handled) {
            return true;
         }
      } else {
         // Throws SecurityException when the caller's token does not match, so such calls never
         // reach the subclass.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      // High codes that Binder itself did not handle also end up here.
      return this.dispatchTransaction(code, data, reply, flags);
   }
}
