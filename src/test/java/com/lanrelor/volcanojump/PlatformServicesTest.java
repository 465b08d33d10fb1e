/*
 * Drives the game's activity through Robolectric shadows to check its platform services: sign-in
 * from the menu and again at the next start, sign-out with the swapped buttons, opening the
 * leaderboard and submitting scores, rewarded and interstitial ads, toasts, and the network check.
 * The helpers fake connectivity through the shadow ConnectivityManager, tap menu buttons looked up
 * by field name, and answer the activity-for-result Intents that the app starts. The ScoreManager
 * singleton carries the sign-in and ad flags the assertions read. Replacing game with a new
 * GameDriver.start() acts as a restart, which shows what the app kept.
 */
package com.lanrelor.volcanojump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import internal.GamesServiceClient;
import score.ScoreManager;
import screens.MainMenuScreen;
import testing.GameTest;

public class PlatformServicesTest extends GameTest {
    /**
     * Toast text the app shows when an action needs the network and none is active.
     */
    private static final String OFFLINE = "Unable to connect to server. Please try again later.";

    /**
     * true installs a connected WiFi NetworkInfo; false clears the active network, which the app
     * must treat as offline.
     */
    private void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Looks up the menu's actor stored in the field with this name and taps it.
     */
    private void tap(String button) {
        game.tap((Actor) get(menu(), button));
    }

