/*
 * Base class for game tests: before each test it clears ScoreManager's static instance and starts
 * a new GameDriver, so no score state carries over between tests. Its helpers wait for the main
 * menu, fetch the level it owns, or tap Start and run frames until play begins. get and set read
 * and write private fields by name, searching superclasses too.
 */
package testing;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import launch.GameDriver;
import level.LevelScreen;
import score.ScoreManager;
import screens.MainMenuScreen;

/** Starts the game from AndroidLauncher on a phone-sized screen; helpers reach private state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public abstract class GameTest {
    protected GameDriver game;

    @Before
    public void startGame() {
        set(ScoreManager.class, null, "instance", null);
        game = GameDriver.start();
    }

    protected MainMenuScreen menu() {
        // Fails the test unless the driver reports the menu screen within its limit of 400.
        assertTrue(game.waitFor(MainMenuScreen.class, 400));
        return (MainMenuScreen) game.screen();
    }

    protected LevelScreen level() {
        return menu().getGameController();
    }

    /** Taps Start and runs frames until the menu has slid out and play runs. */
    protected LevelScreen play() {
        game.tap((Actor) get(menu(), "startButton"));
        // Runs at most 60 frames, one at a time, and stops as soon as the menu's playing flag
        // turns true.
        for (int i = 0; i < 60 && !(Boolean) get(menu(), "playing"); i++) game.frames(1);
        assertTrue(get(menu(), "playing"));
        return level();
    }

    private static Field field(Class<?> type, String name) {
        // Walks up the class chain so that private fields declared in a superclass are found as
        // well.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new IllegalArgumentException(name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        try {
            // The search starts at the target's runtime class, and the cast is unchecked, so a
            // wrong T only fails where the caller uses the result.
            return (T) field(target.getClass(), name).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For static fields, use the overload that takes the class, with a null target.
     */
    public static void set(Object target, String name, Object value) {
        set(target.getClass(), target, name, value);
    }

    public static void set(Class<?> type, Object target, String name, Object value) {
        try {
            // Access works because field() has already called setAccessible(true) on the field.
            field(type, name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
