package platform;

import common.Jetpack;
import sprite.BouncingSprite;

/**
 * A platform the player lands on. A bonus platform moves from side to side; an item such as a
 * jet pack may stand on it.
 */
public class Platform extends BouncingSprite {
    private Jetpack item;

    public Platform(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public Platform(Platform base) {
        super(base);
    }

    public void setBonus(boolean bonus) {
        setMoving(bonus);
    }

    public Jetpack getItem() {
        return item;
    }

    public void setItem(Jetpack item) {
        this.item = item;
    }
}
