/*
 * Play Games client that loads the current player and submits leaderboard scores, each wrapped as
 * a TaskApiCall around a RemoteCall.
 */
package app.games;

import android.app.Activity;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import playgames.LeaderboardOperations;
import playgames.PlayGamesApi;

public final class GamesLeaderboardClient extends GamesClientBase implements LeaderboardOperations {
   public GamesLeaderboardClient(Activity activity, PlayGamesApi.Options options) {
      super(activity, options);
   }

   @Override
   public final Task loadCurrentPlayer() {
      TaskApiCall call = TaskApiCall.builder().run(PlayerLoadCallback.INSTANCE).setMethodKey(6630).build();
      // Sent as a read; the returned Task completes with whatever PlayerLoadCallback puts into it.
      return this.doRead(call);
   }

   @Override
   public final void submitScore(String leaderboardId, long score) {
      TaskApiCall call = TaskApiCall.builder().run(new ScoreSubmitCallback(leaderboardId, score)).setMethodKey(6637).build();
      // Sent as a write; the Task from doWrite is not returned, so callers get no completion
      // signal for the submission.
      this.doWrite(call);
   }
}
