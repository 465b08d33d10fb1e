/*
 * Drives the app. create() builds the shared batch, stage and skin, loads the sounds, starts the
 * music, makes four hidden overlay buttons and shows the alchemist splash. render() swaps in the
 * main menu once the splash time has passed, and while the game-over overlay is up it polls
 * ScoreManager for the rewarded ad's outcome. The buttons' visibility doubles as overlay state,
 * and they reach the menu and its game controller through calls and ScoreManager flags. The other
 * GameHost calls go straight to PlatformServices.
 */
package game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import app.audio.AudioManager;
import config.Dimens;
import host.GameHost;
import resources.Assets;
import score.ScoreManager;
import screens.AlchemistScreen;
import screens.MainMenuScreen;

/**
 * The game: it shows the alchemist splash, then the main menu, and draws the pause, game-over and
 * score overlays on the shared stage. Platform calls go to the device's PlatformServices.
 */
public class VolcanoJump extends Game implements GameHost {
    /**
     * Seconds of summed frame time before render() replaces the splash with the menu.
     */
    private static final float SPLASH_SECONDS = 1.5f;
    /**
     * Each name is both the sound's key and its file name under sounds/, with .wav added by the
     * loop in create().
     */
    private static final String[] SOUNDS = {"coin", "jet pack", "rock crumble", "squeaky", "hit", "shotgun"};

    private final PlatformServices platform;
    private SpriteBatch batch;
    private Stage stage;
    private Skin skin;
    private MainMenuScreen menu;
    private float splashTime;
    private TextButton resumeButton, continueButton, endButton, scoreButton;
    // Set when a round has ended, so the menu's next slide-in asks for an interstitial ad.
    private boolean roundEnded;

    public VolcanoJump(PlatformServices platform) {
        this.platform = platform;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        stage = new Stage(new ScreenViewport(), batch);
        skin = new Skin();
        Assets assets = Assets.getInstance();
        // Slider looks up the style named default-horizontal for a horizontal slider, so this name
        // lets sliders built from the skin find it.
        skin.add("default-horizontal", new Slider.SliderStyle(
                new TextureRegionDrawable(assets.loadTexture("gui/slider.png")),
                new TextureRegionDrawable(assets.loadTexture("gui/slider knob.png"))));
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = assets.getFont(1);
        skin.add("default", buttonStyle);

        AudioManager audio = AudioManager.getInstance();
        // The audio settings are filed under the same name the scores use for their preferences.
        audio.setAccountName(ScoreManager.PREFERENCES);
        for (String sound : SOUNDS) {
            audio.loadSound(sound, "sounds/" + sound + ".wav");
        }
        audio.queueMusic("music/theme.wav");
        audio.loadQueued();
        audio.refreshVolumes();
        audio.play();

        // Hiding the button is what ends the pause, since isPauseShown reads its visibility.
        resumeButton = addOverlayButton("RESUME", Dimens.HEIGHT / 2, () -> {
            resumeButton.setVisible(false);
            menu.resumeMenu();
        });
        // The ad's outcome is not returned here; render() picks it up from ScoreManager's reward
        // flags.
        continueButton = addOverlayButton("WATCH AN AD TO GO ON", Dimens.HEIGHT / 2, platform::showRewardedAd);
        endButton = addOverlayButton("END ROUND", Dimens.HEIGHT / 2 - Dimens.ROW, () -> {
            hideGameOver();
            // The round is dealt with: clear its end and the jump that this tap requested, as startRound does.
            menu.getGameController().setHidden(false);
            menu.getGameController().setFocusable(false);
            ScoreManager.getInstance().setScoreScreenRequested(true);
        });
        // Its label is filled in by showScoreScreen; the tap clears the score request and sends
        // the menu sliding back in.
        scoreButton = addOverlayButton("", Dimens.HEIGHT / 2, () -> {
            scoreButton.setVisible(false);
            ScoreManager.getInstance().setScoreScreenRequested(false);
            ScoreManager.getInstance().setReturnToMenu(true);
            roundEnded = true;
            menu.setSlidingIn(true);
        });

        // Silent sign-in is skipped once the player has chosen to sign out, a choice kept in
        // preferences.
        if (!ScoreManager.getInstance().isSignedOut()) {
            platform.signInSilently();
        }
        setScreen(new AlchemistScreen(this));
    }

