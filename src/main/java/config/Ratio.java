package config;

/**
 * Speeds in pixels per frame. HOP is the vertical step: a jump's 20 steps rise about three rows,
 * enough to reach the next platform two rows up. SPEED (also unit) is the horizontal step.
 */
public final class Ratio {
    public static final float HOP = Dimens.ROW / 8f;
    public static final float SPEED = Dimens.CELL / 10f, unit = SPEED;
    /** Velocities are stored against these, so rawSpeed is in screen-independent units. */
    public static final float RATIO_X = SPEED, RATIO_Y = HOP;

    private Ratio() {
    }
}
