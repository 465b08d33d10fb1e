/*
 * Remote call carrying the View that game popups should attach to.
 */
package app.games;

import android.view.View;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import internal.GamesServiceClient;

public final class PopupViewCallback implements RemoteCall {
   public final View view;

   public PopupViewCallback(View view) {
      this.view = view;
   }

   /**
    * Sets the view, then completes the task with null, so the Task from setViewForPopups succeeds
    * without a value.
    */
   @Override
   public final void accept(Object client, Object completion) {
      ((GamesServiceClient)client).setViewForPopups(this.view);
      ((TaskCompletionSource)completion).setResult(null);
   }
}
