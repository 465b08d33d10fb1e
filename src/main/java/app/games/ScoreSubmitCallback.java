/*
 * Remote call that carries a leaderboard id and a score to the service client.
 */
package app.games;

import com.google.android.gms.common.api.internal.RemoteCall;

import internal.GamesServiceClient;

public final class ScoreSubmitCallback implements RemoteCall {
   public final String leaderboardId;
   public final long score;

   public ScoreSubmitCallback(String leaderboardId, long score) {
      this.leaderboardId = leaderboardId;
      this.score = score;
   }

   /**
    * Forwards both values with null as the third argument; the completion object is not used.
    */
   @Override
   public final void accept(Object client, Object completion) {
      ((GamesServiceClient)client).submitScore(this.leaderboardId, this.score, null);
   }
}
