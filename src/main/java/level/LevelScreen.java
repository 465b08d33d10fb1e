/*
 * Runs one level of a vertical platform-jumping game. Each call to layout advances the world by
 * one step, and drawContent and drawOverlay render it in two layers. The player jumps from
 * platform to platform while the world scrolls down and a lava layer rises from below. Platforms,
 * enemies, coins and lava rocks come from pools or spawners and go back when they leave the
 * screen. A jet pack turns the player into a flier, during which enemies spawn instead of
 * platforms, and after enough of them a row of platforms ends the flight. The constructor loads
 * assets, but only restartGame builds the platform pool and jet pack template, so it must run
 * before startRound.
 */
package level;

import com.badlogic.gdx.Gdx;

import app.audio.AudioManager;

import callback.Callback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

import platform.Platform;
import platform.PlatformPool;

import player.Player;

import score.ScoreManager;

import rock.Rock;
import rock.RockPool;

import common.AnimationStates;
import common.InfoPanel;
import common.Jetpack;

import animation.Animation;

import collision.Collision;

import config.Dimens;
import config.Ratio;

import spawn.TemplateSpawner;

import sprite.BouncingSprite;
import sprite.SpritePool;

import ui.BaseActor;
import ui.ImageActor;
import ui.ScrollingBackground;
import ui.SpriteActor;

import widget.Widget;

import resources.Assets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

/**
 * Widget supplies root, header, hidden and focusable, which this class sets and reads. root is the
 * Player built in createPlayer, and header is the scrolling background built in loadBackground.
 */
public class LevelScreen extends Widget{
    /**
     * verticalSpeed is the per-step scroll given as dy to every world object. layout zeroes it
     * each step and sets it to minus the player's upward speed while the camera follows the
     * player.
     */
    private float horizontalSpeed = 0,
            verticalSpeed = -Ratio.HOP / 2;
    /**
     * jumpFrame counts doJump calls within one jump, from 0 to 20, and its thresholds 6, 13 and 20
     * pick the rising speed. jumping holds during those calls. jumpFinished holds while airborne
     * after a jump, until handleLanding puts the player on a platform.
     */
    protected int jumpFrame = 0;
    protected boolean jumping = false, jumpFinished = false;
    protected LinkedList activeSprites = new LinkedList();
    /**
     * New platforms are appended either two rows above the last one or as a row at the top edge.
     * The spawner reads the last element as the highest platform, and snapToNextPlatform takes the
     * element after the one stood on as the next one up.
     */
    protected List platforms = new LinkedList();
    /**
     * flightEnding is set when the closing row of platforms is spawned during a flight. layout
     * clears it on any step in which the player is not in the jet pack animation.
     */
    private boolean flightEnding = true;
    /**
     * jumpBoost is added to every rising speed in doJump and is reset to zero on each landing.
     * While it is nonzero, the first two fall bands in handleLanding use a fall speed of zero.
     */
    private float jumpBoost = 0;
    /**
     * gameTime is the progress count: it gains 10 per platform that crumbles or scrolls off and
     * 100 per lava monster hit. bonusScore gains 20 per enemy spawned in flight. score is their
     * sum, recomputed at the start of every layout.
     */
    private long gameTime = 0, bonusScore = 0, score = 0;
    /**
     * moveSpeed is set from outside through setMoveSpeed. layout copies it to the player's dx
     * while airborne or flying, and it is zeroed on landing and in startRound.
     */
    private float moveSpeed = 0;
    private List enemies = new LinkedList();
    /**
     * enemiesSpawned counts enemies spawned since the last closing row; once it passes 8 during a
     * flight, that row is spawned.
     */
    private int enemiesSpawned = 0;
    private List coins = new LinkedList();
    private Assets assets = Assets.getInstance();
    private Random random = new Random();
    private boolean started;

    /**
     * The HOP fractions are lava rise speeds per step, from SMALL_HOP (a fifteenth) to LARGE_HOP
     * (two thirds). TOP_Y and LOW_Y cap the player's top edge on foot and in flight, and
     * DESCEND_STEP covers the gap between them in 30 steps. GROUND_Y is the score text height
     * during play. The SPAWN_GAP values are enemy spacings in flight. NEAR_RANGE is the snap
     * distance, and DRAG_SCALE is the info panel's slide speed.
     */
    private static final float
            SMALL_HOP = Ratio.HOP / 15,
            MEDIUM_HOP = Ratio.HOP / 6,
            HALF_HOP = Ratio.HOP / 2,
            LARGE_HOP = Ratio.HOP * 2 / 3,
            GROUND_Y = Dimens.HEIGHT - Dimens.ROW / 5,
            TOP_Y = Dimens.HEIGHT * 2 / 3,
            LOW_Y = Dimens.HEIGHT / 3,
            DESCEND_STEP = (TOP_Y - LOW_Y) / 30f,
            SPAWN_GAP_A = Dimens.ROW * 6,
            SPAWN_GAP_B = Dimens.ROW * 4.5f,
            ROCK_SPEED_A = Ratio.SPEED * 2,
            ROCK_SPEED_B = Ratio.SPEED * 3 / 4,
            NEAR_RANGE = 3 * Dimens.CELL,
            DRAG_SCALE = -1 * Ratio.SPEED;

    /**
     * Bounds on the distance between the player's center and the lava monster's center; within
     * both, layout switches the player to an attack animation.
     */
    private static float HIT_RANGE_X = 2 * Dimens.CELL,
            HIT_RANGE_Y = Dimens.ROW;

    /**
     * Added to the lava monster's dy only while its fall animation plays.
     */
    private static float GRAVITY_BOOST = -Ratio.HOP;

    /**
     * The lava's own upward speed on top of the scroll. layout picks it from gameTime and sets it
     * to zero during flight.
     */
    private float scrollOffset;
    /**
     * Makes the next spawned platform carry a jet pack. startRound sets it when a cleared platform
     * held an item, and the spawner clears it once used.
     */
    private boolean hasSpecialPlatform;
    private SpriteActor coinSprite;
    private TemplateSpawner coinSpawner;
    private SpriteActor lavaMonster;
    private ImageActor lavaFront, lavaDeep;
    private InfoPanel malletInfo, shotgunInfo;
    private Rock rockTemplate;
    private List rocks;
    private RockPool rockPool;
    private SpriteActor arrowSprite, hundredSprite;
    private boolean firstPlatform, arrowVisible, hundredVisible, infoVisible;
    private BouncingSprite batEnemy, tentacleEnemy, spiderEnemy;
    private SpritePool enemyPool;
    protected PlatformPool platformPool;
    /**
     * Both are written by snapToNextPlatform. While hasTarget holds and no jet pack is active,
     * layout cancels any horizontal move that would carry the player away from targetCenterX.
     */
    private float targetCenterX;
    private boolean hasTarget;
    private Jetpack jetpackItem;
    private SpriteActor jetpackSprite;
    /**
     * flying mirrors whether the player shows the jet pack animation. playerHit is set by an enemy
     * collision and ends the round on the next layout. lavaMonsterArmed waits for a suitable
     * platform, after which lavaMonsterActive holds until the monster leaves the screen.
     */
    private boolean flying, jetpackVisible, hintShown, playerHit, lavaMonsterActive, lavaMonsterArmed, useMallet;
    private BitmapFont scoreFont;
    /**
     * targetHeight caps the player's top edge: TOP_Y on foot, sliding down to LOW_Y in flight.
     * scoreY is where the score text is drawn: GROUND_Y in play, and twice the screen height after
     * reset, which puts the text outside the screen.
     */
    private float targetHeight, spawnGap, scoreY;
    private int coinCount;
    /**
     * lastFrameTime and accumulatedTime measure wall-clock milliseconds between layout calls.
     * jetpackStartTime holds the pickup time of the jet pack and is zeroed when a flight ends or
     * the game restarts.
     */
    private long lastFrameTime, accumulatedTime, jetpackStartTime;

    /**
     * Builds the player, enemies, lava monster, panels, arrows, coins and lava. Platforms, the
     * platform pool and the jet pack item are left to restartGame, because createJetpackItem sizes
     * itself from the first platform.
     */
    public LevelScreen() {
        loadFont();
        createPlayer();
        loadBackground();
        createEnemies();
        createLavaMonster();
        createInfoPanels();
        createArrows();
        createCoins();
        createLava();

        verticalSpeed = -Ratio.HOP / 2;

        this.started = false;
    }

