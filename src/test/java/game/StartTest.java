/*
 * Checks startup. The splash screen shows and stays through the first ten frames, then the main
 * menu follows. Five frames later the title sits at its target y, the five main buttons lie inside
 * the screen, and the sign-out button starts at or above the top edge, out of sight.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import org.junit.Test;

import config.Dimens;
import screens.AlchemistScreen;
import screens.MainMenuScreen;
import testing.GameTest;
import ui.ImageActor;

public class StartTest extends GameTest {
    /** create() runs, the splash shows first, frames render, and the main menu follows in place. */
    @Test
    public void startsWithTheSplashThenTheMenu() {
        assertTrue(game.screen() instanceof AlchemistScreen);
        game.frames(10);
        assertTrue(game.screen() instanceof AlchemistScreen);
        MainMenuScreen menu = menu();
        game.frames(5);
        assertEquals(Dimens.WIDTH, Gdx.graphics.getWidth());
        ImageActor title = get(menu, "titleImage");
        assertEquals((int) get(menu, "titleTargetY"), title.getY(), 0);
        for (String name : new String[] {"startButton", "settingsButton", "infoButton", "leaderboardButton", "signInButton"}) {
            Button button = get(menu, name);
            assertTrue(name, button.getX() >= 0 && button.getRight() <= Dimens.WIDTH && button.getTop() <= Dimens.HEIGHT);
        }
        Button signOut = get(menu, "signOutButton");
        // Actor y counts up from the bottom, so a y of at least Dimens.HEIGHT keeps the sign-out
        // button off screen.
        assertTrue(signOut.getY() >= Dimens.HEIGHT);
    }
}
