package animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its textures in turn, each for the frame time, and only while it is updated. After the
 * last texture has had its time the pass is finished; it holds that texture until the next pass
 * starts, on the next frame time or through advance() or restart().
 */
public class Animation {
    protected final int kind;
    protected final List textures;
    protected int frameTime = 50, index;
    protected float elapsed;
    protected boolean finished;

    /** The textures are copied, so the caller may clear its list. */
    public Animation(int kind, List textures) {
        this.kind = kind;
        this.textures = new ArrayList(textures);
    }

    public Animation(Animation base) {
        this(base.kind, base.textures);
        frameTime = base.frameTime;
    }

    public Integer getKind() {
        return kind;
    }

    public void setFrameTime(int frameTime) {
        this.frameTime = frameTime;
    }

    public Texture getTexture() {
        return (Texture) textures.get(index);
    }

    public int getIndex() {
        return index;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Counts the time since the last frame in milliseconds. */
    public void update() {
        elapsed += Gdx.graphics.getDeltaTime() * 1000;
        if (elapsed < frameTime) return;
        elapsed = 0;
        if (index == textures.size() - 1 && !finished) {
            finished = true;
        } else {
            advance();
        }
    }

    /** Shows the next texture; after the last, or once finished, a new pass starts. */
    public void advance() {
        if (finished || index == textures.size() - 1) {
            restart();
        } else {
            index++;
        }
    }

    public void restart() {
        index = 0;
        elapsed = 0;
        finished = false;
    }
}
