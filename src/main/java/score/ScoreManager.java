/*
 * One lazily created instance is shared through getInstance. The best and last scores and the
 * signed-out choice are read from the preferences on each get and flushed on each set. The other
 * flags live only in memory, so they start false on every launch and serve as signals that
 * VolcanoJump and the menu set and poll.
 */
package score;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The scores and the flags the menu, the level and the launcher share. The best and last scores
 * and the signed-out choice are kept in the game's preferences, so they survive a restart.
 */
public final class ScoreManager {
    /**
     * Also the account name VolcanoJump gives the audio manager, so both keep their settings under
     * one name.
     */
    public static final String PREFERENCES = "VolcanoJump";
    private static ScoreManager instance;
    private boolean returnToMenu, inGame, scoreScreenRequested, adShowing, rewardGranted,
            rewardRejected, adUnavailable;

    public static ScoreManager getInstance() {
        if (instance == null) instance = new ScoreManager();
        return instance;
    }

    private Preferences preferences() {
        // No Preferences handle is held; it is looked up through Gdx.app on each call.
        return Gdx.app.getPreferences(PREFERENCES);
    }

    public long getBestScore() {
        // Zero until a best score has been saved.
        return preferences().getLong("bestScore", 0);
    }

    public void setBestScore(long score) {
        // flush() writes at once, so the value survives even if the app is killed before it exits.
        preferences().putLong("bestScore", score).flush();
    }

    public long getLastScore() {
        return preferences().getLong("lastScore", 0);
    }

    public void setLastScore(long score) {
        preferences().putLong("lastScore", score).flush();
    }

    public boolean isSignedOut() {
        return preferences().getBoolean("signedOut", false);
    }

    public void setSignedOut(boolean signedOut) {
        preferences().putBoolean("signedOut", signedOut).flush();
    }

    public boolean isReturnToMenu() {
        return returnToMenu;
    }

    public void setReturnToMenu(boolean returnToMenu) {
        this.returnToMenu = returnToMenu;
    }

    public void setInGame(boolean inGame) {
        this.inGame = inGame;
    }

    /** While a rewarded ad shows, the menu only draws the level. */
    public boolean isAdShowing() {
        return adShowing;
    }

    public void setAdShowing(boolean adShowing) {
        this.adShowing = adShowing;
    }

    public boolean isScoreScreenRequested() {
        return scoreScreenRequested;
    }

    public void setScoreScreenRequested(boolean scoreScreenRequested) {
        this.scoreScreenRequested = scoreScreenRequested;
    }

    public boolean isRewardGranted() {
        return rewardGranted;
    }

    /**
     * VolcanoJump's render clears this and restarts the round when it finds it true.
     */
    public void setRewardGranted(boolean rewardGranted) {
        this.rewardGranted = rewardGranted;
    }

    public boolean isRewardRejected() {
        return rewardRejected;
    }

    public void setRewardRejected(boolean rewardRejected) {
        this.rewardRejected = rewardRejected;
    }

    public boolean isAdUnavailable() {
        return adUnavailable;
    }

    public void setAdUnavailable(boolean adUnavailable) {
        this.adUnavailable = adUnavailable;
    }
}
