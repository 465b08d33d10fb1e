/*
 * Plays rounds started from Start, using touches and frame steps, and checks the level's
 * mechanics. These are jumps between platforms with scrolling and scoring, coin collection with
 * the reward popup and lava monster, crumbling platforms and lazy bats, jetpack flight with
 * enemies, and falling into the lava. Each test stores the LevelScreen from play in level and
 * reads or writes private state through GameTest's get and set by field name. Every wait loop has
 * a frame limit, so a broken mechanic fails an assertion rather than hanging.
 */
package level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.List;

import collision.Collision;
import collision.Hitbox;
import common.AnimationStates;
import common.Jetpack;
import config.Dimens;
import platform.Platform;
import player.Player;
import score.ScoreManager;
import sprite.BouncingSprite;
import testing.GameTest;
import ui.SpriteActor;

/** Rounds started from the menu's Start button, played through real touches. */
public class LevelPlayTest extends GameTest {
    private LevelScreen level;

    private List<Platform> platforms() {
        return get(level, "platforms");
    }

    private Player player() {
        // The level's root field holds the player.
        return get(level, "root");
    }

    /** Runs frames until the player stands on the platform. */
    private void landOn(Platform platform) {
        // Waits up to 150 frames until the player is on this platform and no longer jumping. The
        // player's feet must then rest on its top, within 0.01.
        for (int i = 0; i < 150 && (player().getPlatform() != platform || (Boolean) get(level, "jumping")); i++) game.frames(1);
        assertSame(platform, player().getPlatform());
        assertEquals(platform.getY() + platform.getHeight(), player().getY(), 0.01f);
    }

    /** Touches above the platform; the player lands on it, or higher when the view's scroll carries it on. */
    private void jumpTo(Platform platform) {
        Platform from = player().getPlatform();
        float x = platform.getX() + platform.getWidth() / 2;
        // The touch goes at the target's horizontal centre and mid-height; a press and release
        // together start the jump.
        game.touchDown(x, Dimens.HEIGHT / 2f);
        game.touchUp(x, Dimens.HEIGHT / 2f);
        assertTrue(get(level, "jumping"));
        // Waits up to 150 frames while the jump lasts or the player is still on the platform it
        // left.
        for (int i = 0; i < 150 && ((Boolean) get(level, "jumping") || player().getPlatform() == from); i++) {
            // Coins picked up on the way may bring the reward popup, which holds play until OK.
            if ((Boolean) get(menu(), "showingReward")) game.tap((Actor) get(menu(), "okButton"));
            game.frames(1);
        }
        Platform landed = player().getPlatform();
        // The landing platform must come later in the list than the starting one, which means
        // higher up.
        assertTrue(platforms().indexOf(landed) > platforms().indexOf(from));
        assertEquals(landed.getY() + landed.getHeight(), player().getY(), 0.01f);
    }

