package pool;

import com.badlogic.gdx.utils.Pool;

/**
 * A libGDX Pool whose objects are handed back with release.
 */
public abstract class ObjectPool<T> extends Pool<T> {
    public void release(T object) {
        free(object);
    }
}
