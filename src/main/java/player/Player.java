package player;

import callback.Callback;
import platform.Platform;
import ui.SpriteActor;
import ui.TimedActor;

/**
 * The player. As the level's Callback its state is the number of frames it has been falling:
 * start() counts one more, setMode sets the count (0 on landing and when a jump ends), and
 * setEnabled marks whether it stands on a platform.
 */
public class Player extends TimedActor implements Callback {
    private int fallFrames;
    private boolean standing, highlighted;
    private Platform platform;

    public Player(float x, float y, float width, float height) {
        super(x, y, width, height, 0);
    }

    @Override
    public int getState() {
        return fallFrames;
    }

    @Override
    public void start() {
        fallFrames++;
        standing = false;
    }

    @Override
    public void setMode(int mode) {
        fallFrames = mode;
    }

    @Override
    public void setEnabled(boolean enabled) {
        standing = enabled;
    }

    /** The platform the player last landed on. */
    public Platform getPlatform() {
        return platform;
    }

    public void setStandingOn(Platform platform) {
        this.platform = platform;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public SpriteActor getIndicator() {
        return content;
    }
}
