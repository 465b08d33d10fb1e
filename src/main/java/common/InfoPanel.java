package common;

import com.badlogic.gdx.graphics.Texture;

import config.Dimens;
import ui.ImageActor;

/**
 * A panel that slides in at its dx once unpaused, rests in the middle of the screen for
 * WAIT_STEPS steps, then slides on until it has left the screen and is done.
 */
public class InfoPanel extends ImageActor {
    private static final int WAIT_STEPS = 90;
    private final float startX;
    private boolean paused = true, done;
    private int waited;

    public InfoPanel(float x, float y, float width, float height, Texture texture) {
        super(x, y, width, height, texture);
        startX = x;
    }

    /** Unpausing a panel that is done sends it in again from where it started. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused && done) {
            done = false;
            waited = 0;
            setX(startX);
        }
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public void step() {
        if (paused || done) return;
        float middle = (Dimens.WIDTH - width) / 2;
        if (x > middle || waited >= WAIT_STEPS) {
            super.step();
            if (waited < WAIT_STEPS && x < middle) setX(middle);
            done = x + width < 0;
        } else {
            waited++;
        }
    }
}
