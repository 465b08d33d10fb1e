package animation;

/**
 * An Animation that keeps its subtype when an actor is copied.
 */
public class AnimatedFrame extends Animation {
    public AnimatedFrame(AnimatedFrame base) {
        super(base);
    }
}
