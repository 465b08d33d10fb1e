/*
 * Remote call carrying a gravity value for game popups.
 */
package app.games;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import internal.GamesServiceClient;

public final class PopupGravityCallback implements RemoteCall {
   public final int gravity;

   public PopupGravityCallback(int gravity) {
      this.gravity = gravity;
   }

   /**
    * Applies the gravity, then completes the task with null, so a waiting caller sees success with
    * no value.
    */
   @Override
   public final void accept(Object client, Object completion) {
      ((GamesServiceClient)client).setGravityForPopups(this.gravity);
      ((TaskCompletionSource)completion).setResult(null);
   }
}
