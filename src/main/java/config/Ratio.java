package config;

/**
 * Speeds in pixels per frame. HOP is the vertical step: a jump's 20 steps rise about three rows,
 * enough to reach the next platform two rows up. SPEED is the horizontal step.
 */
public final class Ratio {
    public static final float HOP = Dimens.ROW / 8f;
    public static final float SPEED = Dimens.CELL / 10f;

    private Ratio() {
    }
}
