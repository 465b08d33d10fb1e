/*
 * Play Games client with one read operation, loadPlayer, which wraps PlayerResultCallback in a
 * TaskApiCall.
 */
package app.games;

import android.app.Activity;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import playgames.PlayGamesApi;
import playgames.PlayerOperations;

public final class PlayerLoadClient extends GamesClientBase implements PlayerOperations {
   public PlayerLoadClient(Activity activity, PlayGamesApi.Options options) {
      super(activity, options);
   }

   @Override
   public final Task loadPlayer() {
      TaskApiCall call = TaskApiCall.builder().run(PlayerResultCallback.INSTANCE).setMethodKey(6641).build();
      // doRead returns the Task that the callback later completes with the player.
      return this.doRead(call);
   }
}
