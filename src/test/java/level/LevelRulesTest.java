/*
 * Checks the level's rules on the running game's own LevelScreen: jump and fall speeds, landing,
 * object pools, hit boxes, animations, info panels and touch snapping. Most tests first call
 * ground(), which fetches the level, restarts it and hands back its first platform. They then call
 * single steps such as doJump() directly and read the results between calls. Private state is read
 * through GameTest's reflective get.
 */
package level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import collision.Collision;
import common.InfoPanel;
import config.Dimens;
import config.Ratio;
import platform.Platform;
import platform.PlatformPool;
import player.Player;
import animation.Animation;
import collision.Hitbox;
import resources.Assets;
import rock.Rock;
import rock.RockPool;
import spawn.TemplateSpawner;
import testing.GameTest;
import ui.SpriteActor;

/** The rules LevelScreen and its actors run, checked on the running game's level between frames. */
public class LevelRulesTest extends GameTest {
    /**
     * Set only by ground(); a test that never calls it leaves this null, so player() would fail.
     */
    private LevelScreen level;

    /**
     * Reads the level's private "root" field, which holds the player; level must already be set.
     */
    private Player player() {
        return get(level, "root");
    }

    private Platform ground() {
        level = level();
        level.restartGame();
        // After the restart, the platform at index 0 is the one the tests treat as the ground the
        // player stands on.
        return (Platform) ((List<?>) get(level, "platforms")).get(0);
    }

