// Stand-in for the Play Games service (see README). There is no games service on this machine:
// this client keeps each player's submitted scores per leaderboard for the life of the process,
// and its leaderboard Intent carries them as extras (leaderboard id to best score).
package internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import playgames.PlayGamesApi;

public class GamesServiceClient implements GamesService {
    public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
    private static final Map<String, Map<String, Long>> SCORES = new HashMap<>();
    private final Activity activity;
    private final PlayGamesApi.Options options;
    private View popupView;
    private int popupGravity;

    public GamesServiceClient(Activity activity, PlayGamesApi.Options options) {
        this.activity = activity;
        this.options = options;
    }

    public GamesService getService() {
        return this;
    }

    /** The signed-in player's account name. */
    public String getPlayer() {
        return options.accountName;
    }

    public void setViewForPopups(View view) {
        popupView = view;
    }

    public void setGravityForPopups(int gravity) {
        popupGravity = gravity;
    }

    /** A leaderboard keeps each player's best score. */
    public void submitScore(String leaderboardId, long score, String scoreTag) {
        synchronized (SCORES) {
            SCORES.computeIfAbsent(options.accountName, name -> new HashMap<>()).merge(leaderboardId, score, Math::max);
        }
    }

    @Override
    public Object getCurrentPlayer() {
        Intent intent = new Intent(ACTION_VIEW_LEADERBOARDS).setPackage(activity.getPackageName());
        synchronized (SCORES) {
            for (Map.Entry<String, Long> score : SCORES.getOrDefault(options.accountName, new HashMap<>()).entrySet()) {
                intent.putExtra(score.getKey(), (long) score.getValue());
            }
        }
        return intent;
    }
}