    /** Answers the sign-in Intent the app started; a null account is a cancelled sign-in. */
    private void answerSignIn(String account) {
        IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
        // The sign-in Intent is started with request code 9001; if the next pending Intent has any
        // other code, the test fails here.
        assertEquals(9001, started.requestCode);
        // RESULT_OK with the account name extra reports a signed-in account; RESULT_CANCELED with
        // no data reports a cancelled one.
        shadowOf(game.activity).receiveResult(started.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                account == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
    }

    /** The leaderboard Intent a tap on the menu's button starts. */
    private Intent leaderboard() {
        tap("leaderboardButton");
        IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
        // The leaderboard view uses request code 5001. The Intent is returned so a test can read
        // the submitted score, which is keyed by the leaderboard's id string.
        assertEquals(5001, started.requestCode);
        assertEquals(GamesServiceClient.ACTION_VIEW_LEADERBOARDS, started.intent.getAction());
        return started.intent;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; the app posts toasts, ad dialogs and ad
        // callbacks there, so assertions about them must come after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInFromTheMenuThenSilentlyAtTheNextStart() {
        // Offline, the tap shows the toast and starts no sign-in activity, as the null check below
        // confirms.
        online(false);
        tap("signInButton");
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
        online(true);
        tap("signInButton");
        // A cancelled sign-in must leave both the activity and ScoreManager signed out.
        answerSignIn(null);
        assertFalse(game.activity.isSignedIn());
        assertTrue(ScoreManager.getInstance().isSignedOut());
        // A best score of 300, set while signed out, is sent with the leaderboard Intent after
        // sign-in and read from the endless-mode board's extra.
        ScoreManager.getInstance().setBestScore(300);
        tap("signInButton");
        answerSignIn("ann@example.com");
        assertTrue(game.activity.isSignedIn());
        assertFalse(ScoreManager.getInstance().isSignedOut());
        assertEquals(300, leaderboard().getLongExtra(game.activity.getString(R.string.leaderboard_endless_mode), 0));
        // After the restart the player is signed in again without another sign-in Intent being
        // answered.
        game = launch.GameDriver.start();
        assertTrue(game.activity.isSignedIn());
    }

    @Test
    public void signOutFromTheMenuClearsTheClientsAndSwapsTheButtons() {
        tap("signInButton");
        answerSignIn("bob@example.com");
        game.frames(2);
        MainMenuScreen menu = menu();
        // After two frames the sign-out button sits at the spot stored in signButtonY.
        float spot = get(menu, "signButtonY");
        assertEquals(spot, ((Actor) get(menu, "signOutButton")).getY(), 0);
        tap("signOutButton");
        assertFalse(game.activity.isSignedIn());
        assertTrue(ScoreManager.getInstance().isSignedOut());
        game.frames(2);
        // After sign-out the sign-in button takes that spot and the sign-out button moves above
        // it.
        assertEquals(spot, ((Actor) get(menu, "signInButton")).getY(), 0);
        assertTrue(((Actor) get(menu, "signOutButton")).getY() > spot);
        game = launch.GameDriver.start();
        // The signed-out state is kept across a restart.
        assertFalse(game.activity.isSignedIn());
    }

    @Test
    public void leaderboardSignsInFirstAndItsReconnectResultSignsOut() {
        online(false);
        tap("leaderboardButton");
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        online(true);
        // Tapping the leaderboard while signed out starts sign-in first; once sign-in succeeds,
        // the leaderboard Intent with code 5001 follows on its own.
        tap("leaderboardButton");
        answerSignIn("cy@example.com");
        IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        Intent shown = leaderboard();
        // Answering the leaderboard request with result code 10001 makes the app sign out.
        shadowOf(game.activity).receiveResult(shown, 10001, null);
        assertFalse(game.activity.isSignedIn());
        assertTrue(ScoreManager.getInstance().isSignedOut());
    }

    @Test
    public void aHigherHighScoreIsSubmittedOnlyWhenSignedInAndOnline() {
        tap("signInButton");
        answerSignIn("dee@example.com");
        String board = game.activity.getString(R.string.leaderboard_endless_mode);
        // Nothing has been submitted yet, so the Intent carries no score for the board.
        assertFalse(leaderboard().hasExtra(board));
        ScoreManager.getInstance().setBestScore(500);
        // Setting the menu to slide in is what submits a higher best score; 500 then shows on the
        // board.
        menu().setSlidingIn(true);
        assertEquals(500, leaderboard().getLongExtra(board, 0));
        ScoreManager.getInstance().setBestScore(900);
        // 900 is reached offline, so sliding in submits nothing, and the board still shows 500
        // once the network is back.
        online(false);
        menu().setSlidingIn(true);
        online(true);
        assertEquals(500, leaderboard().getLongExtra(board, 0));
    }

    @Test
    public void rewardedAdSetsTheFlagsAndPreloadsWhenNotReady() {
        ScoreManager scores = ScoreManager.getInstance();
        // Showing the ad sets adShowing at once. Dismissing the dialog grants the reward and
        // clears adShowing, and cancelling it rejects the reward.
        game.activity.showRewardedAd();
        assertTrue(scores.isAdShowing());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(scores.isRewardGranted());
        assertFalse(scores.isAdShowing());
        game.activity.showRewardedAd();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertTrue(scores.isRewardRejected());
        // This ad is cancelled offline, so the preload that follows finds no ad.
        online(false);
        game.activity.showRewardedAd();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertFalse("a second rejection clears the flag", scores.isRewardRejected());
        online(true);
        Dialog last = ShadowDialog.getLatestDialog();
        // Because the preloaded ad is not ready, this call shows the offline toast, marks the ad
        // unavailable and opens no new dialog. The next call shows a dialog, so this one also
        // starts a new preload while online.
        game.activity.showRewardedAd();
        idle();
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertTrue(scores.isAdUnavailable());
        assertFalse(scores.isAdShowing());
        assertEquals(last, ShadowDialog.getLatestDialog());
        game.activity.showRewardedAd();
        assertTrue("the new preload found an ad", ShadowDialog.getLatestDialog() != last);
        online(false);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertFalse("an ad closed with no verdict is no longer showing", scores.isAdShowing());
    }

    @Test
    public void interstitialShowsOnTheUiThreadWhenTheMenuReturnsAfterARound() {
        level.LevelScreen level = play();
        // Moving the level's root far below the screen ends the round, so the end and score
        // buttons can be tapped.
        level.getRoot().setY(-5000);
        game.frames(2);
        game.tap((Actor) get(game.activity.getApplicationListener(), "endButton"));
        game.frames(1);
        game.tap((Actor) get(game.activity.getApplicationListener(), "scoreButton"));
        // Runs up to 40 frames while the menu's intro plays, checking each frame that no ad dialog
        // has opened yet.
        for (int i = 0; i < 40 && !(Boolean) get(menu(), "introDone"); i++) {
            assertNull(ShadowDialog.getLatestDialog());
            game.frame();
        }
        assertNull("the ad waits for the UI thread's looper", ShadowDialog.getLatestDialog());
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void toastsFromAnyThreadAndTheNetworkCheck() throws Exception {
        // Calls showToast from a second thread; the toast appears only after the main looper runs
        // the posted task.
        Thread other = new Thread(() -> game.activity.showToast("hello"));
        other.start();
        other.join();
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting counts as available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(game.activity.isNetworkAvailable());
        // A disconnected network and a missing active network both count as unavailable.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(game.activity.isNetworkAvailable());
        online(false);
        assertFalse(game.activity.isNetworkAvailable());
    }
}