    /**
     * Once the lava's top edge has dropped more than half a row below the screen, puts its top
     * back at the screen's bottom edge with the deep layer stacked right under it. Example: with a
     * lava height of two rows, a Y under minus 2.5 rows is reset to minus 2 rows. layout calls
     * this only in some gameTime bands.
     */
    private void wrapLava() {
        if (lavaFront.getY() + lavaFront.getHeight() < -Dimens.ROW / 2) {
            lavaFront.setY(-lavaFront.getHeight());
            lavaDeep.setY(-lavaFront.getHeight() - lavaDeep.getHeight());
        }
    }

    /**
     * Drops the spent jet pack from the player's center. A random sign picks a sideways drift of a
     * tenth of a cell either way, and a dy of minus a fifth of a row makes it fall. drawOverlay
     * then steps it and hides it once it is fully below the screen.
     */
    private void placeJetpack() {
        jetpackSprite.setPosition(root.getX() + root.getWidth() / 2 - jetpackSprite.getWidth() / 2,
                root.getY() + root.getHeight() / 2 - jetpackSprite.getHeight());

        if(random.nextBoolean()){
            jetpackSprite.setDx(-Dimens.CELL / 10);
        } else {
            jetpackSprite.setDx(Dimens.CELL / 10);
        }
        jetpackSprite.setDy(-Dimens.ROW / 5);
        jetpackVisible = true;
    }

    /**
     * Tests the sprite against each platform in list order and stops at the first overlap. The
     * sprite is put on that platform's top, its vertical speed and the jump counters are zeroed,
     * and the player takes the platform's dx so it rides a moving platform. With no overlap, the
     * sprite falls at a speed chosen from its Callback state. The sprite must implement Callback,
     * and the dx and standing-on updates act on root whatever sprite is passed.
     */
    private void handleLanding(SpriteActor sprite) {
        for (Platform platform : (List<Platform>) platforms)
            if (Collision.intersects(sprite.getRect(), platform.getRect())) {
                ((Callback) sprite).setEnabled(true);
                sprite.setY(platform.getRect().getY() + platform.getRect().getHeight());
                sprite.setDy(0);
                jumpBoost = 0;
                jumpFrame = 0;
                moveSpeed = 0;
                root.setDx(platform.getDx());
                ((Callback) sprite).setMode(0);
                // A cracked platform starts crumbling on landing; layout releases it to the pool
                // once that animation finishes.
                if (platform.getFrame().getKind().equals(AnimationStates.PLATFORM_D)) {
                    AudioManager.getInstance().playSound("rock crumble");
                    platform.selectFrame(AnimationStates.PLATFORM_CRUMBLE);
                } else if (platform.getFrame().getKind().equals(AnimationStates.LAZY_BAT)
                || platform.getFrame().getKind().equals(AnimationStates.LAZY_BAT_SURPRISED)) {
                    // Landing on a lazy bat sets focusable, so the next doJump starts a new jump.
                    // The surprised frame shows until drawContent switches it back to LAZY_BAT.
                    AudioManager.getInstance().playSound("squeaky");
                    platform.selectFrame(AnimationStates.LAZY_BAT_SURPRISED);
                    focusable = true;
                }
                root.setStandingOn(platform);
                jumpFinished = false;
                ((Callback) sprite).setMode(0);
                return;
            }
        // No platform was hit, so the fall speed grows with the Callback state, using the same
        // thresholds 6 and 13 as doJump's jumpFrame. With jumpBoost zero, state 3 gives dy of
        // minus HOP/3, state 10 gives minus 4/3 HOP, and state 15 gives minus 2 HOP.
        if (((Callback) sprite).getState() < 6)
            if (jumpBoost != 0)
                sprite.setDy(Ratio.HOP * -0f / 3);
            else
                sprite.setDy(-Ratio.HOP / 3);
        else if (((Callback) sprite).getState() < 13)
            if (jumpBoost != 0)
                sprite.setDy(Ratio.HOP * -0f / 3);
            else
                sprite.setDy(-Ratio.HOP * 4 / 3);
        else
            sprite.setDy(-Ratio.HOP * 2);
        ((Callback) sprite).start();
    }

    /**
     * One texture at scroll speed 1 covers the whole display. layout later feeds it half the world
     * scroll.
     */
    private void loadBackground() {
        float imageWidth = Gdx.graphics.getWidth(),
                imageHeight = Gdx.graphics.getHeight();
        List speeds = Arrays.asList(1f);
        List frames = Arrays.asList(assets.loadTexture("backgrounds/bg.jpg"));
        header = new ScrollingBackground(0, 0,
                imageWidth, imageHeight, false, speeds, frames);
    }

    /**
     * Builds the jet pack template that the spawner copies onto jet pack platforms, sized to two
     * thirds of the first platform's width. It reads platforms.get(0), so createPlatforms must run
     * first. Type 2 is the value layout checks before starting a flight.
     */
    private void createJetpackItem() {
        List frames = new LinkedList();
        float item = ((Platform) platforms.get(0)).getWidth() * 2f / 3;
        jetpackItem = new Jetpack(0, 0, item, item);
        jetpackItem.setType(2);
        frames.add(assets.loadTexture("items/jet pack.png"));
        jetpackItem.addFrame(new Animation(AnimationStates.IDLE, frames));
        jetpackItem.selectFrame(AnimationStates.IDLE);
        frames.clear();
    }

    /**
     * Builds the coin template: a nine-picture spin as IDLE, plus a COIN_STARS burst that layout
     * selects on pickup. TemplateSpawner makes coin grids from this template and takes coins back
     * when they are collected.
     */
    private void createCoins() {
        Assets assets = Assets.getInstance();
        List frames = new LinkedList();
        float base = Dimens.CELL * 0.8f;
        coinSprite = new SpriteActor(0, 0, base, base);
        frames.add(assets.loadTexture("coins/coin 1.png"));
        frames.add(assets.loadTexture("coins/coin 2.png"));
        frames.add(assets.loadTexture("coins/coin 3.png"));
        frames.add(assets.loadTexture("coins/coin 4.png"));
        frames.add(assets.loadTexture("coins/coin 5.png"));
        frames.add(assets.loadTexture("coins/coin 6.png"));
        frames.add(assets.loadTexture("coins/coin 7.png"));
        frames.add(assets.loadTexture("coins/coin 8.png"));
        frames.add(assets.loadTexture("coins/coin 9.png"));
        Animation coin = new Animation(AnimationStates.IDLE, frames);
        coinSprite.addFrame(coin);
        coinSprite.setFrame(coin);
        frames.clear();
        frames.add(assets.loadTexture("coins/stars 1.png"));
        frames.add(assets.loadTexture("coins/stars 2.png"));
        frames.add(assets.loadTexture("coins/stars 3.png"));
        frames.add(assets.loadTexture("coins/stars 4.png"));

        Animation stars = new Animation(AnimationStates.COIN_STARS, frames);
        coinSprite.addFrame(stars);
        coinSpawner = new TemplateSpawner(coinSprite);
    }

    /**
     * Builds the three enemy templates for SpritePool: a two-cell bat marked as moving, a
     * four-cell tentacle marked as not moving, and a three-cell spider drawn over a web shadow.
     * Each selects its IDLE animation before going to the pool.
     */
    private void createEnemies() {
        List frames = new LinkedList();
        float base = Dimens.CELL * 2f;
        batEnemy = new BouncingSprite(0, 0, base, base);
        batEnemy.setInset(batEnemy.getWidth() / 5, batEnemy.getHeight() * 3f / 7);
        batEnemy.setMoving(true);
        frames.add(assets.loadTexture("enemies/bat/enemy bat 1.png"));
        frames.add(assets.loadTexture("enemies/bat/enemy bat 2.png"));
        frames.add(assets.loadTexture("enemies/bat/enemy bat 3.png"));
        frames.add(assets.loadTexture("enemies/bat/enemy bat 2.png"));
        Animation bat = new Animation(AnimationStates.IDLE, frames);
        batEnemy.addFrame(bat);
        batEnemy.selectFrame(AnimationStates.IDLE);
        frames.clear();

        base = Dimens.CELL * 4f;
        tentacleEnemy = new BouncingSprite(0, 0, base, base);
        tentacleEnemy.setInset(tentacleEnemy.getWidth() / 5, tentacleEnemy.getHeight() * 3f / 7);
        tentacleEnemy.setMoving(false);
        frames.add(assets.loadTexture("enemies/tentacle/t 1.png"));
        frames.add(assets.loadTexture("enemies/tentacle/t 2.png"));
        frames.add(assets.loadTexture("enemies/tentacle/t 3.png"));
        frames.add(assets.loadTexture("enemies/tentacle/t 4.png"));
        frames.add(assets.loadTexture("enemies/tentacle/t 5.png"));
        frames.add(assets.loadTexture("enemies/tentacle/t 6.png"));
        frames.add(assets.loadTexture("enemies/tentacle/t 7.png"));
        frames.add(assets.loadTexture("enemies/tentacle/t 8.png"));
        Animation tentacle = new Animation(AnimationStates.IDLE, frames);
        tentacleEnemy.addFrame(tentacle);
        tentacleEnemy.selectFrame(AnimationStates.IDLE);
        frames.clear();

        base = Dimens.CELL * 3f;
        spiderEnemy = new BouncingSprite(0, 0, base, base);
        spiderEnemy.setInset(spiderEnemy.getWidth() * 2f / 5, spiderEnemy.getHeight() * 2f / 5);
        spiderEnemy.setShadow(new ImageActor(0, 0, base, base,
                assets.loadTexture("enemies/spider/web.png")));
        frames.add(assets.loadTexture("enemies/spider/spider 1.png"));
        frames.add(assets.loadTexture("enemies/spider/spider 2.png"));
        frames.add(assets.loadTexture("enemies/spider/spider 3.png"));
        Animation spider = new Animation(AnimationStates.IDLE, frames);
        spiderEnemy.addFrame(spider);
        spiderEnemy.selectFrame(AnimationStates.IDLE);
        frames.clear();

        enemyPool = new SpritePool(batEnemy, tentacleEnemy, spiderEnemy);
    }

