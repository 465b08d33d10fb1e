/*
 * Interface for music playback with play, stop, looping, volume and a completion listener that is
 * handed the Music that finished. dispose frees the instance.
 */
package audio;

import com.badlogic.gdx.utils.Disposable;

/**
 * A music instance interface, hiding the actual implementation
 */
public interface Music extends Disposable {

    void play();

    void stop();

    public interface OnCompletionListener {
        public abstract void onCompletion(Music music);
    }

    void setOnCompletionListener(OnCompletionListener listener);

    @Override
    void dispose();

    void setLooping(boolean isLooping);

    public void setVolume(float volume);
}
