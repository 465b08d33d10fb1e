/*
 * Plays the main menu through taps, back presses and frame steps. It covers the settings panel and
 * its volume sliders, the credits panel, starting a round, pausing with back, and the round-end
 * flow through continue, the score screen and back to the menu. slideOut taps a button and waits
 * for the menu to finish sliding away; slideIn waits for the intro to finish. Private state is
 * read and written through GameTest's get and set by field name, and a new GameDriver.start() acts
 * as a restart, which shows what was stored.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.audio.AudioManager;
import config.Dimens;
import level.LevelScreen;
import player.Player;
import score.ScoreManager;
import screens.MainMenuScreen;
import testing.GameTest;
import ui.BaseActor;

public class MenuTest extends GameTest {
    private void slideOut(MainMenuScreen menu, String button) {
        game.tap((Actor) get(menu, button));
        // Waits at most 60 frames for the slide-out to end; after it, the intro no longer counts
        // as done.
        for (int i = 0; i < 60 && (Boolean) get(menu, "slidingOut"); i++) game.frames(1);
        assertFalse(get(menu, "introDone"));
    }

    private void slideIn(MainMenuScreen menu) {
        // Waits at most 60 frames for the intro; when it is done, the menu must also have stopped
        // sliding in.
        for (int i = 0; i < 60 && !(Boolean) get(menu, "introDone"); i++) game.frames(1);
        assertTrue(get(menu, "introDone"));
        assertFalse(get(menu, "slidingIn"));
    }

    private Actor overlay(String name) {
        // The pause, end, continue and score buttons are fields of the application listener, not
        // of the menu.
        return get(game.activity.getApplicationListener(), name);
    }

    @Test
    public void settingsStoreAndApplyTheVolumesThenBackCloses() {
        MainMenuScreen menu = menu();
        slideOut(menu, "settingsButton");
        assertTrue(get(menu, "showingVolume"));
        Slider music = get(menu, "musicSlider"), sound = get(menu, "soundSlider");
        // While the panel shows, the sliders sit at the left spacing; after back they move to
        // Dimens.WIDTH, the screen's right edge.
        assertEquals(Dimens.spacing, music.getX(), 0);
        // Touch y counts from the top while actor y counts from the bottom, so the y is flipped.
        // The taps land at the sliders' vertical centres, 30% and 80% along, and the checks below
        // allow 0.051 of error.
        game.tap(music.getX() + music.getWidth() * 0.3f, Dimens.HEIGHT - music.getY() - music.getHeight() / 2);
        game.tap(sound.getX() + sound.getWidth() * 0.8f, Dimens.HEIGHT - sound.getY() - sound.getHeight() / 2);
        // The music volume is read back from the stored preferences, and the sound volume from
        // AudioManager.
        assertEquals(0.3f, Gdx.app.getPreferences(ScoreManager.PREFERENCES).getFloat("musicVolume"), 0.051f);
        assertEquals(0.8f, AudioManager.getInstance().getSoundVolume(), 0.051f);
        // The first music player and AudioManager's volumeScale must match the slider values
        // exactly, which shows the volumes are applied as well as stored.
        List<Music> players = get(AudioManager.getInstance(), "players");
        assertEquals(music.getValue(), players.get(0).getVolume(), 0.001f);
        assertEquals(sound.getValue(), (Float) get(AudioManager.getInstance(), "volumeScale"), 0.001f);
        game.back();
        assertFalse(get(menu, "showingVolume"));
        assertEquals(Dimens.WIDTH, music.getX(), 0);
        slideIn(menu);
        // The stored sound volume survives the next start of the menu.
        game = launch.GameDriver.start();
        assertEquals(sound.getValue(), ((Slider) get(menu(), "soundSlider")).getValue(), 0.001f);
    }

    @Test
    public void infoShowsTheCreditsUntilBack() {
        MainMenuScreen menu = menu();
        slideOut(menu, "infoButton");
        assertTrue(get(menu, "showingCredits"));
        game.back();
        assertFalse(get(menu, "showingCredits"));
        slideIn(menu);
        game.back();
        game.frame();
        assertTrue("back on the idle menu leaves the app", game.activity.isFinishing());
    }

    @Test
    public void startSlidesTheMenuOutAndPlays() {
        LevelScreen level = play();
        // A round starts with platforms, and the lava front rises over ten frames.
        assertFalse(((List<?>) get(level, "platforms")).isEmpty());
        float lava = ((BaseActor) get(level, "lavaFront")).getY();
        game.frames(10);
        assertTrue(((BaseActor) get(level, "lavaFront")).getY() > lava);
    }

    @Test
    public void backDuringPlayPausesAndSavesThenResumeGoesOn() {
        LevelScreen level = play();
        set(level, "gameTime", 120L);
        game.frames(1);
        game.back();
        MainMenuScreen menu = menu();
        assertTrue(get(menu, "paused"));
        assertEquals(120, ScoreManager.getInstance().getLastScore());
        Actor resume = overlay("resumeButton");
        assertTrue(resume.isVisible());
        float lava = ((BaseActor) get(level, "lavaFront")).getY();
        // While paused the lava front does not move at all; after resume it rises again.
        game.frames(5);
        assertEquals(lava, ((BaseActor) get(level, "lavaFront")).getY(), 0);
        game.tap(resume);
        assertFalse(resume.isVisible());
        assertFalse(get(menu, "paused"));
        game.frames(5);
        assertTrue(((BaseActor) get(level, "lavaFront")).getY() > lava);
    }

    private void endRound(LevelScreen level, long score) {
        set(level, "gameTime", score);
        level.getRoot().setY(-Dimens.HEIGHT);
        game.frames(3);
        assertTrue(level.isHidden());
        assertTrue(overlay("endButton").isVisible());
    }

    @Test
    public void roundEndsWithGameOverThenRewardContinuesThenScoreScreenAndMenu() {
        LevelScreen level = play();
        endRound(level, 250);
        game.tap(overlay("continueButton"));
        // Continue shows a rewarded ad; dismissing its dialog grants the reward, so the round
        // resumes and the end button hides.
        ShadowDialog.getLatestDialog().dismiss();
        game.frames(2);
        assertFalse(level.isHidden());
        assertFalse(overlay("endButton").isVisible());
        endRound(level, 170);
        // The second round ends lower, so the last score becomes 170 while the best stays 250.
        assertEquals(170, ScoreManager.getInstance().getLastScore());
        assertEquals(250, ScoreManager.getInstance().getBestScore());
        game.tap(overlay("endButton"));
        game.frames(2);
        assertTrue(overlay("scoreButton").isVisible());
        game.tap(overlay("scoreButton"));
        MainMenuScreen menu = menu();
        slideIn(menu);
        // Returning to the menu clears the level's platforms and hides both round-end buttons.
        assertTrue(((List<?>) get(level, "platforms")).isEmpty());
        assertFalse(overlay("endButton").isVisible());
        assertFalse(overlay("continueButton").isVisible());
        // A second round from Start plays from a stand on the first platform, with no jump left from END ROUND.
        play();
        game.frames(10);
        assertFalse(get(level, "jumping"));
        assertSame(((List<?>) get(level, "platforms")).get(0), ((Player) get(level, "root")).getPlatform());
        assertFalse(level.isHidden());
        assertFalse(overlay("endButton").isVisible());
        game = launch.GameDriver.start();
        // Both scores survive a restart.
        assertEquals(250, ScoreManager.getInstance().getBestScore());
        assertEquals(170, ScoreManager.getInstance().getLastScore());
    }
}
