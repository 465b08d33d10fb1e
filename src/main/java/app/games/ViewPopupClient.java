/*
 * Play Games client that sets where popups appear, either by gravity or by an anchor View, each as
 * a write call.
 */
package app.games;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import playgames.PlayGamesApi;
import playgames.PopupOperations;

public final class ViewPopupClient extends GamesClientBase implements PopupOperations {
   public ViewPopupClient(Activity activity, PlayGamesApi.Options options) {
      super(activity, options);
   }

   @Override
   public final Task setGravityForPopups(int gravity) {
      // Each call wraps a new callback that holds the argument; the Task completes when that
      // callback sets its null result.
      return this.doWrite(TaskApiCall.builder().run(new PopupGravityCallback(gravity)).setMethodKey(6616).build());
   }

   @Override
   public final Task setViewForPopups(View view) {
      return this.doWrite(TaskApiCall.builder().run(new PopupViewCallback(view)).setMethodKey(6617).build());
   }
}