    private void loadFont() {
        scoreFont = Assets.getInstance().getFont(1);
    }

    /**
     * lavaFront is twice the screen width and starts one screen width to the left. Since layout
     * snaps it back to minus WIDTH whenever its X reaches 0, its X stays between minus WIDTH and 0
     * and it spans the whole screen as it slides. lavaDeep starts one screen below and fills the
     * space under the surface.
     */
    private void createLava() {
        lavaFront = new ImageActor(-Dimens.WIDTH, 0, Dimens.WIDTH * 2, Dimens.ROW * 2, assets.loadTexture("backgrounds/lava.png"));
        lavaFront.setDx(Ratio.SPEED / 2);
        lavaDeep = new ImageActor(0, -Dimens.HEIGHT, Dimens.WIDTH, Dimens.HEIGHT, assets.loadTexture("backgrounds/lava deep.png"));
    }

    /**
     * The idle animation repeats each picture three times, so the pose changes every third frame.
     * The end of the throw animation is when layout launches a rock, and the fall animation plays
     * after a hit. The rock template is half the monster's size and feeds rockPool.
     */
    private void createLavaMonster() {
        Assets assets = Assets.getInstance();
        List frames = new LinkedList();
        float base = Dimens.CELL * 4;
        lavaMonster = new SpriteActor(0, 0, base, base);
        frames.add(assets.loadTexture("lava monster/lava monster 1.png"));
        frames.add(assets.loadTexture("lava monster/lava monster 1.png"));
        frames.add(assets.loadTexture("lava monster/lava monster 1.png"));
        frames.add(assets.loadTexture("lava monster/lava monster 2.png"));
        frames.add(assets.loadTexture("lava monster/lava monster 2.png"));
        frames.add(assets.loadTexture("lava monster/lava monster 2.png"));
        frames.add(assets.loadTexture("lava monster/lava monster 1.png"));
        frames.add(assets.loadTexture("lava monster/lava monster 1.png"));
        frames.add(assets.loadTexture("lava monster/lava monster 1.png"));

        Animation out = new Animation(AnimationStates.IDLE, frames);
        out.setFrameTime(75);
        lavaMonster.addFrame(out);
        lavaMonster.setFrame(out);
        frames.clear();
        frames.add(assets.loadTexture("lava monster/throw 1.png"));
        frames.add(assets.loadTexture("lava monster/throw 2.png"));
        frames.add(assets.loadTexture("lava monster/throw 3.png"));
        out = new Animation(AnimationStates.LAVA_MONSTER_THROW, frames);
        out.setFrameTime(60);
        lavaMonster.addFrame(out);
        frames.clear();
        frames.add(assets.loadTexture("lava monster/fall 1.png"));
        frames.add(assets.loadTexture("lava monster/fall 2.png"));
        frames.add(assets.loadTexture("lava monster/fall 3.png"));
        frames.add(assets.loadTexture("lava monster/fall 2.png"));
        out = new Animation(AnimationStates.LAVA_MONSTER_FALL, frames);
        out.setFrameTime(65);
        lavaMonster.addFrame(out);
        frames.clear();

        lavaMonsterActive = false;
        lavaMonsterArmed = false;

        base = base / 2;
        rockTemplate = new Rock(0, 0, base, base);
        frames.add(assets.loadTexture("lava monster/lava rock.png"));
        frames.add(assets.loadTexture("lava monster/lava rock.png"));
        rockTemplate.addFrame(new Animation(AnimationStates.IDLE, frames));
        rockTemplate.selectFrame(AnimationStates.IDLE);
        rocks = new LinkedList();
        rockPool = new RockPool(rockTemplate);
    }

    /**
     * Builds one platform carrying all six looks (plain, cracked, crumbling, lazy bat, surprised
     * and PLATFORM_2) and gives it to PlatformPool as the template. A copy, centered two cells up,
     * becomes the first platform, and the player is placed standing on it. The falling jet pack
     * sprite is sized from this platform as well.
     */
    private void createPlatforms() {
        List frames = new LinkedList();
        float base = Dimens.CELL * 2;
        Platform rootPlatform = new Platform(0, 0, base, base);
        frames.add(assets.loadTexture("platforms/platform.png"));
        rootPlatform.addFrame(new Animation(AnimationStates.PLATFORM, frames));
        rootPlatform.selectFrame(AnimationStates.PLATFORM);
        frames.clear();

        frames.add(assets.loadTexture("platforms/platform d.png"));
        rootPlatform.addFrame(new Animation(AnimationStates.PLATFORM_D, frames));
        frames.clear();

        frames.add(assets.loadTexture("platforms/platform de 1.png"));
        frames.add(assets.loadTexture("platforms/platform de 2.png"));
        frames.add(assets.loadTexture("platforms/platform de 3.png"));
        frames.add(assets.loadTexture("platforms/platform de 4.png"));
        frames.add(assets.loadTexture("platforms/platform de 5.png"));
        frames.add(assets.loadTexture("platforms/platform de 6.png"));
        frames.add(assets.loadTexture("platforms/platform de 7.png"));
        frames.add(assets.loadTexture("platforms/platform de 8.png"));
        frames.add(assets.loadTexture("platforms/platform de 9.png"));
        frames.add(assets.loadTexture("platforms/platform de 10.png"));
        frames.add(assets.loadTexture("platforms/platform de 11.png"));
        rootPlatform.addFrame(new Animation(AnimationStates.PLATFORM_CRUMBLE, frames));
        frames.clear();

        frames.add(assets.loadTexture("platforms/lazy bat 1.png"));
        frames.add(assets.loadTexture("platforms/lazy bat 2.png"));
        frames.add(assets.loadTexture("platforms/lazy bat 3.png"));
        frames.add(assets.loadTexture("platforms/lazy bat 2.png"));
        rootPlatform.addFrame(new Animation(AnimationStates.LAZY_BAT, frames));
        frames.clear();

        frames.add(assets.loadTexture("platforms/lazy bat surprised.png"));
        Animation surprised = new Animation(AnimationStates.LAZY_BAT_SURPRISED, frames);
        // The single surprised picture is held for 900; this is how long a lazy bat stays startled
        // before drawContent restores LAZY_BAT.
        surprised.setFrameTime(900);
        rootPlatform.addFrame(surprised);
        frames.clear();

        frames.add(assets.loadTexture("platforms/platform 2.png"));
        rootPlatform.addFrame(new Animation(AnimationStates.PLATFORM_2, frames));
        frames.clear();

        platformPool = new PlatformPool(rootPlatform);
        // The pool keeps the template itself, and only this copy enters the platforms list.
        rootPlatform = new Platform(rootPlatform);
        rootPlatform.setPosition(Dimens.WIDTH / 2 - base / 2, Dimens.CELL * 2);
        platforms.add(rootPlatform);
        // The player's Y is the platform's top minus the player's inset Y, which puts the player
        // on that top.
        root.setY(rootPlatform.getRect().getY() + rootPlatform.getRect().getHeight() - root.getInsetY());
        float height = ((Platform) platforms.get(0)).getWidth() * 2f / 3;
        jetpackSprite = new SpriteActor(0, 0, height, height);
        // Spin is set once here; placeJetpack only sets position and speed when the jet pack is
        // dropped.
        jetpackSprite.setSpin(2);
        frames.add(assets.loadTexture("items/jet pack.png"));
        jetpackSprite.addFrame(new Animation(AnimationStates.IDLE, frames));
        jetpackSprite.selectFrame(AnimationStates.IDLE);
        frames.clear();
        jetpackVisible = false;
    }

