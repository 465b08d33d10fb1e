package sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

import config.Dimens;
import config.Ratio;
import ui.ImageActor;
import ui.SpriteActor;

/**
 * A Sprite that can move horizontally and "bounce" off the screen edges
 */
public class BouncingSprite extends SpriteActor {
    /**
     * Speeds scale with Ratio.SPEED. With a SPEED of 12, the slow speed is 3 and the fast speed is 8
     * per step.
     */
    private static final float SLOW_SPEED = Ratio.SPEED / 4.0F;
    private static final float FAST_SPEED = Ratio.SPEED * 2.0F / 3.0F;
    private float speed;
    private boolean moving;
    private ImageActor shadow;

    public BouncingSprite(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        // The shadow runs from the left edge to the sprite's centre, or from the centre to the
        // right edge when flipped. With screen 480, x 100 and width 40, that is width 120, or x
        // 120 with width 360.
        if (shadow != null) {
            if (!flipX) {
                shadow.setPosition(0, y);
                shadow.setWidth(x + width / 2);
            } else {
                shadow.setPosition(x + width / 2, y);
                shadow.setWidth(Dimens.WIDTH - x - width / 2);
            }
            shadow.draw(spriteBatch);
        }

        super.draw(spriteBatch);
    }

    @Override
    public void setFlipX(boolean flipX) {
        super.setFlipX(flipX);

        // Only sprites with a shadow get a velocity here. Unflipped moves right, flipped moves
        // left, and this overwrites any dx set by setMoving.
        if (shadow != null) {
            if (!flipX) {
                dx = FAST_SPEED;
            } else {
                dx = -FAST_SPEED;
            }
        }
    }

    public ImageActor getShadow() {
        return shadow;
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
        // Speed and direction are drawn again on every call with true, each with even odds.
        if (moving) {
            Random r = new Random();

            if (r.nextBoolean()) {
                speed = SLOW_SPEED;
            } else {
                speed = FAST_SPEED;
            }
            if (r.nextBoolean()) {
                dx = speed;
            } else {
                dx = -speed;
            }
        } else {
            dx = 0;
        }
    }

    public void setShadow(ImageActor actor) {
        this.shadow = new ImageActor(actor);
    }

    /**
     * Move horizontally according to its velocity,
     * reversing direction at the edges of its range
     */
    @Override
    public void step() {
        // "Bounce"
        if (moving) {
            // Moving sprites are clamped fully on screen and then reversed at the speed chosen in
            // setMoving.
            if (x + width > Dimens.WIDTH) {
                setX(Dimens.WIDTH - width);
                dx = -speed;
            } else if (x < 0) {
                setX(0);
                dx = speed;
            }
        } else if (shadow != null) {
            // Stationary sprites with a shadow travel between the screen middle and just past
            // their own edge. Unflipped that means x from -width up to the centre, flipped from
            // the centre to WIDTH.
            if (!flipX) {
                if (x + width / 2 > Dimens.WIDTH / 2) {
                    setX(Dimens.WIDTH / 2 - width / 2);
                    dx = -FAST_SPEED;
                } else if (x + width < 0) {
                    setX(-width);
                    dx = FAST_SPEED;
                }
            } else {
                if (x + width / 2 < Dimens.WIDTH / 2) {
                    setX(Dimens.WIDTH / 2 - width / 2);
                    dx = FAST_SPEED;
                } else if (x > Dimens.WIDTH) {
                    setX(Dimens.WIDTH);
                    dx = -FAST_SPEED;
                }
            }
        }
        // Corrections happen before super.step(), which then moves the sprite by dx.
        super.step();
    }

    public BouncingSprite(BouncingSprite source) {
        super(source);
        // Speed and direction are drawn again rather than copied from source.
        this.setMoving(source.isMoving());
        // Shares the source's shadow instance, whereas setShadow passes the actor to a new
        // ImageActor.
        this.shadow = source.getShadow();
    }
}
