// Host stand-in (see README): the start command. It starts AndroidLauncher under Robolectric
// through libGDX's create() and prints each screen the game shows until the main menu.
package launch;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import screens.MainMenuScreen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HostStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(HostStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        GameDriver game = GameDriver.start();
        Object shown = null;
        for (int frame = 0; frame < 600 && !(shown instanceof MainMenuScreen); frame++) {
            if (game.screen() != shown) {
                shown = game.screen();
                System.out.println("Screen: " + shown.getClass().getSimpleName());
            }
            game.frames(1);
        }
        if (!(shown instanceof MainMenuScreen)) throw new AssertionError("The main menu did not show");
    }
}