    /**
     * Creates the player above the screen, twice as wide as tall, with idle, jump, jet pack and
     * two weapon attack animations. layout treats index 5 of either attack animation as the moment
     * a lava monster is hit.
     */
    private void createPlayer() {
        List frames = new ArrayList();
        float height = Dimens.CELL * 2.67f,
                width = height * 2;

        root = new Player(Dimens.WIDTH / 2 - width / 2, Dimens.HEIGHT * 2, width, height);
        root.setInset(root.getWidth() * 2.5f / 6, 0);
        frames.add(assets.loadTexture("player/idle right 1.png"));
        frames.add(assets.loadTexture("player/idle right 2.png"));
        frames.add(assets.loadTexture("player/idle right 3.png"));
        frames.add(assets.loadTexture("player/idle right 4.png"));
        frames.add(assets.loadTexture("player/idle right 5.png"));
        frames.add(assets.loadTexture("player/idle right 6.png"));
        frames.add(assets.loadTexture("player/idle right 7.png"));
        frames.add(assets.loadTexture("player/idle right 8.png"));
        frames.add(assets.loadTexture("player/idle right 9.png"));
        frames.add(assets.loadTexture("player/idle right 10.png"));
        root.addFrame(new Animation(AnimationStates.IDLE, frames));
        root.selectFrame(AnimationStates.IDLE);
        frames.clear();

        frames.add(assets.loadTexture("player/jump right 1.png"));
        frames.add(assets.loadTexture("player/jump right 2.png"));
        frames.add(assets.loadTexture("player/jump right 3.png"));
        frames.add(assets.loadTexture("player/jump right 4.png"));
        frames.add(assets.loadTexture("player/jump right 5.png"));
        frames.add(assets.loadTexture("player/jump right 6.png"));
        frames.add(assets.loadTexture("player/jump right 7.png"));
        frames.add(assets.loadTexture("player/jump right 8.png"));
        frames.add(assets.loadTexture("player/jump right 9.png"));
        frames.add(assets.loadTexture("player/jump right 10.png"));
        Animation jumping = new Animation(AnimationStates.JUMP, frames);
        root.addFrame(jumping);
        frames.clear();

        frames.add(assets.loadTexture("player/jet pack 1.png"));
        frames.add(assets.loadTexture("player/jet pack 2.png"));
        frames.add(assets.loadTexture("player/jet pack 3.png"));
        frames.add(assets.loadTexture("player/jet pack 2.png"));
        Animation jetpack = new Animation(AnimationStates.JETPACK, frames);
        root.addFrame(jetpack);
        frames.clear();

        frames.add(assets.loadTexture("weapon attack/1.png"));
        frames.add(assets.loadTexture("weapon attack/mallet/2.png"));
        frames.add(assets.loadTexture("weapon attack/mallet/3.png"));
        frames.add(assets.loadTexture("weapon attack/mallet/4.png"));
        frames.add(assets.loadTexture("weapon attack/mallet/5.png"));
        frames.add(assets.loadTexture("weapon attack/mallet/6.png"));
        frames.add(assets.loadTexture("weapon attack/mallet/7.png"));
        frames.add(assets.loadTexture("weapon attack/mallet/7.png"));
        frames.add(assets.loadTexture("weapon attack/mallet/6.png"));
        Animation mallet = new Animation(AnimationStates.MALLET_ATTACK, frames);
        mallet.setFrameTime(35);
        root.addFrame(mallet);
        frames.clear();

        frames.add(assets.loadTexture("weapon attack/1.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/2.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/3.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/4.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/5.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/6.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/6.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/7.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/7.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/6.png"));
        frames.add(assets.loadTexture("weapon attack/shotgun/6.png"));
        Animation shotgun = new Animation(AnimationStates.SHOTGUN_ATTACK, frames);
        shotgun.setFrameTime(25);
        root.addFrame(shotgun);
        frames.clear();

        playerHit = false;
    }

    /**
     * The arrow marks the first platform the spawner adds and is hidden on the first jump. The 100
     * sprite shows over a defeated lava monster until its five pictures finish.
     */
    private void createArrows() {
        Assets assets = Assets.getInstance();
        List frames = new LinkedList();
        float base = Dimens.CELL * 3;
        arrowSprite = new SpriteActor(0, 0, base, base);
        frames.add(assets.loadTexture("gui/arrow 1.png"));
        frames.add(assets.loadTexture("gui/arrow 2.png"));
        frames.add(assets.loadTexture("gui/arrow 3.png"));
        frames.add(assets.loadTexture("gui/arrow 2.png"));
        Animation arrow = new Animation(AnimationStates.IDLE, frames);
        arrow.setFrameTime(100);
        arrowSprite.addFrame(arrow);
        arrowSprite.setFrame(arrow);
        frames.clear();

        base = Dimens.CELL * 2;
        hundredSprite = new SpriteActor(0, 0, base, base);
        frames.add(assets.loadTexture("gui/100 1.png"));
        frames.add(assets.loadTexture("gui/100 2.png"));
        frames.add(assets.loadTexture("gui/100 3.png"));
        frames.add(assets.loadTexture("gui/100 4.png"));
        frames.add(assets.loadTexture("gui/100 5.png"));
        arrow = new Animation(AnimationStates.IDLE, frames);
        arrow.setFrameTime(90);
        hundredSprite.addFrame(arrow);
        hundredSprite.setFrame(arrow);
        frames.clear();
        arrowVisible = true;
        firstPlatform = true;
        hundredVisible = false;
    }

    /**
     * Both panels start at the right screen edge, 8.2 rows up, three times as wide as tall.
     * setInfoVisible starts the chosen one sliding, and drawOverlay hides it once it reports done.
     */
    private void createInfoPanels() {
        Assets assets = Assets.getInstance();
        float panelHeight = (float) Dimens.ROW * 0.9f,
                panelWidth = 3f * panelHeight,
                panelY = (float) Dimens.ROW * 8.2f;
        //mallet panel
        malletInfo = new InfoPanel(Dimens.WIDTH, panelY, panelWidth, panelHeight,
                assets.loadTexture("gui/mallet info.png"));
        shotgunInfo = new InfoPanel(Dimens.WIDTH, panelY, panelWidth, panelHeight,
                assets.loadTexture("gui/shotgun info.png"));
        hintShown = false;
    }

    /**
     * Flight is read from the player's current animation, so any code that selects JETPACK on the
     * player starts a flight on the next layout.
     */
    public boolean isJetpackActive() {
        return root.getFrame().getKind().equals(AnimationStates.JETPACK);
    }

    public boolean isHintShown() {
        return hintShown;
    }

    /**
     * Looks up the platform after the one the player stands on. If that platform is still and its
     * center lies within NEAR_RANGE of playerCenter, returns the center and sets hasTarget;
     * otherwise returns 0 with hasTarget false. A platform absent from the list gives indexOf of
     * minus 1, which the nextIndex check rejects. targetCenterX is written for any still next
     * platform, even out of range. Example: with a cell of 40, a center 100 away is taken and one
     * 130 away is not.
     */
    public float snapToNextPlatform(float playerCenter) {
        float target = 0;
        hasTarget = false;
        if (platforms.size() != 0 && root.getPlatform() != null) {
            int nextIndex = platforms.indexOf(root.getPlatform()) + 1;
            if (nextIndex > 0 && nextIndex < platforms.size()) {
                Platform next = (Platform) platforms.get(nextIndex);
                if (next != null && !next.isMoving() &&
                        Math.abs(playerCenter - (targetCenterX = next.getX() + next.getWidth() / 2)) <= NEAR_RANGE) {
                    target = targetCenterX;
                    hasTarget = true;
                }
            }
        }
        return target;
    }

