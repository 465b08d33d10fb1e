// Host stand-in (see README): runs AndroidLauncher under Robolectric with libGDX's real Android
// backend. There is no GPU or display here, so this drives the renderer itself: each frame idles
// the main looper, then lets libGDX run one frame (queued input, posted runnables, render()).
// Touches and keys go through the activity as on a device.
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.lanrelor.volcanojump.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class GameDriver {
    public final AndroidLauncher activity;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : defaultValue(method.getReturnType()));

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        return null;
    }

    private GameDriver() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        View view = view();
        graphics().onSurfaceCreated(gl, null);
        graphics().onSurfaceChanged(gl, view.getWidth(), view.getHeight());
    }

    /** Starts the app; create() and resize() run before this returns. */
    public static GameDriver start() {
        return new GameDriver();
    }

    public AndroidGraphics graphics() {
        return (AndroidGraphics) activity.getGraphics();
    }

    public View view() {
        return graphics().getView();
    }

    public Screen screen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        graphics().onDrawFrame(gl);
    }

    /** Runs frames about 16 ms apart, as a device would. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            frame();
        }
    }

    /** Runs frames until the given screen shows, at most for the given number of frames. */
    public boolean waitFor(Class<? extends Screen> type, int maxFrames) {
        for (int i = 0; i < maxFrames && !type.isInstance(screen()); i++) frames(1);
        return type.isInstance(screen());
    }

    private void motion(int action, float x, float y) {
        int[] at = new int[2];
        view().getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x + at[0], y + at[1], 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses at screen point (x, y), y down from the top, for one frame. */
    public void touchDown(float x, float y) {
        motion(MotionEvent.ACTION_DOWN, x, y);
        frame();
    }

    public void touchUp(float x, float y) {
        motion(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** A tap: down for one frame, then up for one frame. */
    public void tap(float x, float y) {
        touchDown(x, y);
        touchUp(x, y);
    }

    /** Taps the middle of a stage actor (stage y runs up from the bottom). */
    public void tap(Actor actor) {
        tap(actor.getX() + actor.getWidth() / 2, view().getHeight() - actor.getY() - actor.getHeight() / 2);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }
}
