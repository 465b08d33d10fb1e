/*
 * Base for screens that draw with the host's shared objects: the batch, stage and skin all come
 * from the host. Constructing any subclass points input at that stage and catches the back key, so
 * each new screen takes over input.
 */
package screens;

import com.badlogic.gdx.Gdx;
import host.GameHost;
import wrapper.ClientAdapter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public abstract class BaseScreen extends ClientAdapter {
  protected GameHost game;
  protected SpriteBatch batch;
  protected Stage stage;
  protected Texture backgroundTexture;
  protected Skin skin;

  public BaseScreen(GameHost game) {
    this.game = game;
    batch = game.getBatch();
    stage = game.getStage();
    skin = game.getSkin();
	// Catching the back key keeps the platform from acting on it, so subclasses such as
	// MainMenuScreen.handleBack can react to it themselves.
	Gdx.input.setInputProcessor(stage);
	Gdx.input.setCatchBackKey(true);

  }

  @Override
  public void show() {
  }

  @Override
	public void resize(int width, int height) {
		// The third argument, true, re-centres the stage camera on the new viewport size.
		game.getStage().getViewport().update(width, height, true);
	}

  @Override
  public void dispose() {
  }
}
