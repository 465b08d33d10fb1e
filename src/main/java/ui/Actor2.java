package ui;

import collision.Hitbox;
import config.Dimens;
import config.Ratio;

/**
 * Base for on-screen objects. It keeps position, size and velocity, plus a Hitbox whose offset
 * from the actor is the inset on each axis.
 */
public abstract class Actor2 {

	protected float x2,y2,width2,height2,dx2,dy2,insetX,insetY,rawSpeed,padX = 0f,padY = 0f;
	// position and size divided by the screen scale
	protected float scaledX,scaledY,scaledWidth,scaledHeight;
	protected int refWidth = 0,refHeight = 0;
	protected boolean scaleByWidth = true;
	protected Hitbox rect;

	public Actor2(float x2, float y2, float width2, float height2) {
		this.x2 = x2;
		this.y2 = y2;
		this.width2 = width2;
		this.height2 = height2;
		scaledX = x2 / Dimens.SCALE_WIDTH;
		scaledY = y2 / Dimens.SCALE_HEIGHT;
		scaledWidth = width2 / Dimens.SCALE_WIDTH;
		scaledHeight = height2 / Dimens.SCALE_WIDTH;
		setRect(new Hitbox(x2, y2, width2, height2));
	}

	public Actor2(float x2, float y2, float width2, float height2, int refWidth, int refHeight) {
		this.x2 = x2;
		this.y2 = y2;
		this.width2 = width2;
		// keep the reference aspect ratio when one is given
		if (refWidth != 0 && refHeight != 0) {
			// With a reference size the height argument is ignored. Example: width 200 with ref
			// 400x100 gives height 200 * 100 / 400 = 50.
			this.height2 = width2 * refHeight / refWidth;
		} else {
			this.height2 = height2;
		}
		scaledX = x2 / Dimens.SCALE_WIDTH;
		scaledY = y2 / Dimens.SCALE_HEIGHT;
		scaledWidth = width2 / Dimens.SCALE_WIDTH;
		scaledHeight = this.height2 / Dimens.SCALE_WIDTH;
		// setRect derives the insets from this hitbox, so they start at zero.
		setRect(new Hitbox(x2, y2, width2, this.height2));
		this.refWidth = refWidth;
		this.refHeight = refHeight;
	}

	public float getInsetX() {
		return insetX;
	}

	public float getInsetY() {
		return insetY;
	}

	public Hitbox getRect() {
		return rect;
	}

	public float getDx() {
		return dx2;
	}

	public float getDy() {
		return dy2;
	}

	public float getHeight() {
		return height2;
	}

	public int getRefHeight() {
		return refHeight;
	}

	public int getRefWidth() {
		return refWidth;
	}

	public float getWidth() {
		return width2;
	}

	public float getX() {
		return x2;
	}

	public float getY() {
		return y2;
	}

	public void setWidth(float width2) {
		float oldWidth = this.width2;
		this.width2 = width2;
		// The inset keeps its share of the width: inset 10 on width 100 becomes 20 at width 200.
		// An old width of 0 makes the float division give infinity or NaN.
		insetX = insetX * this.width2/oldWidth;
		if (refWidth != 0 && refHeight != 0) {
			// With a reference size set, height follows width, which also rescales insetY.
			this.setHeight(width2 * refHeight / refWidth);
		}
		scaledWidth = width2/Dimens.SCALE_WIDTH;
		rect.setWidth(width2 - (insetX * 2));
	}

	/**
	 * Each call moves by velocity plus pad, then carries the hitbox along.
	 */
	public void step() {
		x2 += dx2 + padX;
		y2 += dy2 + padY;
		this.syncRect();
	}

	/**
	 * The displacement is also stored as velocity, so a later step() repeats it.
	 */
	public void move(float dx, float dy) {
		this.setDx(dx);
		this.setDy(dy);
		x2 += dx;
		y2 += dy;
		this.syncRect();
	}

	public void syncRect() {
		rect.setX(x2 + insetX);
		rect.setY(y2 + insetY);
	}

	public void setInset(float insetX,float insetY) {
		this.insetX = insetX;
		this.insetY = insetY;
		// The hitbox shrinks by the inset on both sides: width 100 with insetX 10 gives an 80-wide
		// box at x2 + 10.
		this.setRect(new Hitbox(x2 + insetX, y2 + insetY, width2 - (insetX * 2), height2 - (insetY * 2)));
	}

	/**
	 * Insets come from the hitbox offset, so the hitbox must already be placed relative to the
	 * current x2 and y2.
	 */
	public void setRect(Hitbox rect) {
		this.rect = rect;
		insetX = rect.getX() - x2;
		insetY = rect.getY() - y2;
	}

	public void setX(float x2) {
		this.x2 = x2;
		scaledX = x2 / Dimens.SCALE_WIDTH;
		this.rect.setX(this.x2 + insetX);
	}

	public void setY(float y2) {
		this.y2 = y2;
		scaledY = y2 / Dimens.SCALE_HEIGHT;
		this.rect.setY(this.y2 + insetY);
	}

	/**
	 * rawSpeed holds the value of whichever of setDx and setDy ran last. setVelocity leaves the
	 * y-based value.
	 */
	public void setDx(float dx2) {
		this.dx2 = dx2;
		this.rawSpeed = dx2/Ratio.RATIO_X;
	}

	public void setDy(float dy2) {
		this.dy2 = dy2;
		this.rawSpeed = dy2/Ratio.RATIO_Y;
	}

	public void setVelocity(float dx2, float dy2) {
		this.setDx(dx2);
		this.setDy(dy2);
	}

	public void setHeight(float height) {
		float oldHeight = this.height2;
		this.height2 = height;
		this.insetY = this.insetY * this.height2/oldHeight;
		scaledHeight = height/Dimens.SCALE_WIDTH;
		rect.setHeight(height - (this.insetY * 2));
	}

	public void setScaleByWidth(boolean scaleByWidth) {
		this.scaleByWidth = scaleByWidth;
		if (this.scaleByWidth) {
			scaledHeight = this.height2 / Dimens.SCALE_WIDTH;
		} else {
			scaledHeight = this.height2 / Dimens.SCALE_HEIGHT;
		}
	}

	public void setPosition(float x2, float y2) {
		this.setX(x2);
		this.setY(y2);
	}

}
