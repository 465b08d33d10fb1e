/*
 * Keeps one shared audio state for the app: a list of music tracks played back to back, a
 * name-to-sound table, and volume settings saved per account. Callers queue track paths, call
 * loadQueued to create players, then call play. Sounds are loaded by name and played at
 * volumeScale. refreshVolumes copies the saved volumes onto the players and the sound scale, and
 * reset disposes everything.
 */
package app.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AudioManager {
    private static AudioManager instance;
    private int currentIndex = 0;
    /**
     * Paths stay in this list after loadQueued runs, so each later call creates a new player for
     * every queued path.
     */
    private List queuedNames = new ArrayList();
    /**
     * Music players in queue order; play starts index 0 and playNext chains the rest.
     */
    private List players = new ArrayList();
    private Map soundsByName = new HashMap();
    /**
     * Volume passed to every playSound; it starts at 0.5, the same as the default for the stored
     * sound volume.
     */
    private float volumeScale = 0.5F;
    private Music currentPlayer;
    private String accountName;

    private AudioManager() {
    }

    public static AudioManager getInstance() {
        // Created on first request and reused after that.
        if (instance == null) {
            instance = new AudioManager();
        }

        return instance;
    }

    /**
     * The string is later opened as an internal file path by loadQueued, not looked up by name.
     */
    public void queueMusic(String name) {
        this.queuedNames.add(name);
    }

    /**
     * Loading under an existing name replaces the earlier map entry.
     */
    public void loadSound(String name, String path) {
        Sound sound = Gdx.audio.newSound(Gdx.files.internal(path));
        this.soundsByName.put(name, sound);
    }

    public void loadQueued() {
        Iterator it = this.queuedNames.iterator();

        while(it.hasNext()) {
            String path = (String)it.next();
            Music music = Gdx.audio.newMusic(Gdx.files.internal(path));
            this.players.add(music);
        }

    }

    // Chains the tracks so that each one starts the next when it ends, wrapping around to the first.
    public void playNext() {
        for(int next = 0; next < this.players.size(); ++next) {
            // Captured per track so each listener knows its successor; for example, with three
            // tracks the listener on track 2 gets 3, which wraps to 0 below.
            final int following = next + 1;
            ((Music)this.players.get(next)).setOnCompletionListener(new Music.OnCompletionListener() {
                @Override
                public void onCompletion(Music music) {
                    int next = following;
                    // The size is read when the track ends, so the wrap uses the list as it is at
                    // that moment.
                    if (next >= AudioManager.this.players.size()) {
                        next = 0;
                    }

                    ((Music)AudioManager.this.players.get(next)).setLooping(false);
                    ((Music)AudioManager.this.players.get(next)).play();
                }
            });
        }

    }

    /**
     * Releases the current track, then all players, then all sounds; queuedNames is kept, so
     * loadQueued can rebuild the players afterwards.
     */
    public void reset() {
        this.releaseCurrent();
        this.releasePlayers();
        this.releaseSounds();
    }

    /**
     * Reads from the preferences store named by accountName and defaults to 1.0 when nothing is
     * stored; set the account name first so the intended store is used.
     */
    public float getMusicVolume() {
        return Gdx.app.getPreferences(this.accountName).getFloat("musicVolume", 1.0F);
    }

    /**
     * Same store as the music volume, with a default of 0.5.
     */
    public float getSoundVolume() {
        return Gdx.app.getPreferences(this.accountName).getFloat("soundVolume", 0.5F);
    }

    public void playSound(String name) {
        ((Sound)this.soundsByName.get(name)).play(this.volumeScale);
    }

    /**
     * Needs at least one loaded player. A single track loops on its own; with more tracks, looping
     * stays off and the completion listeners pass playback along.
     */
    public void play() {
        ((Music)this.players.get(0)).play();
        if (this.players.size() == 1) {
            ((Music)this.players.get(0)).setLooping(true);
        } else {
            this.playNext();
        }

    }

    public void releasePlayers() {
        Iterator it = this.players.iterator();

        while(it.hasNext()) {
            Music player = (Music)it.next();
            player.stop();
            player.dispose();
        }

        // Each player is stopped and disposed before the list is emptied, so none is left running.
        this.players.clear();
    }

    public void releaseCurrent() {
        if (this.currentPlayer != null) {
            this.currentPlayer.stop();
            this.currentPlayer.dispose();
            // Cleared so that a repeat call does nothing.
            this.currentPlayer = null;
        }

    }

    public void releaseSounds() {
        Iterator it = this.soundsByName.entrySet().iterator();

        while(it.hasNext()) {
            Map.Entry<String, Sound> e = (Map.Entry)it.next();
            e.getValue().dispose();
            // Entries are removed through the iterator, which keeps the iteration valid while the
            // map shrinks.
            it.remove();
        }

        this.soundsByName.clear();
    }

    public void setMusicVolume(float volume) {
        Preferences edit = Gdx.app.getPreferences(this.accountName);
        edit.putFloat("musicVolume", volume);
        // flush writes the change to storage so that later reads, including getMusicVolume, see
        // it.
        edit.flush();
    }

    public void setSoundVolume(float volume) {
        Preferences edit = Gdx.app.getPreferences(this.accountName);
        edit.putFloat("soundVolume", volume);
        edit.flush();
    }

    /**
     * Only sets each player's volume and stores nothing, so a later refreshVolumes replaces it
     * with the saved music volume.
     */
    public void applyMasterVolume(float volume) {
        if (this.currentPlayer != null) {
            this.currentPlayer.setVolume(volume);
        }

        if (this.players != null) {
            Iterator it = this.players.iterator();

            while(it.hasNext()) {
                Music music = (Music)it.next();
                music.setVolume(volume);
            }
        }

    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Affects only later playSound calls; sounds already playing keep their volume.
     */
    public void setVolumeScale(float volume) {
        this.volumeScale = volume;
    }

    /**
     * Music volume is applied to the players at once. Sound volume only becomes the scale for
     * later playSound calls.
     */
    public void refreshVolumes() {
        this.applyMasterVolume(this.getMusicVolume());
        float soundVolume = this.getSoundVolume();
        this.setVolumeScale(soundVolume);
    }
}
