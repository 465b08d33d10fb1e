package sprite;

import java.util.Random;

import config.Dimens;
import pool.ObjectPool;

public class SpritePool extends ObjectPool {
    private BouncingSprite p1; // prototype
    private BouncingSprite p2;
    private BouncingSprite p3;
    private Random r;

    public SpritePool(BouncingSprite p1, BouncingSprite p2, BouncingSprite p3) {
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;

        this.r = new Random();
    }

    @Override
    protected BouncingSprite newObject() {
        // nextInt(3) only returns 0 to 2, giving each prototype equal odds. The return after the
        // switch never runs, but the compiler requires it.
        switch (r.nextInt(3)) {
            case 0:
                return new BouncingSprite(p1);
            case 1:
                return new BouncingSprite(p2);
            case 2:
                return new BouncingSprite(p3);
        }

        return new BouncingSprite(p1);
    }

    public BouncingSprite spawn() {
        BouncingSprite s = (BouncingSprite) obtain();

        if (s.isMoving()) {
            s.setFlipX(false);
            // Moving sprites start unflipped in one of eight columns, from 0 to 7 times cellSize.
            s.setX(r.nextInt(8) * Dimens.cellSize);
        } else {
            // Stationary sprites start flush with the left or the right edge. Flipping also sets
            // their inward velocity when they have a shadow.
            if (r.nextBoolean()) {
                s.setFlipX(false);
                s.setX(0);
            } else {
                s.setFlipX(true);
                s.setX(Dimens.screenWidth - s.getWidth());
            }
        }

        return s;
    }
}
