package ui;

/**
 * The area an actor is kept in, shrunk by its inset on each side as the hitbox is.
 */
public class Bounds extends Rect {
    private float insetX, insetY;

    public Bounds(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public void setInset(float insetX, float insetY) {
        x += insetX - this.insetX;
        y += insetY - this.insetY;
        width -= (insetX - this.insetX) * 2;
        height -= (insetY - this.insetY) * 2;
        this.insetX = insetX;
        this.insetY = insetY;
    }
}
