package collision;

import ui.Actor2;

/**
 * Overlap tests. Touching edges count as overlapping, so an actor standing on a platform's top
 * still meets it.
 */
public final class Collision {
    private Collision() {
    }

    public static boolean intersects(Hitbox a, Hitbox b) {
        return a.getX() <= b.getX() + b.getWidth() && b.getX() <= a.getX() + a.getWidth()
                && a.getY() <= b.getY() + b.getHeight() && b.getY() <= a.getY() + a.getHeight();
    }

    public static boolean hits(Actor2 a, Actor2 b) {
        return intersects(a.getRect(), b.getRect());
    }
}
