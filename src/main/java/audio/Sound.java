/*
 * Interface for a sound whose play takes a volume and returns a long.
 */
package audio;

import com.badlogic.gdx.utils.Disposable;

public interface Sound extends Disposable {
    long play(float volume);

    @Override
    void dispose();
}
