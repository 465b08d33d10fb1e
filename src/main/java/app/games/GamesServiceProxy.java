/*
 * Client-side wrapper around a remote binder. Subclasses get parcels that start with the service
 * token and send them through one of two transact helpers. Both helpers recycle parcels and pass
 * on remote exceptions.
 */
package app.games;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class GamesServiceProxy implements IInterface {
   private final IBinder remote;
   private final String descriptor;

   // The interface token is fixed; the descriptor argument is not used.
   protected GamesServiceProxy(IBinder remote, String descriptor) {
      this.remote = remote;
      this.descriptor = "com.google.android.gms.games.internal.IGamesService";
   }

   /**
    * The token is written first; the receiving stub checks it before any arguments are read.
    */
   protected final Parcel obtainParcel() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   /**
    * Returns the reply positioned after its exception header; the caller owns it and must recycle
    * it. The request parcel is recycled in every case.
    */
   protected final Parcel transactForResult(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.remote.transact(code, data, reply, 0);
            // Rethrows any exception that the remote side wrote into the reply.
            reply.readException();
         } catch (RuntimeException e) {
            // Recycled here because the caller will never receive it.
            reply.recycle();
            throw e;
         } finally {
            data.recycle();
         }

         return reply;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Same call, but both parcels are recycled before returning, so nothing is handed back.
    */
   protected final void transactWithoutResult(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }

      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows checked exceptions such as RemoteException without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
