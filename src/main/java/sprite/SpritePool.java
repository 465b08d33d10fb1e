/*
 * Hands out BouncingSprite copies of three prototypes, choosing one at random whenever the pool
 * has to create a new object. spawn then places each sprite it obtains. A moving sprite starts
 * unflipped in a random column, and a stationary one goes to the left edge unflipped or the right
 * edge flipped, chosen by a coin toss.
 */
package sprite;

import java.util.Random;

import config.Dimens;
import pool.ObjectPool;

public class SpritePool extends ObjectPool {
    private BouncingSprite firstPrototype;
    private BouncingSprite secondPrototype;
    private BouncingSprite thirdPrototype;
    private Random random;

    public SpritePool(BouncingSprite firstPrototype, BouncingSprite secondPrototype, BouncingSprite thirdPrototype) {
        this.firstPrototype = firstPrototype;
        this.secondPrototype = secondPrototype;
        this.thirdPrototype = thirdPrototype;

        this.random = new Random();
    }

    @Override
    protected BouncingSprite newObject() {
        switch (random.nextInt(3)) {
            case 0:
                return new BouncingSprite(firstPrototype);
            case 1:
                return new BouncingSprite(secondPrototype);
            case 2:
                return new BouncingSprite(thirdPrototype);
        }

        // nextInt(3) only yields 0, 1 or 2, so this return is there only because Java requires one
        // after the switch.
        return new BouncingSprite(firstPrototype);
    }

    public BouncingSprite spawn() {
        BouncingSprite s = (BouncingSprite) obtain();

        if (s.isMoving()) {
            // For a sprite with a shadow, setFlipX also sets dx to the fast speed, replacing the
            // speed setMoving picked.
            s.setFlipX(false);
            // Moving sprites start unflipped in one of eight columns, from 0 to 7 times CELL.
            s.setX(random.nextInt(8) * Dimens.CELL);
        } else {
            if (random.nextBoolean()) {
                s.setFlipX(false);
                s.setX(0);
            } else {
                s.setFlipX(true);
                // The right edge lines up with the screen edge, so with WIDTH 480 and a sprite 64
                // wide, x becomes 416.
                s.setX(Dimens.WIDTH - s.getWidth());
            }
        }

        return s;
    }
}
