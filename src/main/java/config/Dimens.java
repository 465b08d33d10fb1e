package config;

import com.badlogic.gdx.Gdx;

/**
 * Screen sizes in pixels, read once from the screen. The width is ten units (or cells): the title
 * is eight units wide with one unit either side, and a row of five two-cell platforms fills it.
 * The height is ten rows. The menu calls the cell its unit and the row its spacing.
 */
public final class Dimens {
    public static final int WIDTH = Gdx.graphics.getWidth(), HEIGHT = Gdx.graphics.getHeight();
    public static final int CELL = WIDTH / 10, ROW = HEIGHT / 10;
    public static final int unit = CELL, spacing = ROW;
    /** The screen's scale against a 1080 by 1920 reference screen. */
    public static final float SCALE_WIDTH = WIDTH / 1080f, SCALE_HEIGHT = HEIGHT / 1920f;

    private Dimens() {
    }
}
