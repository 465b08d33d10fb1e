// Stand-in for the Play Games API (see README): the leaderboards client.
package playgames;

import com.google.android.gms.tasks.Task;

public interface LeaderboardOperations {
    /** Completes with the Intent that shows the leaderboards. */
    Task loadCurrentPlayer();

    void submitScore(String leaderboardId, long score);
}
