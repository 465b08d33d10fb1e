package platform;

import java.util.Random;

import pool.ObjectPool;

/**
 * Copies the template platform. Each platform it hands out is placed in one of the five columns a
 * row of platforms fills.
 */
public class PlatformPool extends ObjectPool<Platform> {
    private final Platform template;
    private final Random random = new Random();

    public PlatformPool(Platform template) {
        this.template = template;
    }

    @Override
    protected Platform newObject() {
        return new Platform(template);
    }

    @Override
    public Platform obtain() {
        Platform platform = super.obtain();
        platform.setX(random.nextInt(5) * platform.getWidth());
        return platform;
    }
}