    /**
     * Each button starts hidden and is centred by its preferred width; the action runs on each
     * ChangeEvent, which a TextButton fires when clicked.
     */
    private TextButton addOverlayButton(String text, float y, Runnable action) {
        TextButton button = new TextButton(text, skin);
        button.setPosition(Dimens.WIDTH / 2f - button.getWidth() / 2, y);
        button.setVisible(false);
        button.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                action.run();
            }
        });
        stage.addActor(button);
        return button;
    }

    @Override
    public void render() {
        super.render();
        // The assignment inside the condition adds delta time only while no menu exists; at about
        // 0.0167 s a frame the menu appears after roughly 90 frames.
        if (menu == null && (splashTime += Gdx.graphics.getDeltaTime()) >= SPLASH_SECONDS) {
            setScreen(menu = new MainMenuScreen(this));
        }
        if (isGameOverShown()) {
            ScoreManager scores = ScoreManager.getInstance();
            if (scores.isRewardGranted()) {
                // The reward continues the round where it ended, keeping its score.
                scores.setRewardGranted(false);
                hideGameOver();
                menu.getGameController().startRound();
            } else if (scores.isRewardRejected() || scores.isAdUnavailable()) {
                continueButton.setVisible(false);
            }
        }
    }

    @Override
    public SpriteBatch getBatch() {
        return batch;
    }

    @Override
    public Stage getStage() {
        return stage;
    }

    @Override
    public Skin getSkin() {
        return skin;
    }

    @Override
    public void showLeaderboard() {
        platform.showLeaderboard();
    }

    @Override
    public boolean isOnline() {
        return platform.isNetworkAvailable();
    }

    @Override
    public void signIn() {
        platform.signIn();
    }

    @Override
    public void signOut() {
        platform.signOut();
    }

    @Override
    public boolean isSignedIn() {
        return platform.isSignedIn();
    }

    @Override
    public void submitScore() {
        platform.submitScore();
    }

    @Override
    public void showMessage(String message) {
        platform.showToast(message);
    }

    @Override
    public void showPause() {
        resumeButton.setVisible(true);
    }

    @Override
    public boolean isPauseShown() {
        return resumeButton.isVisible();
    }

    @Override
    public void showGameOver() {
        // Clearing the flags first keeps a result left from an earlier ad from resuming or hiding
        // this new overlay.
        ScoreManager scores = ScoreManager.getInstance();
        scores.setRewardGranted(false);
        scores.setRewardRejected(false);
        scores.setAdUnavailable(false);
        continueButton.setVisible(true);
        endButton.setVisible(true);
    }

    private void hideGameOver() {
        continueButton.setVisible(false);
        endButton.setVisible(false);
    }

    @Override
    public boolean isGameOverShown() {
        // The end button stands for the overlay because the continue button can be hidden while
        // the overlay is still up.
        return endButton.isVisible();
    }

    @Override
    public void showScoreScreen() {
        scoreButton.setText("SCORE " + ScoreManager.getInstance().getLastScore() + " - OK");
        scoreButton.pack();
        scoreButton.setX(Dimens.WIDTH / 2f - scoreButton.getWidth() / 2);
        scoreButton.setVisible(true);
    }

    @Override
    public void onMenuShown() {
        // The flag is cleared before the request, so the ad is asked for once per ended round.
        if (roundEnded) {
            roundEnded = false;
            platform.requestInterstitialAd();
        }
    }

    @Override
    public void onBackPressed() {
        Gdx.app.exit();
    }
}
