/*
 * Draws a fixed picture: a background stretched over the whole screen, with one image centred on
 * top of it. Each frame clears the screen to white and then draws both through the shared sprite
 * batch. The image is built once, when the screen is constructed.
 */
package screens;

import com.badlogic.gdx.Gdx;
import host.GameHost;
import ui.ImageActor;
import resources.Assets;
import config.Dimens;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

public class AlchemistScreen extends BaseScreen {

    private ImageActor alchemistImage;

    public AlchemistScreen(GameHost game) {
        super(game);
        // The background is loaded here and drawn first in render, so the centred image lands on
        // top of it.
        backgroundTexture = Assets.getInstance().loadTexture("backgrounds/blackV.jpg");

        loadImages();

    }

    private void loadImages() {
        Texture alchemistTexture = Assets.getInstance().loadTexture("backgrounds/alchemist.png");
        
        // The image takes four fifths of the screen width, and its height keeps the 876:192
        // proportions; for example, a WIDTH of 480 gives a width of 384 and an integer height of
        // 192*384/876 = 84.
        int alchemistWidth = Dimens.WIDTH * 4 / 5;
        int alchemistHeight = 192 * alchemistWidth / 876;

        alchemistImage = new ImageActor((Dimens.WIDTH / 2 - alchemistWidth / 2), Dimens.HEIGHT / 2 - alchemistHeight / 2
                , alchemistWidth, alchemistHeight, alchemistTexture);
    }

    @Override
    public void hide() {
    }

    @Override
    public void render(float delta) {
        // The white clear only shows where the background leaves the screen uncovered.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        batch.draw(backgroundTexture, 0, 0, Dimens.WIDTH, Dimens.HEIGHT);
        alchemistImage.draw(batch);
        batch.end();

    }

    @Override
    public void pause() {
    }
}
