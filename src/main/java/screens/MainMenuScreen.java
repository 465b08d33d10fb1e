/*
 * Runs both the main menu and the game itself on one screen, driven by a set of boolean flags
 * checked in render. The constructor builds the fonts, sliders, textures, buttons and reward popup
 * in that order. Each frame draws the level controller first; then the menu either sits at rest,
 * slides out, or, once slid out, shows credits, volume sliders or live play. The back key and the
 * ScoreManager return-to-menu flag start the slide back in. Buttons that should not be seen are
 * parked at HIDDEN_Y rather than removed from the stage.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import host.GameHost;
import score.ScoreManager;
import app.audio.AudioManager;
import level.LevelScreen;
import config.Dimens;
import ui.ImageActor;
import ui.BaseActor;
import resources.Assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.Random;

public class MainMenuScreen extends BaseScreen {

    /**
     * Twice the screen height is well above the visible area, so an actor placed here can be
     * neither seen nor touched.
     */
    private static final float HIDDEN_Y = Dimens.HEIGHT * 2;
    private ImageActor titleImage;
    private Texture startTexture;
    private Texture settingsTexture;
    private Texture infoTexture;
    private Texture leaderboardTexture;
    private Texture signInTexture;
    private Texture signOutTexture;
    private Button startButton;
    private Button settingsButton;
    private Button infoButton;
    private Button leaderboardButton;
    private Button signInButton;
    private Button signOutButton;

    /**
     * The title's resting y, set in loadTextures; the slide-in stops here.
     */
    private int titleTargetY;
    private boolean slidingIn = false;
    private boolean paused = false;
    private boolean playing = false;
    private boolean showingCredits = false;
    private boolean showingVolume = false;
    /**
     * True while the menu is laid out, from construction and again after a slide-in. It turns
     * false when a slide-out ends, handing the frame to credits, volume or play.
     */
    private boolean introDone;
    private boolean slidingOut;

    /**
     * Home x positions of the start, settings, info and leaderboard buttons. The slide-in snaps
     * the buttons back to them.
     */
    private int leftX;
    private int settingsX;
    private int infoX;
    private int leaderboardX;
    private BitmapFont font;
    private BitmapFont creditsFont;

    private Slider musicSlider;
    private Slider soundSlider;
    /**
     * If spacing is 80, this is 120 + 10 = 130. The labels are centred in a four-unit box starting
     * here.
     */
    private int volumeLabelX = Dimens.spacing * 3 / 2 + + Dimens.spacing / 8;
    private float signButtonY;


    private LevelScreen gameController;
    /**
     * Set when a reward is earned for the first time. It freezes play and shows the popup until OK
     * is released.
     */
    private boolean showingReward;
    private boolean rewardIsMallet;
    private Random random;
    private ImageActor rewardPopup;
    private ImageActor malletDisplay;
    private ImageActor shotgunDisplay;
    private Button okButton;
    /**
     * The OK button's visible y; it sits at HIDDEN_Y until a reward popup is shown.
     */
    private float okButtonY;

    public MainMenuScreen(GameHost game) {
        super(game);
        gameController = new LevelScreen();
        random = new Random();
        loadFonts();
        buildVolumeSliders();
        // loadTextures must run before buildButtons, because buildButtons reads titleImage's y and
        // the button textures.
        loadTextures();
        buildButtons();
        buildRewardPopup();
        // Starting with introDone true and no slide, the first frames show the menu at rest
        // without any animation.
        introDone = true;
        slidingOut = false;
    }

    /** Lays out the start, settings, info, leaderboard and account buttons, setting their listeners, sizes and positions. */
    private void buildButtons() {
        // With a unit of 60, the start button is 180 wide and 60*240/220 = 65 high.
        int startWidth = Dimens.unit * 3;
        int startHeight = Dimens.unit * 240 / 220;
        leftX = Dimens.WIDTH / 2 - startWidth / 2;
        // The sign-in row sits an eighth of a unit above the bottom edge, below the settings row.
        signButtonY = Dimens.unit/8;
        // Picks the lower of two heights: four units below the title's bottom edge, or a third of
        // the screen height.
        float startY = smaller(titleImage.getY() - Dimens.unit * 4,
                Dimens.HEIGHT / 3);
        startButton = new Button(
                new TextureRegionDrawable(new TextureRegion(startTexture)),
                new TextureRegionDrawable(new TextureRegion(startTexture)));
        startButton.setSize(startWidth, startHeight);
        startButton.setPosition(leftX, startY);

        // Pressing start slides the menu out through slidingOut, closes any panel, and restarts the
        // level with zero coins. Play begins once the slide-out ends.
        startButton.addListener(new InputListener() {

            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // Swallow the touch; the Stage routes the matching
                // touchUp back to the button that was pressed.
                slidingOut = true;
                showingCredits = false;
                showingVolume = false;
                paused = false;
                // Restarting and zeroing the coins here means the ten-coin reward count begins
                // fresh for each run.
                gameController.restartGame();
                gameController.setCoinCount(0);
                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {

            }
        });

        stage.addActor(startButton);



        // With a start height of 65 and a unit of 60: each small button is 77 wide, settingsX is
        // 7, infoX is 92 and leaderboardX is 176. That gives three buttons in a row with gaps of
        // about an eighth of a unit.
        int settingsWidth = startHeight * 95 / 80;
        int settingsHeight = startHeight;
        settingsX = Dimens.unit / 8;
        infoX = settingsWidth + Dimens.unit / 4;
        leaderboardX = (2 * settingsWidth) + (3 * Dimens.unit / 8);
        // The row sits one button height plus a quarter unit up, which clears the sign-in button
        // below it, since that button has the same height.
        float settingsY = startHeight + Dimens.unit / 4; 
        settingsButton = new Button(new TextureRegionDrawable(new TextureRegion(
                settingsTexture)), new TextureRegionDrawable(
                new TextureRegion(settingsTexture)));
        settingsButton.setSize(settingsWidth, settingsHeight);
        settingsButton.setPosition(settingsX, settingsY); 


        settingsButton.addListener(new InputListener() {

            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // Swallow the touch; the Stage routes the matching
                // touchUp back to the button that was pressed.
                slidingOut = true;
                // The sliders move in from their offscreen x at once. Their labels appear only
                // after the slide-out ends and render reaches the volume branch.
                showingVolume = true;
                musicSlider.setX(Dimens.spacing);
                soundSlider.setX(Dimens.spacing);

                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {

            }
        });

        stage.addActor(settingsButton);

        int infoWidth = settingsWidth;
        int infoHeight = settingsHeight;
        
        infoButton = new Button(new TextureRegionDrawable(new TextureRegion(
                infoTexture)), new TextureRegionDrawable(new TextureRegion(
                        infoTexture)));
        infoButton.setSize(infoWidth, infoHeight);
        infoButton.setPosition(infoX, settingsY);


        // The credits appear only after the slide-out finishes, because render draws them only
        // when introDone and slidingOut are both false.
        infoButton.addListener(new InputListener() {

            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // Swallow the touch; the Stage routes the matching
                // touchUp back to the button that was pressed.
                slidingOut = true;
                showingCredits = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {

            }
        });

        stage.addActor(infoButton);

        int leaderboardWidth = settingsWidth;
        int leaderboardHeight = settingsHeight;
       
        leaderboardButton = new Button(new TextureRegionDrawable(new TextureRegion(
                leaderboardTexture)), new TextureRegionDrawable(new TextureRegion(
                        leaderboardTexture)));
        leaderboardButton.setSize(leaderboardWidth, leaderboardHeight);
        leaderboardButton.setPosition(leaderboardX, settingsY);


        leaderboardButton.addListener(new InputListener() {

            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // Swallow the touch; the Stage routes the matching
                // touchUp back to the button that was pressed.
               game.showLeaderboard();

                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {

            }
        });

        stage.addActor(leaderboardButton);
        
        // Keeps the 300:80 proportions of the sign-in artwork at the shared button height.
        int signInWidth = 300 * startHeight / 80;
        int signInHeight = settingsHeight;
        signInButton = new Button(new TextureRegionDrawable(signInTexture), new TextureRegionDrawable(signInTexture));
        signInButton.setSize(signInWidth, signInHeight);
        signInButton.setPosition(settingsX, signButtonY);
        signInButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
                // Sign-in is only attempted when the host reports it is online; otherwise the
                // player gets a message.
                if (game.isOnline()) {
                	game.signIn();
                } else {
                	game.showMessage("Unable to connect to server. Please try again later.");
                }
                return true;
            }
            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
            }
        });
        stage.addActor(signInButton);
        
        // Both account buttons share one position; only the one matching the sign-in state is at
        // signButtonY, and the other is parked.
        signOutButton = new Button(new TextureRegionDrawable(signOutTexture), new TextureRegionDrawable(signOutTexture));
        signOutButton.setSize(signInWidth, signInHeight);
        signOutButton.setPosition(settingsX, signButtonY);
        signOutButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
                game.signOut();
                return true;
            }
            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
            }
        });
        stage.addActor(signOutButton);
        // Sets the starting visibility. Render repeats this check every frame while not playing,
        // so a change in sign-in state shows up without rebuilding.
        if (game.isSignedIn()) {
            signInButton.setY(HIDDEN_Y);
            signOutButton.setY(signButtonY);
        } else {
            signInButton.setY(signButtonY);
            signOutButton.setY(HIDDEN_Y);
        }
    }

    private void loadFonts() {
        font = Assets.getInstance().getFont(1);
        creditsFont = Assets.getInstance().getFont(2);
        
    }

    private void buildRewardPopup() {
        float size = Dimens.unit * 9;
        float width = size;
        float height = size * 1.5f;
        float x = Dimens.WIDTH / 2 - width / 2;
        float y = Dimens.HEIGHT / 2 - height / 2;
        // The popup is nine units wide and 1.5 times as tall, centred on screen; with a unit of 60
        // that is 540 by 810.
        rewardPopup = new ImageActor(x, y, width, height,
                Assets.getInstance().loadTexture("gui/reward popup.png"));
        float gapBottom = height / 20;
        okButtonY = y + gapBottom;
        float okWidth = Dimens.unit*2;
        // Keeps the 122:80 proportions of the OK artwork; a width of 120 gives a height of about
        // 78.7.
        float okHeight = 80f*okWidth/122f;
        float okX = Dimens.WIDTH/2 - okWidth / 2;
        Texture okTexture = Assets.getInstance().loadTexture("gui/okDialogButton.png");
        okButton = new Button(
                new TextureRegionDrawable(new TextureRegion(okTexture)),
                new TextureRegionDrawable(new TextureRegion(okTexture)));
        okButton.setSize(okWidth, okHeight);
        okButton.setPosition(okX, HIDDEN_Y);
        okButton.addListener(new InputListener() {

            // Returning true is what lets the touchUp below reach this button, so the popup closes
            // on release.
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {
                showingReward = false;
                okButton.setY(HIDDEN_Y);
                
                // Clearing the coin list once the reward is dismissed starts collection over for
                // the next reward.
                gameController.clearCoinList();
            }
        });

        stage.addActor(okButton);

        // The space above the OK button, less a gap above and below it. With the numbers above it
        // is 810 - 78.7 - 81 ≈ 650, so the display is about 433 wide and fits inside the popup.
        float gapTop = height - okHeight -gapBottom*2;
        float displayHeight = gapTop;
        float displayWidth = gapTop / 1.5f;
        // If a 2:3 display would be wider than the popup, it takes the popup's full size instead.
        if (displayWidth > width) {
            displayWidth = width;
            displayHeight = height;
        }
        
        float displayX = Dimens.WIDTH / 2 - displayWidth / 2;
        // The mallet or shotgun display starts right above the top edge of the OK button.
        float displayY = okHeight +okButtonY;  
        
        malletDisplay = new ImageActor(displayX, displayY, displayWidth,
                displayHeight,
                Assets.getInstance().loadTexture("gui/mallet display.png"));


        shotgunDisplay = new ImageActor(displayX, displayY, displayWidth,
                displayHeight,
                Assets.getInstance().loadTexture("gui/shotgun display.png"));
        
        
    }

    /** Lays out the music and sound volume sliders, applying the stored volume and wiring the change listeners. */
    private void buildVolumeSliders() {
        // Range 0 to 1 in steps of 0.1. The slider starts at x = WIDTH, off the right edge, until
        // settings is pressed.
        musicSlider = new Slider(0f, 1f, 0.1f, false, game.getSkin());
        musicSlider.setSize(Dimens.WIDTH - Dimens.spacing * 2, Dimens.spacing * 2);
        musicSlider.setPosition(Dimens.WIDTH, Dimens.spacing * 7);
        musicSlider.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                float volume = musicSlider.getValue();
                AudioManager.getInstance().setMusicVolume(volume);
                AudioManager.getInstance().applyMasterVolume(volume);
            }
        });
        // The listener is attached before setValue, so setting the stored volume also passes
        // through it when it differs from the slider's starting value.
        musicSlider.setValue(AudioManager.getInstance().getMusicVolume());
        stage.addActor(musicSlider);

        soundSlider = new Slider(0f, 1f, 0.1f, false, game.getSkin());
        soundSlider.setSize(Dimens.WIDTH - Dimens.spacing * 2, Dimens.spacing * 2);
        soundSlider.setPosition(Dimens.WIDTH, Dimens.spacing * 4);
        soundSlider.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                float volume = soundSlider.getValue();
                AudioManager.getInstance().setSoundVolume(volume);
                AudioManager.getInstance().setVolumeScale(volume);
            }
        });
        soundSlider.setValue(AudioManager.getInstance().getSoundVolume());
        stage.addActor(soundSlider);
    }

    private void loadTextures() {
        Assets assets = Assets.getInstance();
        int titleWidth = Dimens.unit * 8;
        // The title is eight units wide; with a unit of 60 its height is 60*2888/893 = 194.
        int titleHeight = Dimens.unit * 2888 / 893;
        // Places the title's top edge half a spacing below the top of the screen.
        titleTargetY = Dimens.HEIGHT - titleHeight - Dimens.spacing / 2;
        titleImage = new ImageActor(
                1 * Dimens.unit, 
                titleTargetY,
                titleWidth, titleHeight,
                assets.loadTexture("gui/title.png"));

        startTexture = assets.loadTexture("gui/startButton.png");
        settingsTexture = assets.loadTexture("gui/settingsButton.png");
        infoTexture = assets.loadTexture("gui/infoButton.png");
        leaderboardTexture = assets.loadTexture("gui/leaderboardButton.png");
        signInTexture = assets.loadTexture("gui/signInButton.png");
        signOutTexture = assets.loadTexture("gui/signOutButton.png");
    }

    /** Sets the player's speed so that it moves toward the touched x position. */
    private void moveTowardTouch(Input input) {
        BaseActor player = gameController.getRoot();
        float playerCenterX = player.getX() + player.getWidth() / 2.0f;
        float targetX;
        // Without the jetpack, the target snaps to the next platform; with it, the player follows
        // the raw touch.
        if (!gameController.isJetpackActive()) {
            targetX = gameController.snapToNextPlatform(input.getX());
            // A zero from snapToNextPlatform means no target, and the raw touch x is used instead.
            if (targetX == 0.0f) {
                targetX = input.getX();
            }
        } else {
            targetX = input.getX();
        }
        // A twentieth of the gap is used; with the player centred at 200 and a target of 300, the
        // speed is 5.
        float speed = (targetX - playerCenterX) / 20;
        gameController.setMoveSpeed(speed);
        gameController.setFocusable(true);
    }

    @Override
    public void hide() {
    }

    @Override
    public void render(float delta) {
        // The back key is handled before drawing, so any state it changes takes effect in this
        // same frame.
        handleBack();
        batch.begin();
        gameController.draw(batch);
        // The account buttons are re-synced only while not playing, and they always sit in the
        // settings button's column so they follow it as it slides.
        if (!playing) {
            if (game.isSignedIn()) {
                signInButton.setX(settingsButton.getX());
                signOutButton.setX(settingsButton.getX());
                signInButton.setY(HIDDEN_Y);
                signOutButton.setY(signButtonY);
            } else {
                signInButton.setX(settingsButton.getX());
                signOutButton.setX(settingsButton.getX());
                signInButton.setY(signButtonY);
                signOutButton.setY(HIDDEN_Y);
            }
        }

        // The flags are cleared right after they are read, so the reset and slide-in start only
        // once for each return to the menu.
        if (ScoreManager.getInstance().isReturnToMenu()) {
            gameController.setStarted(false);
            gameController.reset();
            slidingIn = true;
            ScoreManager.getInstance().setReturnToMenu(false);
            ScoreManager.getInstance().setInGame(false);
        }

        // The order of precedence is game over, then a showing rewarded ad (only the level is
        // drawn), then the score screen, then the slide-in. Only when none of these applies does
        // the menu or play branch run.
        if (gameController.isHidden() && !game.isGameOverShown()) {
            game.showGameOver();
        } else
            
        if (ScoreManager.getInstance().isAdShowing()) {

        } else 
            
        if(ScoreManager.getInstance().isScoreScreenRequested()) {
            game.showScoreScreen();
        }else
            
            if (slidingIn) {

            playing = false;
            // dy is an eighth of the distance from the top of the screen down to the title's
            // resting y.
            titleImage.setDy((titleTargetY - Dimens.HEIGHT) / 8);
            titleImage.step();
            // With a WIDTH of 480 and a unit of 60, each frame moves the start button by (210 -
            // 480)/8 = -33.75. From x = 480 it passes leftX = 150 after about ten frames and is
            // then snapped.
            startButton.setX(startButton.getX() + (Dimens.unit * 7 / 2 - Dimens.WIDTH) / 8);
            settingsButton.setX(settingsButton.getX()
                    + ((settingsButton.getWidth() * 2f + Dimens.spacing / 4) / 8f));

            infoButton.setX(infoButton.getX()
                    + ((infoButton.getWidth() * 2f + Dimens.spacing / 4) / 8f));

           
            // An empty branch means at least one element has not reached home yet, so the
            // animation goes on next frame.
            if (titleImage.getY() > titleTargetY ||
                    startButton.getX() > leftX ||
                    settingsButton.getX() < settingsX ||
                    infoButton.getX() < infoX) {
                
            } else {
                // Per-frame steps can overshoot, so every element is placed exactly at home. The
                // leaderboard button does not move during the slide and is only placed here.
                gameController.setStarted(false);
                introDone = true;
                titleImage.setY(titleTargetY);
                startButton.setX(leftX);
                settingsButton.setX(settingsX);
                infoButton.setX(infoX);
                leaderboardButton.setX(leaderboardX);
                // The host is told once per slide-in, when the menu is fully back.
                game.onMenuShown();
                slidingIn = false;
            }
            titleImage.draw(batch);
            // The scores are drawn relative to the start button, so they slide along with it.
            font.draw(batch,
                    "HIGH SCORE: " + ScoreManager.getInstance().getBestScore()
                            + " SECONDS",
                    startButton.getX() - Dimens.spacing,
                    startButton.getY() + Dimens.spacing * 3);
            font.draw(batch,
                    "LAST SCORE: " + ScoreManager.getInstance().getLastScore()
                            + " SECONDS",
                    startButton.getX() - Dimens.spacing,
                    startButton.getY() + Dimens.spacing * 2);

        } else {
            if (!introDone && !slidingOut) {
                
                if (showingCredits) {
                    // Headings sit half a spacing from the left and entries a full spacing. The
                    // lines step down in half-spacing increments.
                    int lineSpacing = Dimens.spacing / 2;
                    creditsFont.draw(batch, "PROGRAMMING",
                            Dimens.spacing / 2,
                            Dimens.spacing * 9);
                    creditsFont.draw(batch, "ALEX EXAMPLE",
                            Dimens.spacing,
                            Dimens.spacing * 8 + lineSpacing);

                    creditsFont.draw(batch, "ART",
                            Dimens.spacing / 2,
                            Dimens.spacing * 7 + lineSpacing);
                    creditsFont.draw(batch, "ARTSTUDIO.EXAMPLE, SPRITESHOP.EXAMPLE",
                            Dimens.spacing,
                            Dimens.spacing * 7);


                    creditsFont.draw(batch, "MUSIC",
                            Dimens.spacing / 2,
                            Dimens.spacing * 6);
                    creditsFont.draw(batch, "SAM SAMPLE",
                            Dimens.spacing,
                            Dimens.spacing * 5 + lineSpacing);


                    creditsFont.draw(batch, "QA ",
                            Dimens.spacing / 2,
                            Dimens.spacing * 4 + lineSpacing);
                    creditsFont.draw(batch, "CHRIS PLACEHOLDER",
                            Dimens.spacing,
                            Dimens.spacing * 4);

                    creditsFont.draw(batch, "DEDICATED TO R & T",
                            Dimens.spacing * 2,
                            Dimens.spacing * 2 + lineSpacing);
                } else {
                    if (showingVolume) {
                        // Each label is drawn at the y of its slider: the music slider is at
                        // spacing*7 and the sound slider at spacing*4.
                        font.draw(batch, "MUSIC VOLUME", volumeLabelX, Dimens.spacing * 7, Dimens.unit * 4, Align.center, false);
                        font.draw(batch, "SOUND VOLUME", volumeLabelX, Dimens.spacing * 4, Dimens.unit * 4, Align.center, false);
                    } else {
                    
                       

                    // Play runs only while not paused. playing marks that play is on, and the
                    // back key and pause() both check it.
                    if (!paused) {
                        playing = true;
                    
                            // Every ten coins resets the count and picks a mallet or shotgun
                            // reward at random. The popup appears only the first time; later
                            // rewards just turn on the controller's info display.
                            if (gameController.getCoinCount() >= 10) {
                                gameController.setCoinCount(0);
                                rewardIsMallet = random.nextBoolean();
                                gameController.setUseMallet(rewardIsMallet);
                                gameController.armLavaMonster();
                                if (!gameController.isHintShown()) {
                                    showingReward = true;
                                    gameController.setHintShown(true);
                                    
                                } else {
                                    gameController.setInfoVisible(true);
                                    
                                }
                            }
                            // While the popup is up, update is skipped, so the level stays frozen
                            // until OK is released.
                            if (showingReward) {
                                rewardPopup.draw(batch);
                                if (rewardIsMallet) {
                                    malletDisplay.draw(batch);
                                } else {
                                    shotgunDisplay.draw(batch);
                                }
                                okButton.setY(okButtonY);
                            } else {
                                
                                // Touch steering is read only while play is running and no popup
                                // is shown.
                                if (Gdx.input.isTouched()) {
                                    
                                    moveTowardTouch(Gdx.input);
                                }
                                gameController.update();
                                
                                
                            }

                    }
                }

            }
            } else {
                
                // With introDone true and no slide-out, nothing moves, and the menu is just drawn
                // at rest below.
                if (slidingOut) {
                    // titleTargetY plus the title height plus half a spacing equals HEIGHT, so dy
                    // is an eighth of the distance to the top edge.
                    titleImage.setDy((titleImage.getHeight() + Dimens.spacing / 2) / 8f);
                    titleImage.step();
                    startButton.setX(startButton.getX() + (startButton.getWidth() + Dimens.unit * 7 / 2) / 8f);
                    settingsButton.setX(settingsButton.getX()
                            - ((settingsButton.getWidth() * 3f + Dimens.spacing / 4) / 8f));
        
                    infoButton.setX(infoButton.getX()
                            - ((infoButton.getWidth() * 3f + Dimens.spacing / 4) / 8f));
                    
                    leaderboardButton.setX(leaderboardButton.getX()
                            - ((leaderboardButton.getWidth() * 3f + Dimens.spacing / 4) / 8f));
                    
                    // The slide continues until every listed element is fully off-screen.
                    if (titleImage.getY() < Dimens.HEIGHT ||
                            startButton.getX() < Dimens.WIDTH ||
                            settingsButton.getX() > -(settingsButton.getWidth() * 2F + Dimens.spacing / 4) ||
                            infoButton.getX() > -(infoButton.getWidth() + Dimens.spacing / 8)) {
                    
                    } else {
                        // Clearing both flags sends the next frame into the credits, volume or
                        // play branch. The buttons are parked offscreen to be ready for the slide
                        // back in.
                        introDone = false;
                        slidingOut = false;
                        titleImage.setY(Dimens.HEIGHT);
                        startButton.setX(Dimens.WIDTH);
                        settingsButton.setX(-(settingsButton.getWidth() * 3f + Dimens.spacing / 4));
                        infoButton.setX(-(infoButton.getWidth() * 2f + Dimens.spacing / 8));
                        leaderboardButton.setX(-(leaderboardButton.getWidth() * 3f + Dimens.spacing / 8));
                    }
                }
                titleImage.draw(batch);
                // The text is wrapped and centred in an eight-unit box starting one unit in, the
                // same x and width as the title.
                font.draw(batch, "HIGH SCORE - " + ScoreManager.getInstance().getBestScore(), Dimens.unit, startButton.getY() + Dimens.spacing * 3, Dimens.unit * 8, Align.center, true);
                font.draw(batch, "LAST SCORE - " + ScoreManager.getInstance().getLastScore(), Dimens.unit, startButton.getY() + Dimens.spacing * 2, Dimens.unit * 8, Align.center, true);
            }
        }
        batch.end();

        stage.act();
        stage.draw();
    }

    public void pauseMenu() {
        // The paused flag blocks the play branch in render. The score is saved before the host's
        // pause view opens.
        paused = true;
        gameController.saveScore();
        game.showPause();

    }

    public void resumeMenu() {
        paused = false;
        // The controller's frame timer is restarted before play resumes.
        gameController.resetFrameTimer();
    }

    @Override
    public void pause() {
        // The check on the host's pause view keeps repeated calls from saving the score and
        // opening the pause again.
        if (playing && !game.isPauseShown()) {
            pauseMenu();
        }
    }

    public LevelScreen getGameController() {
        return gameController;
    }

    /** Returns the smaller of the two values. */
    public float smaller(float n1, float n2) {
        // When the two values are equal, n2 is returned; it is the same value.
        if (n1 < n2) {
            return n1;
        } else {
            return n2;
        }

    }

    protected void handleBack() {
        // Back is handled in priority order: pause during play, then close credits, then close the
        // volume panel, and only otherwise pass it to the host.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            if (playing) {
                if (!game.isPauseShown()) {
                    
                    pauseMenu();
                }
            } else if (showingCredits) {
                showingCredits = false;
                slidingIn = true;
            } else if (showingVolume) {
                showingVolume = false;
                slidingIn = true;
                // The sliders are moved back off the right edge, where they started.
                musicSlider.setX(Dimens.WIDTH);
                soundSlider.setX(Dimens.WIDTH);
            } else {
                game.onBackPressed();
            }
        }
    }
    public void setSlidingIn(boolean value) {
        slidingIn = value;
        // The score is submitted only when the slide-in is switched on while the player is signed
        // in.
        if (value && game.isSignedIn()) {
            game.submitScore();
        }
    }
}
