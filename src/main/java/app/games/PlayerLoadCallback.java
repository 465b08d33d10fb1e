/*
 * Stateless remote call, shared through INSTANCE, that asks the games service for the current
 * player and completes the task with it.
 */
package app.games;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import internal.GamesService;
import internal.GamesServiceClient;

public final class PlayerLoadCallback implements RemoteCall {
   /**
    * Holds no state, so one instance serves every call.
    */
   public static final PlayerLoadCallback INSTANCE = new PlayerLoadCallback();

   private PlayerLoadCallback() {
   }

   @Override
   public final void accept(Object client, Object completion) {
      ((TaskCompletionSource)completion).setResult(((GamesService)((GamesServiceClient)client).getService()).getCurrentPlayer());
   }
}
