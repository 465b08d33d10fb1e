package common;

import ui.SpriteActor;

/**
 * An item that stands on a platform; type 2 is a jet pack.
 */
public class Jetpack extends SpriteActor {
    private int type;

    public Jetpack(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public Jetpack(Jetpack base) {
        super(base);
        type = base.getType();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
