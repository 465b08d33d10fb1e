/*
 * Holds the progress and score of the level being built in one instance, created on the first
 * getInstance call and changed through its setters.
 */
package settings;

/**
 * The progress and score of the level being built.
 */
public final class GameSettings {
    private static GameSettings instance;
    private float progress;
    private int score;

    public static GameSettings getInstance() {
        if (instance == null) instance = new GameSettings();
        return instance;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
