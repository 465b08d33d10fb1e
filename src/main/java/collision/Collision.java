package collision;

import ui.BaseActor;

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

    public static boolean hits(BaseActor a, BaseActor b) {
        return intersects(a.getRect(), b.getRect());
    }
}
