/*
 * Sprite actor that keeps a Bounds next to its hitbox and passes inset changes to both.
 */
package ui;

public abstract class BoundedActor extends SpriteActor {

	protected Bounds bounds;
	protected int layer = 0;

	public BoundedActor(float x, float y, float width, float height, float padding) {
		super(x, y, width, height, padding);
		bounds = new Bounds(x, y, width, height);
	}

	@Override
	public void setInset(float insetX,float insetY) {
		super.setInset(insetX, insetY);
		// Forwarding keeps the Bounds inset equal to the hitbox inset.
		bounds.setInset(insetX, insetY);
	}
}