    /**
     * layout calls this on each step the player is not flying. A set focusable starts a jump when
     * the player is neither jumping nor airborne, then is cleared and hides the arrow. During a
     * jump, 6 calls give dy of 2 HOP, 7 give 4/3 HOP and 7 give HOP/3, each plus jumpBoost, about
     * 23.7 HOP in sum. The 21st call ends the jump and leaves dy as it was. Outside a jump, each
     * call marks jumpFinished and lets handleLanding either land the player, which clears the
     * flag, or set a fall speed.
     */
    public void doJump() {
        if (focusable) {
            if (!jumping && !jumpFinished) {
                jumping = true;
            }
            focusable = false;
            arrowVisible = false;
        }
        if (jumping) {
            if (jumpFrame < 6) {
                jumpFrame++;
                root.setDy(jumpBoost + Ratio.HOP * 2);
            } else if (jumpFrame < 13) {
                jumpFrame++;
                root.setDy(jumpBoost + Ratio.HOP * 4 / 3);
            } else if (jumpFrame < 20) {
                jumpFrame++;
                root.setDy(jumpBoost + Ratio.HOP / 3);
            } else {
                jumpFrame = 0;
                jumping = false;
                jumpFinished = true;
                root.setMode(0);
            }
        } else {
            jumpFinished = true;
            handleLanding(root);
        }
    }

    public void clearCoinList() {
        coins.clear();
    }

    /**
     * Draws the world layer back to front: lava monster, platforms with their items, enemies, then
     * rocks. It also advances platform and item animations, and it returns a lazy bat whose
     * surprised frame has finished to LAZY_BAT, so these changes happen while drawing rather than
     * in layout.
     */
    @Override
    protected void drawContent(SpriteBatch renderer) {
        if (lavaMonsterActive) {
            lavaMonster.draw(renderer);
        }

        for (Platform platform : (List<Platform>) platforms) {
            if (platform.getFrame().getKind().equals(AnimationStates.LAZY_BAT_SURPRISED) && platform.getFrame().isFinished()) {
                platform.updateFrame();
                platform.selectFrame(AnimationStates.LAZY_BAT);
            }
            platform.update();
            platform.draw(renderer);
            if (platform.getItem() != null) {
                platform.getItem().update();
                platform.getItem().draw(renderer);
            }
        }

        for (BouncingSprite enemy : (List<BouncingSprite>) enemies) {
            enemy.draw(renderer);
        }
        for (Rock rock : (List<Rock>) rocks) {
            rock.draw(renderer);
        }
    }

    /**
     * Draws the overlay layer: the score centered in an eight-cell box, the falling jet pack, the
     * coins, the lava after them, the weapon info panel, the arrow and the 100 sprite. The dropped
     * jet pack is stepped here rather than in layout, so it moves only on draw calls.
     */
    @Override
    protected void drawOverlay(SpriteBatch renderer) {
        scoreFont.draw(renderer, String.valueOf(score), Dimens.CELL, scoreY, Dimens.CELL * 8, Align.center, true);
        if (jetpackVisible) {
            jetpackSprite.step();
            jetpackSprite.update();
            jetpackSprite.draw(renderer);
            if (jetpackSprite.getY() + jetpackSprite.getHeight() < 0) {
                jetpackVisible = false;
            }
        }
        for (SpriteActor coin : (List<SpriteActor>) coins) {
            coin.draw(renderer);
        }
        lavaFront.draw(renderer);
        lavaDeep.draw(renderer);
        if (infoVisible) {
            if (useMallet) {
                malletInfo.draw(renderer);
                // The flag drops as soon as the panel reports done, and layout then stops stepping
                // it.
                infoVisible = !malletInfo.isDone();
            } else {
                shotgunInfo.draw(renderer);
                infoVisible = !shotgunInfo.isDone();
            }
        }
        if (arrowVisible) {
            arrowSprite.draw(renderer);
        }
        if (hundredVisible) {
            hundredSprite.draw(renderer);
        }
    }


    /**
     * Hides the round: the player goes above the screen, every object list is emptied, the panels
     * return to the right edge, and the arrow and score text are hidden. score is left as it was.
     */
    public void reset() {
        resetPlayerPosition();
        platforms.clear();
        enemies.clear();
        coins.clear();
        rocks.clear();
        lavaMonsterActive = false;
        infoVisible = false;
        malletInfo.setX(Dimens.WIDTH);
        shotgunInfo.setX(Dimens.WIDTH);
        arrowVisible = false;
        scoreY = Dimens.HEIGHT * 2;
    }

    public void clearPlatforms() {
        platforms.clear();
        coins.clear();
    }

    public void resetPlayerPosition() {
        root.setX(Dimens.WIDTH / 2 - root.getWidth() / 2);
        root.setY(Dimens.HEIGHT * 2);
        root.setDx(0);
        root.setDy(0);
        root.selectFrame(AnimationStates.IDLE);
        playerHit = false;
    }

    /**
     * Rebuilds every level object for a new game and zeroes score, timers and counters.
     * createPlatforms must run before createJetpackItem, which sizes the item from
     * platforms.get(0). After reset has emptied the list, the new first platform is that element.
     * started stays false until startRound.
     */
    public void restartGame() {
        resetPlayerPosition();
        flightEnding = false;
        flying = false;
        jetpackStartTime = 0;
        targetHeight = TOP_Y;
        createPlatforms();
        createJetpackItem();
        createEnemies();
        createLavaMonster();
        createInfoPanels();
        createArrows();
        createCoins();
        enemiesSpawned = 0;
        createLava();
        scoreY = GROUND_Y;
        score = bonusScore = gameTime = 0;
        verticalSpeed = -Ratio.HOP / 2;
        resetTimer();
        hasSpecialPlatform = false;
        started = false;
    }

