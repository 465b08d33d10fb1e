// Stand-in for the Play Games entry point (see README): makes the games clients for a signed-in
// account.
package h0;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.games.GamesLeaderboardClient;
import app.games.PlayerLoadClient;
import app.games.ViewPopupClient;
import playgames.PlayGamesApi;

public final class c_2 {
    private c_2() {
    }

    private static PlayGamesApi.Options options(Activity activity, GoogleSignInAccount account) {
        return new PlayGamesApi.Options(activity.getPackageName(), account.getEmail());
    }

    public static ViewPopupClient a(Activity activity, GoogleSignInAccount account) {
        return new ViewPopupClient(activity, options(activity, account));
    }

    public static GamesLeaderboardClient b(Activity activity, GoogleSignInAccount account) {
        return new GamesLeaderboardClient(activity, options(activity, account));
    }

    public static PlayerLoadClient c(Activity activity, GoogleSignInAccount account) {
        return new PlayerLoadClient(activity, options(activity, account));
    }
}
