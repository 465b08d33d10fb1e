/*
 * Actor that draws one whole texture stretched to its width and height, with optional offsets and
 * flips.
 */
package ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ImageActor extends BaseActor {

	protected float offsetX = 0f,offsetY = 0f;
	protected boolean flipX = false,flipY = false;
	protected Texture texture;

	public ImageActor(float x, float y, float width, float height, Texture texture) {
		super(x, y, width, height);
		this.texture = texture;
	}

	public void draw(SpriteBatch sb) {
		if (texture != null) {
			// The full texture, from 0,0 to its pixel size, is scaled into the actor's width and
			// height.
			sb.draw(texture,x + offsetX,y + offsetY,width,height,0,0,texture.getWidth(),texture.getHeight(),flipX,flipY);
		}
	}

	public Texture getTexture() {
		return texture;
	}

	public ImageActor(ImageActor base) {
		// Passing the reference size keeps the copy's aspect-ratio rule; the texture object is
		// shared, not copied.
		super(base.getX(),base.getY(),base.getWidth(),base.getHeight(),base.getRefWidth(),base.getRefHeight());
		this.texture = base.getTexture();
	}
}