    /**
     * Restarts the frame clock, so the next layout does not count time spent paused.
     */
    public void resetFrameTimer(){
        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Begins play. On foot, it first notes whether a cleared platform held an item, so the next
     * spawned platform gets a jet pack, then places one plain platform whose top meets the
     * player's feet under TOP_Y. In flight it clears the enemies and uses LOW_Y instead. In both
     * cases input stays off until focusable is set again, and the lava is placed just under the
     * screen. The on-foot branch needs platformPool, which only restartGame creates.
     */
    public void startRound() {
        if (!flying) {
            for (Platform platform : (List<Platform>) platforms) {
                if (platform.getItem() != null) {
                    hasSpecialPlatform = true;
                    break;
                }
            }
            platforms.clear();
            targetHeight = TOP_Y;
            Platform rootPlatform = platformPool.obtain();
            rootPlatform.setBonus(false);
            rootPlatform.selectFrame(AnimationStates.PLATFORM);
            rootPlatform.setPosition(Dimens.WIDTH / 2 - rootPlatform.getWidth() / 2,
                    targetHeight - root.getHeight() - rootPlatform.getHeight());
            platforms.add(rootPlatform);
            root.selectFrame(AnimationStates.IDLE);
        } else {
            enemies.clear();
            targetHeight = LOW_Y;
            root.selectFrame(AnimationStates.JETPACK);
        }
        playerHit = hidden = focusable = false;
        moveSpeed = 0;
        root.setPosition(Dimens.WIDTH / 2 - root.getWidth() / 2,
                targetHeight - root.getHeight());
        lavaFront.setY(-lavaFront.getHeight());
        lavaDeep.setY(lavaFront.getY() - lavaDeep.getHeight());
        started = true;
    }

    /**
     * Always stores the last score, and replaces the best only when the new score is strictly
     * higher, so a tie keeps the stored best.
     */
    public void saveScore(){
        ScoreManager.getInstance().setLastScore(score);
        if(score > ScoreManager.getInstance().getBestScore()){
            ScoreManager.getInstance().setBestScore(score);
        }
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    /**
     * Takes effect on the next layout, which copies it to the player while airborne or flying.
     */
    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public void setUseMallet(boolean useMallet) {
        this.useMallet = useMallet;
    }

    public void setHintShown(boolean hintShown) {
        this.hintShown = hintShown;
    }

    public void setStarted(boolean ready) {
        this.started = ready;
    }

    /**
     * Besides setting the flag, unpauses the panel for the current weapon and gives it DRAG_SCALE,
     * one SPEED per step toward the left, so it slides in from the right edge. setUseMallet must
     * be called first, because the weapon choice is read here.
     */
    public void setInfoVisible(boolean infoVisible) {
        this.infoVisible = infoVisible;
        if(useMallet) {
            malletInfo.setPaused(false);
            malletInfo.setDx(DRAG_SCALE);
        } else {
            shotgunInfo.setPaused(false);
            shotgunInfo.setDx(DRAG_SCALE);
        }
    }

    public void resetTimer(){
        accumulatedTime = 0;
        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Advances the level one step in a fixed order: death check, flight state, lava speed, player
     * movement and camera, enemies, platforms and items, flight end or enemy spawning, platform
     * spawning, coins, lava monster and rocks, then lava, background and overlays. Every world
     * object takes verticalSpeed as its dy after the player has moved, so all of them scroll by
     * the same amount in that step.
     */
    @Override
    protected void layout() {
        // Refreshed before the death check, so saveScore stores the score including the previous
        // step's gains.
        score = gameTime + bonusScore;
        // The round ends when the player's top falls below the screen or below the lava's top
        // edge, or after an enemy hit flagged on an earlier call. hidden is set, the score is
        // saved and nothing else moves.
        if (root.getY() + root.getHeight() <= 0 || root.getY() + root.getHeight() < lavaFront.getY() + lavaFront.getHeight() || playerHit) {
            hidden = true;
            saveScore();
            return;
        }

        // Elapsed time is summed from the last call; resetTimer or resetFrameTimer should run
        // after a pause, or the pause is counted.
        long currentTime = System.currentTimeMillis();
        accumulatedTime += currentTime - lastFrameTime;
        lastFrameTime = currentTime;

        // Flight is derived from the player's animation. Landing in any other frame also clears
        // flightEnding, which the row of PLATFORM_2 platforms sets to end a flight.
        if (root.getFrame().getKind().equals(AnimationStates.JETPACK)) {
            flying = true;
        } else {
            flying = false;
            flightEnding = false;
        }
        // Starts each step at zero and becomes negative below only when the camera follows the
        // player upward.
        verticalSpeed = 0;
        // Lava rising speed depends on the score reached so far
        if (gameTime < 250) {
            scrollOffset = SMALL_HOP;
        } else if (gameTime < 300) {
            wrapLava();
            scrollOffset = MEDIUM_HOP;
        } else if (gameTime < 500) {
            scrollOffset = MEDIUM_HOP;
        } else if (gameTime < 600) {
            wrapLava();
            scrollOffset = HALF_HOP;
        } else if (gameTime < 900) {
            wrapLava();
            scrollOffset = SMALL_HOP;
        } else if (gameTime < 1600) {
            scrollOffset = HALF_HOP;
        } else if (gameTime < 1650) {
            wrapLava();
            scrollOffset = HALF_HOP;
        } else if (gameTime < 1800) {
            scrollOffset = LARGE_HOP;
        } else if (gameTime < 1880) {
            wrapLava();
            scrollOffset = HALF_HOP;
        } else if (gameTime < 2500) {
            scrollOffset = MEDIUM_HOP;
        } else if (gameTime < 2650) {
            wrapLava();
            scrollOffset = MEDIUM_HOP;
        } else if (gameTime < 3200) {
            wrapLava();
            scrollOffset = SMALL_HOP;
        } else if (gameTime < 3350) {
            wrapLava();
            scrollOffset = MEDIUM_HOP;
        } else if (gameTime < 4000) {
            scrollOffset = LARGE_HOP;
        } else if (gameTime < 4200) {
            wrapLava();
            scrollOffset = HALF_HOP;
        } else if (gameTime < 5000) {
            scrollOffset = MEDIUM_HOP;
        } else if (gameTime < 5600) {
            wrapLava();
            scrollOffset = MEDIUM_HOP;
        } else if (gameTime < 6000) {
            scrollOffset = MEDIUM_HOP;
        } else {
            wrapLava();
            scrollOffset = HALF_HOP;
        }

        // In flight the player rises at a steady HOP and steers with moveSpeed; on foot, doJump
        // moves the jump on or handles landing and falling.
        if (flying) {
            root.setDx(moveSpeed);
            root.setDy(Ratio.HOP);
        } else {
            doJump();
        }

        // Example: with the next platform centered at 200 and the player's center at 180 moving
        // left, dx is set to 0. A move to the right, toward the target, is kept.
        if (!isJetpackActive() && hasTarget){
            float playerCenter = root.getX() + root.getWidth() / 2;
            if((playerCenter < targetCenterX && root.getDx() < 0) ||
                    (playerCenter > targetCenterX && root.getDx() > 0)) {
                root.setDx(0);
            }
        }

        // If the player's rectangle crosses either screen edge, the player is moved back by
        // setting X from the edge and the inset, so the rectangle stays on screen.
        root.step();
        if (root.getRect().getX() < 0) {
            root.setX(-root.getInsetX());
        } else if (root.getRect().getX() + root.getRect().getWidth() > Dimens.WIDTH) {
            root.setX(Dimens.WIDTH - root.getWidth() + root.getInsetX());
        }
        // In flight the cap slides from TOP_Y down by DESCEND_STEP each step and reaches LOW_Y
        // after about 30 steps, so the player rides lower while enemies arrive from the top edge.
        // On foot the cap is TOP_Y.
        if (flying && targetHeight > LOW_Y) {
            targetHeight -= DESCEND_STEP;
        } else if (!flying) {
            targetHeight = TOP_Y;
        }
        // Camera follow: while flying, or above mid screen and rising, the world scrolls down by
        // the player's rise. The player is clamped only once its top passes the cap. Example:
        // rising at 2 HOP above mid screen gives verticalSpeed of minus 2 HOP, so every platform
        // moves down 2 HOP this step.
        if ((flying || root.getY() > Dimens.HEIGHT / 2) && root.getDy() > 0) {
            verticalSpeed = -root.getDy();
            if (root.getY() + root.getHeight() > targetHeight) {
                root.setY(targetHeight - root.getHeight());
            }
        } else if (!flying) {
            verticalSpeed = 0;
        }
        // On foot, an idle lava monster within both hit ranges of the player's center triggers the
        // attack animation for the chosen weapon. Otherwise the player shows JUMP in the air and
        // IDLE on a platform. Only in the air does moveSpeed steer the player and set its facing.
        if (!flying) {
            if (jumping || jumpFinished) {
                if (lavaMonsterActive && lavaMonster.getFrame().getKind().equals(AnimationStates.IDLE)
                && Math.abs((root.getX() + root.getWidth() / 2) - lavaMonster.getX() - lavaMonster.getWidth() / 2) <= HIT_RANGE_X &&
                        Math.abs(root.getY() + root.getHeight() / 2 - lavaMonster.getY() - lavaMonster.getHeight() / 2) <= HIT_RANGE_Y){
                    if(useMallet) {
                        root.selectFrame(AnimationStates.MALLET_ATTACK);
                    } else {
                        root.selectFrame(AnimationStates.SHOTGUN_ATTACK);
                    }
                } else {
                    root.selectFrame(AnimationStates.JUMP);
                }
                root.setDx(moveSpeed);
                root.setFlipX(moveSpeed < 0);
            } else {
                if (lavaMonsterActive && lavaMonster.getFrame().getKind().equals(AnimationStates.IDLE)
                        && Math.abs((root.getX() + root.getWidth() / 2) - lavaMonster.getX() - lavaMonster.getWidth() / 2) <= HIT_RANGE_X &&
                        Math.abs(root.getY() + root.getHeight() / 2 - lavaMonster.getY() - lavaMonster.getHeight() / 2) <= HIT_RANGE_Y) {
                    if (useMallet) {
                        root.selectFrame(AnimationStates.MALLET_ATTACK);
                    } else {
                        root.selectFrame(AnimationStates.SHOTGUN_ATTACK);
                    }
                } else {
                    root.selectFrame(AnimationStates.IDLE);
                }
            }
        } else {
            root.setDx(moveSpeed);
            root.setFlipX(moveSpeed < 0);
        }

        // Enemies scroll with the world and return to the pool once fully below the screen. A hit
        // stops the loop at once, and the round ends on the next layout.
        ListIterator enemyIterator = enemies.listIterator();
        while (enemyIterator.hasNext()) {
            BouncingSprite enemy = (BouncingSprite) enemyIterator.next();
            enemy.update();
            enemy.setDy(verticalSpeed);
            enemy.step();
            if (enemy.isMoving()) {
                enemy.setFlipX(enemy.getDx() < 0);
            }
            if (Collision.hits(root, enemy)) {
                playerHit = true;
                break;
            } else if (enemy.getY() + enemy.getHeight() < 0) {
                enemyPool.release(enemy);
                enemyIterator.remove();
            }
        }

        // Each platform scrolls with the world, and a lazy bat faces its direction of travel. A
        // platform leaves the list and goes back to the pool when its crumble animation finishes
        // or when it is fully below the screen; each removal adds 10 to gameTime. A crumbled
        // platform is restarted and set back to PLATFORM_D before release.
        ListIterator platformIterator = platforms.listIterator();
        while (platformIterator.hasNext()) {
            Platform platform = (Platform) platformIterator.next();
            platform.setDy(verticalSpeed);
            platform.step();
            platform.setFlipX(platform.getFrame().getKind().equals(AnimationStates.LAZY_BAT) && platform.getDx() < 0);
            if (platform.getFrame().getKind().equals(AnimationStates.PLATFORM_CRUMBLE) &&
                    platform.getFrame().isFinished()) {
                platform.getFrame().restart();
                platform.selectFrame(AnimationStates.PLATFORM_D);
                platformPool.release(platform);
                platformIterator.remove();
                gameTime += 10;
            } else if (platform.getY() + platform.getHeight() < 0) {
                platformPool.release(platform);
                platformIterator.remove();
                gameTime += 10;
            } else if (platform.getItem() != null) {
                // An item rides on its platform's top. Touching it while not jumping and not
                // already in flight picks it up. Only type 2, the jet pack, is acted on: it
                // selects JETPACK, so the next layout treats the player as flying. Any item touch
                // ends the platform loop.
                platform.getItem().setPosition(platform.getX() + platform.getWidth() / 2 - platform.getItem().getWidth() / 2,
                        platform.getY() + platform.getHeight());
                if (Collision.hits(root, platform.getItem()) && !jumping && !root.getFrame().getKind().equals(AnimationStates.JETPACK)) {
                    if (platform.getItem().getType() == 2) {
                        AudioManager.getInstance().playSound("jet pack");
                        root.selectFrame(AnimationStates.JETPACK);
                        jetpackStartTime = currentTime;
                        platform.setItem(null);
                    }
                    break;
                }
            }
        }

        if (flying) {
            // flightEnding during flight means this flight should end. It ends once the player is
            // more than a cell above any platform's top, and the jet pack is dropped as a falling
            // sprite.
            if (flightEnding) {
                for (Platform platform : (List<Platform>) platforms) {
                    if (root.getY() > platform.getY() + platform.getHeight() + Dimens.CELL) {
                        root.selectFrame(AnimationStates.IDLE);
                        flying = false;
                        jetpackStartTime = 0;
                        placeJetpack();
                        break;
                    }
                }
            } else {
                // A new enemy appears at the top edge when none exist, or once the newest enemy is
                // at least spawnGap below the top. spawnGap is six or four and a half rows, picked
                // at random each step. Each spawn adds 20 to bonusScore and counts toward the
                // closing row.
                spawnGap = random.nextBoolean() ? SPAWN_GAP_A : SPAWN_GAP_B;
                BouncingSprite newEnemy = null;
                if (enemies.size() == 0) {
                    newEnemy = enemyPool.spawn();
                    newEnemy.setY(Dimens.HEIGHT);
                    enemies.add(newEnemy);
                } else if (((BouncingSprite) enemies.get(enemies.size() - 1)).getY() + spawnGap <= Dimens.HEIGHT) {
                    newEnemy = enemyPool.spawn();
                    newEnemy.setY(Dimens.HEIGHT);
                    enemies.add(newEnemy);
                }
                if (newEnemy != null) {
                    enemiesSpawned++;
                    bonusScore += 20;
                }
            }
        }

        // Spawning runs in flight, or on foot while the highest platform has come down to the top
        // edge or lower. On foot this adds at most one platform per step, and the next waits until
        // that one scrolls into view.
        if (flying || (platforms.size() > 0 &&
                ((Platform) platforms.get(platforms.size() - 1)).getY() <= Dimens.HEIGHT)) {
            // After more than 8 enemies in one flight, a row of five PLATFORM_2 platforms appears
            // at the top edge. flightEnding is set so that the flight branch above ends the flight.
            if (flying && enemiesSpawned > 8 && !flightEnding) {
                // Fill a whole row with platforms to end the jet pack flight
                for (int i = 0; i < 5; i++) {
                    Platform newPlatform = platformPool.obtain();
                    newPlatform.setBonus(false);
                    newPlatform.setItem(null);
                    newPlatform.setY(Dimens.HEIGHT);
                    newPlatform.setX(i * newPlatform.getWidth());
                    newPlatform.selectFrame(AnimationStates.PLATFORM_2);
                    platforms.add(newPlatform);
                }
                // The count restarts, so a later flight again needs more than 8 enemies before its
                // closing row.
                flightEnding = true;
                enemiesSpawned = 0;
            } else if ((!flying && !playerHit) || (flightEnding && platforms.size() > 0 &&
                    ((Platform) platforms.get(platforms.size() - 1)).getY() <= Dimens.HEIGHT &&
                    ((Platform) platforms.get(platforms.size() - 1)).getItem() == null)) {

                // A regular platform goes two rows above the highest one. This branch runs on foot
                // while the player is alive, or in an ending flight once the top platform is on
                // screen and holds no item.
                Platform newPlatform = platformPool.obtain();
                newPlatform.setY(((Platform) platforms.get(platforms.size() - 1)).getY() + Dimens.ROW * 2);
                newPlatform.setItem(null);
                newPlatform.setBonus(false);
                // A jet pack platform comes from a pending hasSpecialPlatform or from gameTime
                // being exactly one of these milestones. It is centered and plain, carries its own
                // copy of jetpackItem, and clears the pending flag.
                if (hasSpecialPlatform ||
                        gameTime == 100 || gameTime == 500 || gameTime == 900 || gameTime == 1600 ||
                        gameTime == 2300 || gameTime == 3200 || gameTime == 4000 || gameTime == 5000 ||
                        gameTime == 6500 || gameTime == 8000 || gameTime == 10000 || gameTime == 12000 ||
                        gameTime == 16000 || gameTime == 20000) {
                    newPlatform.setX(Dimens.WIDTH / 2 - newPlatform.getWidth() / 2);
                    newPlatform.selectFrame(AnimationStates.PLATFORM);
                    Jetpack jetpack = new Jetpack(jetpackItem);
                    jetpack.setPosition(newPlatform.getX() + newPlatform.getWidth() / 2 - jetpack.getWidth() / 2,
                            newPlatform.getY() + newPlatform.getHeight());
                    newPlatform.setItem(jetpack);
                    hasSpecialPlatform = false;
                } else if (gameTime == 10) {
                    newPlatform.selectFrame(AnimationStates.LAZY_BAT);
                } else if (gameTime == 50 ||
                        gameTime == 390 || gameTime == 400) {
                    newPlatform.selectFrame(AnimationStates.PLATFORM);
                    newPlatform.setBonus(true);
                } else if (gameTime > 150) {
                    // After gameTime 150 the look is random: half cracked, and otherwise one
                    // chance in four of a lazy bat. Overall that is 50% cracked, 12.5% lazy bat
                    // and 37.5% plain.
                    if (random.nextBoolean()) {
                        newPlatform.selectFrame(AnimationStates.PLATFORM_D);
                    } else {
                        if (random.nextInt(4) == 2) {
                            newPlatform.selectFrame(AnimationStates.LAZY_BAT);
                        } else {
                            newPlatform.selectFrame(AnimationStates.PLATFORM);
                        }
                    }
                } else {
                    newPlatform.selectFrame(AnimationStates.PLATFORM);
                }
                // From gameTime 1200, any new platform, whatever its look, also has a one in eight
                // chance of being a bonus platform.
                if (gameTime >= 1200) {
                    if (random.nextInt(8) == 2) {
                        newPlatform.setBonus(true);
                    }
                }
                platforms.add(newPlatform);
                // The arrow goes on the first platform the spawner adds after createArrows,
                // centered on its top and kept inside the screen.
                if (firstPlatform) {
                    firstPlatform = false;
                    arrowSprite.setPosition(newPlatform.getX() + newPlatform.getWidth() / 2 - arrowSprite.getWidth() / 2,
                            newPlatform.getY() + newPlatform.getHeight());
                    if (arrowSprite.getX() < 0) {
                        arrowSprite.setX(0);
                    } else if (arrowSprite.getX() + arrowSprite.getWidth() > Dimens.WIDTH) {
                        arrowSprite.setX(Dimens.WIDTH - arrowSprite.getWidth());
                    }
                }
                // An armed lava monster appears on the first plain, still platform. The monster is
                // stepped with verticalSpeed later in this same layout while the new platform is
                // not, so subtracting verticalSpeed here leaves it on the platform's top.
                if (lavaMonsterArmed && newPlatform.getFrame().getKind().equals(AnimationStates.PLATFORM) &&
                        !newPlatform.isMoving()) {
                    lavaMonsterArmed = false;
                    lavaMonsterActive = true;
                    lavaMonster.updateFrame();
                    lavaMonster.selectFrame(AnimationStates.IDLE);
                    lavaMonster.setPosition(newPlatform.getX() + newPlatform.getWidth() / 2 - lavaMonster.getWidth() / 2,
                            newPlatform.getY() + newPlatform.getHeight() - verticalSpeed);
                }
                // Half of the new platforms get a coin grid on the side facing the previous
                // platform. The grid goes left of a platform placed further right, to the right of
                // one placed further left, and at the same X when they match. The second-to-last
                // element exists because this branch needs a platform in the list before the add.
                // No coins appear while a lava monster is active.
                if (random.nextBoolean()) {
                    BaseActor lastPlatform = (Platform) platforms.get(platforms.size() - 2);
                    float x;
                    if (newPlatform.getX() > lastPlatform.getX()) {
                        x = newPlatform.getX() - coinSprite.getWidth() * 2;
                    } else if (newPlatform.getX() < lastPlatform.getX()) {
                        x = newPlatform.getX() + newPlatform.getWidth();
                    } else {
                        x = newPlatform.getX();
                    }
                    if (!lavaMonsterActive) {
                        coinSpawner.spawnGrid(x, newPlatform.getY() + newPlatform.getHeight(),
                                coins);
                    }
                }
            }
        }

        // During flight the lava does not rise on its own; it only follows the scroll.
        if (flying) {
            scrollOffset = 0;
        }

        ListIterator coinIterator = coins.listIterator();
        while (coinIterator.hasNext()) {
            SpriteActor coin = (SpriteActor) coinIterator.next();

            // A collected coin first plays its stars animation. Only when that finishes is it
            // returned to the spawner, counted and sounded. The COIN_STARS check below keeps it
            // from being collected twice.
            if (coin.getFrame().getKind().equals(AnimationStates.COIN_STARS) && coin.getFrame().isFinished()) {
                coin.updateFrame();
                coin.selectFrame(AnimationStates.IDLE);
                coinSpawner.release(coin);
                coinIterator.remove();
                coinCount++;
                AudioManager.getInstance().playSound("coin");
                continue;
            }

            if (!coin.getFrame().getKind().equals(AnimationStates.COIN_STARS) &&
                    Collision.hits(root, coin)) {
                coin.selectFrame(AnimationStates.COIN_STARS);
            }
            // Every coin, whether collected or not, advances its animation and scrolls with the
            // world this step.
            coin.update();
            coin.setDy(verticalSpeed);
            coin.step();
        }

        // Lava monster cycle: idle, then throw when idle ends, then back to idle when the throw
        // ends, launching a rock at that moment. A hit while idle switches it to the fall
        // animation, and it goes inactive once fully below the screen.
        if(lavaMonsterActive) {
            if (lavaMonster.getY() + lavaMonster.getHeight() < 0) {
                lavaMonsterActive = false;
            } else {
                // The hit lands when the player's attack animation reaches index 5. The monster
                // must still be idle, so a falling monster is not counted again. Each hit adds 100
                // to gameTime and shows the 100 sprite over the monster.
                if(lavaMonster.getFrame().getKind().equals(AnimationStates.IDLE) &&
                        (root.getFrame().getKind().equals(AnimationStates.MALLET_ATTACK) ||
                                root.getFrame().getKind().equals(AnimationStates.SHOTGUN_ATTACK))
                        && root.getFrame().getIndex() == 5){
                    lavaMonster.selectFrame(AnimationStates.LAVA_MONSTER_FALL);
                    hundredSprite.setPosition(lavaMonster.getX() + lavaMonster.getWidth() / 2 - rockTemplate.getWidth() / 2,
                            lavaMonster.getY() + lavaMonster.getHeight() - (float) Dimens.ROW * 0.7f);
                    hundredVisible = true;
                    gameTime += 100;
                    if(root.getFrame().getKind().equals(AnimationStates.MALLET_ATTACK)) {
                        AudioManager.getInstance().playSound("hit");
                    } else {
                        AudioManager.getInstance().playSound("shotgun");
                    }
                }
                // Flipped when the player's center is left of the monster's. A thrown rock copies
                // this flip and takes a negative horizontal speed when flipped, so it flies toward
                // the player's side.
                lavaMonster.setFlipX(root.getX() + root.getWidth() / 2 < lavaMonster.getX() + lavaMonster.getWidth() / 2);
                if (lavaMonster.getFrame().isFinished()) {
                    if (lavaMonster.getFrame().getKind().equals(AnimationStates.IDLE)) {
                        lavaMonster.updateFrame();
                        lavaMonster.selectFrame(AnimationStates.LAVA_MONSTER_THROW);
                    } else if (lavaMonster.getFrame().getKind().equals(AnimationStates.LAVA_MONSTER_THROW)) {
                        lavaMonster.updateFrame();
                        lavaMonster.selectFrame(AnimationStates.IDLE);
                        // A rock starts at the monster's top center and moves sideways at
                        // ROCK_SPEED_A or ROCK_SPEED_B, picked at random, with spin 1 when flipped
                        // and minus 1 otherwise. Its vertical speed is the scroll at launch, and
                        // the rock loop sets it again each step.
                        Rock newRock = rockPool.obtain();
                        newRock.setFlipX(lavaMonster.isFlipX());
                        float rockSpeed;
                        if (random.nextBoolean()) {
                            rockSpeed = ROCK_SPEED_A;
                        } else {
                            rockSpeed = ROCK_SPEED_B;
                        }
                        newRock.prepare();
                        newRock.setPosition(lavaMonster.getX() + lavaMonster.getWidth() / 2 - newRock.getWidth() / 2,
                                lavaMonster.getY() + lavaMonster.getHeight() - newRock.getHeight());
                        newRock.setVelocity(newRock.isFlipX() ? -rockSpeed : rockSpeed, verticalSpeed);
                        newRock.setSpin(newRock.isFlipX() ? 1 : -1);
                        rocks.add(newRock);
                    }
                }
                lavaMonster.update();
                // In the fall frame GRAVITY_BOOST adds a downward speed on top of the scroll, so
                // the monster drops off screen, where it becomes inactive.
                lavaMonster.setDy(verticalSpeed + (lavaMonster.getFrame().getKind().equals(AnimationStates.LAVA_MONSTER_FALL) ?
                        GRAVITY_BOOST : 0));
                lavaMonster.step();
            }
        }

        // Rocks fully below the screen go back to the pool; the others scroll, move and animate.
        ListIterator rockIterator = rocks.listIterator();
        while (rockIterator.hasNext()) {
            Rock rock = (Rock) rockIterator.next();
            if (rock.getY() + rock.getHeight() <= 0) {
                rockPool.release(rock);
                rockIterator.remove();
            } else {
                rock.setDy(verticalSpeed);
                rock.step();
                rock.update();
            }
        }

        // The lava moves by the scroll plus its own rise. Example: a scroll of minus 2 HOP with a
        // HALF_HOP rise leaves it sinking 1.5 HOP on screen, so a fast climb outruns it. With no
        // scroll, it gains HALF_HOP per step.
        lavaFront.setDy(verticalSpeed + scrollOffset);
        lavaDeep.setDy(lavaFront.getDy());
        lavaFront.step();
        lavaDeep.step();
        // Horizontal loop of the lava surface: once it has moved right to X 0, it jumps back one
        // screen width.
        if (lavaFront.getX() >= 0) {
            lavaFront.setX(-Dimens.WIDTH);
        }
        // The background scrolls at half the world's speed.
        header.setSpeed(0, verticalSpeed / 2);
        header.update();
        // The info panel slides only while visible. The arrow and the 100 sprite take the scroll
        // so they stay on their spots in the world, and the 100 sprite hides when its animation
        // finishes.
        if(infoVisible) {
            if (useMallet) {
                malletInfo.step();
            } else {
                shotgunInfo.step();
            }
        }
        if(arrowVisible){
            arrowSprite.setDy(verticalSpeed);
            arrowSprite.step();
            arrowSprite.update();
        }
        if(hundredVisible){
            hundredSprite.setDy(verticalSpeed);
            hundredSprite.step();
            hundredSprite.update();
            if(hundredSprite.getFrame().isFinished()){
                hundredSprite.updateFrame();
                hundredVisible = false;
            }
        }
    }

    /**
     * Requests a lava monster; layout places it on the next plain, still platform it spawns, and
     * not before.
     */
    public void armLavaMonster() {
        lavaMonsterArmed = true;
    }

    @Override
    protected void loadResources() {
    }

    /**
     * Coins are counted when their stars animation finishes, not when they are touched.
     */
    public int getCoinCount() {
        return coinCount;
    }
}