    @Test
    public void touchesJumpToPlatformsTheViewScrollsAndLeavingPlatformsScore() {
        level = play();
        landOn(platforms().get(0));
        Platform first = platforms().get(0);
        boolean scrolled = false;
        // A platform that leaves goes back to the pool and may come again at the top, so a
        // platform's y is read only while it is still in the list, and leaving is seen at index 0.
        for (int jump = 0; jump < 12 && platforms().get(0) == first; jump++) {
            Platform from = player().getPlatform();
            float fromY = from.getY();
            jumpTo(platforms().get(platforms().indexOf(from) + 1));
            // The view counts as scrolled when the platform left behind is still listed and its y
            // has dropped.
            scrolled |= platforms().contains(from) && from.getY() < fromY;
        }
        assertTrue("the view scrolled", scrolled);
        assertNotSame(first, platforms().get(0));
        // At least one platform that left was scored, and the total is a multiple of ten.
        assertTrue((Long) get(level, "gameTime") >= 10);
        assertEquals(0, (Long) get(level, "gameTime") % 10);
        assertFalse(level.isHidden());
        int[] drawn = {0};
        SpriteActor child = new SpriteActor(0, 0, 1, 1) {
            @Override
            public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
                drawn[0]++;
            }
        };
        ((List<Object>) get(level, "childrenBefore")).add(child);
        ((List<Object>) get(level, "children")).add(child);
        game.frames(1);
        assertEquals("a child in each of the level's lists draws", 2, drawn[0]);
    }

    @Test
    public void coinsCountAndEveryTenGiveARewardAndTheLavaMonster() {
        level = play();
        landOn(platforms().get(0));
        List<SpriteActor> coins = get(level, "coins");
        int known = coins.size();
        ((spawn.TemplateSpawner) get(level, "coinSpawner")).spawnGrid(player().getRect().getX(), player().getY(), coins);
        List<SpriteActor> spawned = new java.util.ArrayList<>(coins.subList(known, coins.size()));
        // Waits up to 60 frames for every new coin to be collected; the coin count must then equal
        // their number.
        for (int i = 0; i < 60 && coins.stream().anyMatch(spawned::contains); i++) game.frames(1);
        assertFalse(coins.stream().anyMatch(spawned::contains));
        assertEquals(spawned.size(), level.getCoinCount());
        // Ten coins bring the reward popup and reset the count to zero; OK closes the popup and
        // arms the lava monster.
        level.setCoinCount(10);
        game.frames(1);
        assertTrue(get(menu(), "showingReward"));
        assertEquals(0, level.getCoinCount());
        game.tap((Actor) get(menu(), "okButton"));
        assertFalse(get(menu(), "showingReward"));
        assertTrue(get(level, "lavaMonsterArmed"));
        // A new platform comes when the top one is gone; the monster takes the first plain, still one.
        SpriteActor monster = get(level, "lavaMonster");
        // Removes the top platform each frame, for at most 20 frames, so new platforms keep coming
        // until the monster takes one.
        for (int i = 0; i < 20 && !(Boolean) get(level, "lavaMonsterActive"); i++) {
            platforms().remove(platforms().size() - 1);
            game.frames(1);
        }
        assertTrue(get(level, "lavaMonsterActive"));
        List<?> rocks = get(level, "rocks");
        // Waits up to 120 frames for the monster's first rock.
        for (int i = 0; i < 120 && rocks.isEmpty(); i++) game.frames(1);
        assertFalse("the monster throws rocks", rocks.isEmpty());
        long before = get(level, "gameTime");
        for (int i = 0; i < 120 && !monster.getFrame().getKind().equals(AnimationStates.LAVA_MONSTER_FALL); i++) {
            // Holds the player on the monster's top with no vertical speed each frame until the
            // monster shows its falling frame.
            player().setPosition(monster.getX() + monster.getWidth() / 2 - player().getWidth() / 2, monster.getY());
            player().setDy(0);
            game.frames(1);
        }
        assertEquals(AnimationStates.LAVA_MONSTER_FALL, (int) monster.getFrame().getKind());
        // Beating the monster adds exactly 100 to the score.
        assertEquals(before + 100, (long) (Long) get(level, "gameTime"));
        level.setCoinCount(10);
        game.frames(2);
        assertTrue("later rewards show the info panel", get(level, "infoVisible"));
    }

    @Test
    public void crumblingPlatformsVanishAndLazyBatsBounce() {
        level = play();
        Platform ground = platforms().get(0);
        landOn(ground);
        // Making the player's platform a PLATFORM_D platform starts its crumble on the next frame.
        ground.selectFrame(AnimationStates.PLATFORM_D);
        game.frames(1);
        assertEquals(AnimationStates.PLATFORM_CRUMBLE, (int) ground.getFrame().getKind());
        for (int i = 0; i < 100 && platforms().contains(ground); i++) game.frames(1);
        assertFalse(platforms().contains(ground));
        // The crumbled platform is gone within 100 frames and scores 10, the only score of this
        // round.
        assertEquals(10L, (long) (Long) get(level, "gameTime"));
        assertEquals("a reused platform starts whole", AnimationStates.PLATFORM_D, (int) ground.getFrame().getKind());

        level.reset();
        // Starts a fresh round on the same level, so the first platform can be made a lazy bat.
        level.restartGame();
        Platform bat = platforms().get(0);
        landOn(bat);
        bat.selectFrame(AnimationStates.LAZY_BAT);
        game.frames(2);
        assertEquals(AnimationStates.LAZY_BAT_SURPRISED, (int) bat.getFrame().getKind());
        assertTrue("the bat bounces the player", get(level, "jumping"));
    }

    @Test
    public void jetPackFlightHasEnemiesEndsOnARowAndAnEnemyEndsTheRound() {
        level = play();
        Platform ground = platforms().get(0);
        landOn(ground);
        // Gives the ground platform a copy of the jetpack item; the player standing on it picks it
        // up within two frames.
        ground.setItem(new Jetpack((Jetpack) get(level, "jetpackItem")));
        game.frames(2);
        assertTrue(level.isJetpackActive());
        assertTrue(get(level, "flying"));
        List<BouncingSprite> enemies = get(level, "enemies");
        assertFalse(enemies.isEmpty());
        set(level, "enemiesSpawned", 9);
        game.frames(1);
        long row = platforms().stream().filter(p -> p.getFrame().getKind() == AnimationStates.PLATFORM_2).count();
        assertEquals(5, row);
        for (int i = 0; i < 200 && level.isJetpackActive(); i++) {
            // Keeps the enemies three screen heights up so none can hit the player before the row
            // ends the flight; the flight gets at most 200 frames.
            enemies.forEach(enemy -> enemy.setY(Dimens.HEIGHT * 3));
            game.frames(1);
        }
        assertFalse("the row ends the flight", level.isJetpackActive());
        assertTrue(get(level, "jetpackVisible"));
        assertFalse(level.isHidden());
        // A tentacle is four cells wide and its hit box starts a fifth of that in: 0.2 cells beside the player is no hit.
        BouncingSprite tentacle = new BouncingSprite((BouncingSprite) get(level, "tentacleEnemy"));
        Hitbox side = player().getRect();
        // The tentacle's left edge sits 0.6 cells inside the player's box. Adding the 0.8-cell
        // inset (a fifth of four cells) puts its hit box 0.2 cells past the player's right edge,
        // at the same height centre.
        tentacle.setPosition(side.getX() + side.getWidth() - Dimens.CELL * 0.6f, side.getY() + side.getHeight() / 2 - tentacle.getHeight() / 2);
        assertFalse("a tentacle beside the player misses", Collision.hits(player(), tentacle));
        BouncingSprite enemy = enemies.get(0);
        enemy.setMoving(false);
        for (int i = 0; i < 5 && !level.isHidden(); i++) {
            Hitbox at = player().getRect(), box = enemy.getRect();
            // Subtracting the insets centres the enemy's hit box, not its sprite, on the player's
            // box; the stopped enemy must end the round within five frames.
            enemy.setPosition(at.getX() + at.getWidth() / 2 - enemy.getInsetX() - box.getWidth() / 2,
                    at.getY() + at.getHeight() / 2 - enemy.getInsetY() - box.getHeight() / 2);
            game.frames(1);
        }
        assertTrue(level.isHidden());
    }

    @Test
    public void fallingBelowTheLavaEndsTheRoundAndSavesTheScore() {
        ScoreManager.getInstance().setBestScore(1000);
        level = play();
        set(level, "gameTime", 40L);
        for (int i = 0; i < 600 && !level.isHidden(); i++) game.frames(1);
        assertTrue(level.isHidden());
        ui.BaseActor lava = get(level, "lavaFront");
        assertTrue(player().getY() + player().getHeight() < lava.getY() + lava.getHeight());
        assertEquals(40, ScoreManager.getInstance().getLastScore());
        // 40 is below the best score of 1000, so only the last score changes.
        assertEquals(1000, ScoreManager.getInstance().getBestScore());
        assertNotNull(get(game.activity.getApplicationListener(), "endButton"));
    }
}
