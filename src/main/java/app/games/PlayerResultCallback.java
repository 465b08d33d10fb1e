/*
 * Shared, stateless remote call that completes the task with the player the service client
 * returns.
 */
package app.games;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import internal.GamesServiceClient;

public final class PlayerResultCallback implements RemoteCall {
   public static final PlayerResultCallback INSTANCE = new PlayerResultCallback();

   private PlayerResultCallback() {
   }

   /**
    * The player comes from the client itself, not from the service object that PlayerLoadCallback
    * goes through.
    */
   @Override
   public final void accept(Object client, Object completion) {
      ((TaskCompletionSource)completion).setResult(((GamesServiceClient)client).getPlayer());
   }
}
