package rock;

import ui.SpriteActor;

/**
 * A spinning rock the lava monster throws.
 */
public class Rock extends SpriteActor {
    public Rock(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public Rock(Rock base) {
        super(base);
    }

    /** A rock taken from the pool starts upright again. */
    public void prepare() {
        angle = 0;
    }
}
