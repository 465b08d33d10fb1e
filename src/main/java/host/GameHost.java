package host;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * What every screen gets from the game: the shared drawing objects, the platform services and the
 * overlays shown over the menu.
 */
public interface GameHost {
    SpriteBatch getBatch();

    Stage getStage();

    Skin getSkin();

    void showLeaderboard();

    boolean isOnline();

    void signIn();

    void signOut();

    boolean isSignedIn();

    void submitScore();

    void showMessage(String message);

    void showPause();

    boolean isPauseShown();

    void showGameOver();

    boolean isGameOverShown();

    void showScoreScreen();

    void onMenuShown();

    void onBackPressed();
}
