package collision;

import ui.Rect;

/**
 * The rectangle an actor collides with.
 */
public class Hitbox extends Rect {
    public Hitbox(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
