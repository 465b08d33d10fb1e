// Stand-in for the Play Games entry point (see README): makes the games clients for a signed-in
// account.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.games.GamesLeaderboardClient;
import app.games.PlayerLoadClient;
import app.games.ViewPopupClient;
import playgames.PlayGamesApi;

public final class Games {
    private Games() {
    }

    private static PlayGamesApi.Options options(Activity activity, GoogleSignInAccount account) {
        // The clients know the player only by the account's e-mail, so a null account fails here
        // in getEmail.
        return new PlayGamesApi.Options(activity.getPackageName(), account.getEmail());
    }

    public static ViewPopupClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        return new ViewPopupClient(activity, options(activity, account));
    }

    public static GamesLeaderboardClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new GamesLeaderboardClient(activity, options(activity, account));
    }

    public static PlayerLoadClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        return new PlayerLoadClient(activity, options(activity, account));
    }
}
