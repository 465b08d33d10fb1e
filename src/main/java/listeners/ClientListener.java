package listeners;

import com.badlogic.gdx.Screen;

/**
 * A libGDX Screen; the game's screens have nothing to do on resume.
 */
public interface ClientListener extends Screen {
    @Override
    default void resume() {
    }
}
