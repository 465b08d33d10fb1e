package resources;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;
import java.util.Map;

import config.Dimens;

/**
 * Loads each texture once, by its path in the assets, and hands out the fonts: 1 for scores and
 * labels, 2 (smaller) for the credits. Both are libGDX's built-in font, scaled to the screen.
 */
public final class Assets {
    private static Assets instance;
    private final Map<String, Texture> textures = new HashMap<>();
    private BitmapFont scoreFont, creditsFont;

    public static Assets getInstance() {
        if (instance == null) instance = new Assets();
        return instance;
    }

    public Texture loadTexture(String path) {
        return textures.computeIfAbsent(path, Texture::new);
    }

    public BitmapFont getFont(int id) {
        if (scoreFont == null) {
            scoreFont = new BitmapFont();
            scoreFont.getData().setScale(Dimens.unit / 40f);
            creditsFont = new BitmapFont();
            creditsFont.getData().setScale(Dimens.unit / 60f);
        }
        return id == 2 ? creditsFont : scoreFont;
    }
}