    @Test
    public void aJumpRisesInThreePhasesThenEnds() {
        // Called for its side effects: it sets level and restarts the game, and the returned
        // ground is not needed here.
        ground();
        level.setFocusable(true);
        List<Float> steps = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Each doJump call is one frame of the jump, and the vertical speed is recorded after
            // it.
            level.doJump();
            steps.add(player().getDy());
        }
        for (int i = 0; i < 20; i++) {
            // Expected speeds come in three phases: steps 0–5 give HOP*2, steps 6–12 give HOP*4/3
            // and steps 13–19 give HOP/3. For example, i = 6 is the first step at HOP*4/3 and i =
            // 13 the first at HOP/3.
            assertEquals("step " + i, i < 6 ? Ratio.HOP * 2 : i < 13 ? Ratio.HOP * 4 / 3 : Ratio.HOP / 3, steps.get(i), 0.001f);
        }
        // After start(), one more doJump must end the jump: jumping goes false, jumpFinished goes
        // true and the state returns to 0.
        player().start();
        level.doJump();
        assertFalse(get(level, "jumping"));
        assertTrue(get(level, "jumpFinished"));
        assertEquals(0, player().getState());
        level.setFocusable(true);
        // Even with setFocusable(true) called again, the level refuses a second jump until the
        // player has landed.
        level.doJump();
        assertFalse("no new jump starts before landing", get(level, "jumping"));
    }

    @Test
    public void landingSnapsOntoTheTopAndFallingSpeedsUp() {
        Platform ground = ground();
        ground.setBonus(true);
        // The player starts 5 below the ground's top and falls at 20 per frame, so a single doJump
        // carries it across the top and must snap it onto it.
        player().setY(ground.getY() + ground.getHeight() - 5);
        player().setDy(-20);
        player().start();
        level.doJump();
        // Landing sets Y exactly to the top (y + height), zeroes dy, copies the platform's dx and
        // records the platform under the player.
        assertEquals(ground.getY() + ground.getHeight(), player().getY(), 0.001f);
        assertEquals(0, player().getDy(), 0);
        assertEquals(ground.getDx(), player().getDx(), 0);
        assertEquals(0, player().getState());
        assertSame(ground, player().getPlatform());
        // Lifting the player one ROW above the top leaves it unsupported, so the following frames
        // are a fall.
        player().setY(ground.getY() + ground.getHeight() + Dimens.ROW);
        float[] expected = {-Ratio.HOP / 3, -Ratio.HOP * 4 / 3, -Ratio.HOP * 2};
        for (int fall = 0; fall < 14; fall++) {
            level.doJump();
            // Falling runs the rise phases in reverse: falls 0–5 give -HOP/3, falls 6–12 give
            // -HOP*4/3 and fall 13 gives -HOP*2.
            assertEquals("fall " + fall, expected[fall < 6 ? 0 : fall < 13 ? 1 : 2], player().getDy(), 0.001f);
        }
    }

    @Test
    public void poolsReuseWhatIsReleased() {
        Platform ground = ground();
        // The pool uses the ground as its template, so obtain must return a new platform on a
        // width-sized grid whose right edge stays within the screen.
        PlatformPool platforms = new PlatformPool(ground);
        Platform first = platforms.obtain();
        assertNotSame(ground, first);
        assertEquals(0, first.getX() % first.getWidth(), 0.01f);
        assertTrue(first.getX() + first.getWidth() <= Dimens.WIDTH + 0.01f);
        platforms.release(first);
        // A released object is handed out again by the next obtain rather than a new one.
        assertSame(first, platforms.obtain());
        Rock template = get(level, "rockTemplate");
        RockPool rocks = new RockPool(template);
        Rock rock = rocks.obtain();
        rock.setSpin(5);
        rock.update();
        rocks.release(rock);
        Rock again = rocks.obtain();
        assertSame(rock, again);
        // prepare() must reset the angle that spin and update left on the reused rock.
        again.prepare();
        assertEquals(0, again.getAngle(), 0);
        TemplateSpawner coins = get(level, "coinSpawner");
        List<SpriteActor> grid = new ArrayList<>();
        // Starting at x = 10, the grid holds 2 or 4 coins, and the second sits one coin width to
        // the right: with width w its x is 10 + w.
        coins.spawnGrid(10, 20, grid);
        assertTrue(grid.size() == 2 || grid.size() == 4);
        assertEquals(10 + grid.get(0).getWidth(), grid.get(1).getX(), 0.01f);
        coins.release(grid.get(0));
        assertSame(grid.get(0), coins.obtain());
    }

    @Test
    public void collisionsUseHitBoxesAndTouchingCounts() {
        // Touching edges count as a hit: boxes meeting only at the corner (10, 10) intersect. A
        // gap of 0.5 does not, and neither does a box spanning y -6 to -1 under one starting at y
        // 0.
        assertTrue(Collision.intersects(new Hitbox(0, 0, 10, 10), new Hitbox(10, 10, 5, 5)));
        assertFalse(Collision.intersects(new Hitbox(0, 0, 10, 10), new Hitbox(10.5f, 0, 5, 5)));
        assertFalse(Collision.intersects(new Hitbox(0, 0, 10, 10), new Hitbox(0, -6, 5, 5)));
        // a spans x 0–100 and b spans 95–195, so they overlap by 5; an x inset of 10 on a is
        // enough to remove that overlap.
        SpriteActor a = new SpriteActor(0, 0, 100, 100), b = new SpriteActor(95, 0, 100, 100);
        assertTrue(Collision.hits(a, b));
        a.setInset(10, 0);
        assertFalse("the inset shrinks the hit box", Collision.hits(a, b));
    }

    @Test
    public void animationsPlayAPassHoldItAndStartAgain() {
        Texture one = Assets.getInstance().loadTexture("coins/coin 1.png"), two = Assets.getInstance().loadTexture("coins/coin 2.png");
        List<Texture> frames = new ArrayList<>(Arrays.asList(one, two));
        Animation animation = new Animation(7, frames);
        // Clearing the list after construction checks that the animation no longer depends on the
        // caller's list for its frames.
        frames.clear();
        // Gdx.graphics.deltaTime is forced to 0.06 through reflection so that each update advances
        // by a fixed amount.
        animation.setFrameTime(100);
        set(Gdx.graphics, "deltaTime", 0.06f);
        // With these values, updates 1 and 2 show frames one and two, update 4 leaves the pass
        // finished on the last frame, and two more updates start a new pass at index 0.
        animation.update();
        assertSame(one, animation.getTexture());
        animation.update();
        assertSame(two, animation.getTexture());
        animation.update();
        animation.update();
        assertTrue(animation.isFinished());
        assertSame("the last texture holds", two, animation.getTexture());
        // The copy is taken from a finished animation, and the checks below show that it still
        // starts from index 0.
        Animation copy = new Animation(animation);
        animation.update();
        animation.update();
        assertFalse(animation.isFinished());
        assertEquals(0, animation.getIndex());
        animation.update();
        animation.update();
        animation.update();
        animation.update();
        // Called on a pass already finished by the updates above; it must wrap to index 0 and
        // clear the finished flag instead of holding the last frame.
        animation.advance();
        assertEquals("advancing a finished pass starts the next", 0, animation.getIndex());
        assertFalse(animation.isFinished());
        assertEquals(7, (int) copy.getKind());
        copy.update();
        assertEquals("a copy starts at the beginning with the same frame time", 0, copy.getIndex());
        copy.update();
        assertEquals(1, copy.getIndex());
    }

    @Test
    public void anInfoPanelSlidesInRestsLeavesAndCanComeAgain() {
        // The panel is 100 wide and starts just off the right edge at x = WIDTH; a new panel is
        // paused, so step() leaves it in place.
        InfoPanel panel = new InfoPanel(Dimens.WIDTH, 0, 100, 50, null);
        panel.setDx(-Ratio.SPEED);
        panel.step();
        assertEquals("paused panels stay", Dimens.WIDTH, panel.getX(), 0);
        panel.setPaused(false);
        // This x centres the 100-wide panel; the exact equality after the loop means stepping
        // stops on the centre instead of passing it.
        float middle = (Dimens.WIDTH - 100) / 2f;
        int steps = 0;
        while (panel.getX() > middle) {
            panel.step();
            steps++;
        }
        assertEquals(middle, panel.getX(), 0);
        // Ninety steps at rest must leave the panel on the centre before it moves on.
        for (int i = 0; i < 90; i++) panel.step();
        assertEquals("it rests", middle, panel.getX(), 0);
        while (!panel.isDone() && steps++ < 1000) panel.step();
        assertTrue(panel.isDone());
        assertTrue(panel.getX() + 100 < 0);
        // Unpausing a finished panel starts it again: it is no longer done and is back at x =
        // WIDTH.
        panel.setPaused(false);
        assertFalse(panel.isDone());
        assertEquals(Dimens.WIDTH, panel.getX(), 0);
    }

    @Test
    public void touchesNearTheNextStillPlatformSnapToItsCentre() {
        Platform ground = ground();
        // Standing on the ground makes the platform added below the next one.
        player().setStandingOn(ground);
        List<Platform> platforms = get(level, "platforms");
        Platform next = new Platform(ground);
        next.setX(Dimens.CELL * 4);
        platforms.add(next);
        float centre = next.getX() + next.getWidth() / 2;
        // A touch two cells right of the centre snaps to the centre, while one four cells away
        // returns 0, meaning no target.
        assertEquals(centre, level.snapToNextPlatform(centre + Dimens.CELL * 2), 0.01f);
        assertEquals(0, level.snapToNextPlatform(centre + Dimens.CELL * 4), 0);
        // Once marked as a bonus platform it gives no target, even when the touch lands on its
        // centre.
        next.setBonus(true);
        assertEquals("moving platforms give no target", 0, level.snapToNextPlatform(centre), 0);
    }
}
