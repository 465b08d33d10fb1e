/*
 * Base for on-screen actors, holding a position, a size, a per-step velocity and a Hitbox that
 * sits inside the actor, offset by insetX and insetY from x and y. Each setter that moves or
 * resizes the actor also moves or resizes the hitbox and refreshes the scaled copies, so changes
 * should go through these setters rather than the fields. When both reference dimensions are
 * nonzero, height follows width to keep their ratio.
 */
package ui;

import collision.Hitbox;
import config.Dimens;
import config.Ratio;

public abstract class BaseActor {

	/**
	 * rawSpeed holds the last velocity component set, divided by Ratio.SPEED or Ratio.HOP; padX
	 * and padY are extra per-step motion added by step.
	 */
	protected float x,y,width,height,dx,dy,insetX,insetY,rawSpeed,padX = 0f,padY = 0f;
	// position and size divided by the screen scale
	protected float scaledX,scaledY,scaledWidth,scaledHeight;
	protected int refWidth = 0,refHeight = 0;
	/**
	 * Chooses whether scaledHeight is divided by SCALE_WIDTH, the default, or by SCALE_HEIGHT.
	 */
	protected boolean scaleByWidth = true;
	protected Hitbox rect;

	public BaseActor(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		scaledX = x / Dimens.SCALE_WIDTH;
		scaledY = y / Dimens.SCALE_HEIGHT;
		scaledWidth = width / Dimens.SCALE_WIDTH;
		scaledHeight = height / Dimens.SCALE_WIDTH;
		// setRect derives the insets from the hitbox offset against x and y, which is why x and y
		// are assigned first.
		setRect(new Hitbox(x, y, width, height));
	}

	public BaseActor(float x, float y, float width, float height, int refWidth, int refHeight) {
		this.x = x;
		this.y = y;
		this.width = width;
		// keep the reference aspect ratio when one is given
		if (refWidth != 0 && refHeight != 0) {
			// Example: width 200 with reference 400 by 300 gives height 150, and the height
			// argument is ignored.
			this.height = width * refHeight / refWidth;
		} else {
			this.height = height;
		}
		scaledX = x / Dimens.SCALE_WIDTH;
		scaledY = y / Dimens.SCALE_HEIGHT;
		scaledWidth = width / Dimens.SCALE_WIDTH;
		scaledHeight = this.height / Dimens.SCALE_WIDTH;
		setRect(new Hitbox(x, y, width, this.height));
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
		return dx;
	}

	public float getDy() {
		return dy;
	}

	public float getHeight() {
		return height;
	}

	public int getRefHeight() {
		return refHeight;
	}

	public int getRefWidth() {
		return refWidth;
	}

	public float getWidth() {
		return width;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setWidth(float width) {
		float oldWidth = this.width;
		this.width = width;
		// The inset scales with the width: going from 100 to 50 turns insetX 10 into 5, so the
		// hitbox keeps its proportion.
		insetX = insetX * this.width/oldWidth;
		if (refWidth != 0 && refHeight != 0) {
			// With a reference ratio, height follows width, and setHeight then rescales insetY and
			// the hitbox height too.
			this.setHeight(width * refHeight / refWidth);
		}
		scaledWidth = width/Dimens.SCALE_WIDTH;
		rect.setWidth(width - (insetX * 2));
	}

	public void step() {
		x += dx + padX;
		y += dy + padY;
		this.syncRect();
	}

	/**
	 * Unlike step, this records the offsets as the velocity before applying them once, and adds no
	 * padX or padY.
	 */
	public void move(float dx, float dy) {
		this.setDx(dx);
		this.setDy(dy);
		x += dx;
		y += dy;
		this.syncRect();
	}

	public void syncRect() {
		// Call after changing x or y directly, so the hitbox keeps its inset offset.
		rect.setX(x + insetX);
		rect.setY(y + insetY);
	}

	public void setInset(float insetX,float insetY) {
		this.insetX = insetX;
		this.insetY = insetY;
		// The hitbox shrinks by the inset on both sides: width 100 with insetX 10 gives an 80-wide
		// box at x + 10.
		this.setRect(new Hitbox(x + insetX, y + insetY, width - (insetX * 2), height - (insetY * 2)));
	}

	/**
	 * Insets come from the hitbox offset, so the hitbox must already be placed relative to the
	 * current x and y.
	 */
	public void setRect(Hitbox rect) {
		this.rect = rect;
		insetX = rect.getX() - x;
		insetY = rect.getY() - y;
	}

	public void setX(float x) {
		this.x = x;
		scaledX = x / Dimens.SCALE_WIDTH;
		this.rect.setX(this.x + insetX);
	}

	public void setY(float y) {
		this.y = y;
		scaledY = y / Dimens.SCALE_HEIGHT;
		this.rect.setY(this.y + insetY);
	}

	public void setDx(float dx) {
		this.dx = dx;
		// setDx and setDy write the same rawSpeed field, so after setVelocity it holds dy /
		// Ratio.HOP.
		this.rawSpeed = dx/Ratio.SPEED;
	}

	public void setDy(float dy) {
		this.dy = dy;
		this.rawSpeed = dy/Ratio.HOP;
	}

	public void setVelocity(float dx, float dy) {
		this.setDx(dx);
		this.setDy(dy);
	}

	public void setHeight(float height) {
		float oldHeight = this.height;
		this.height = height;
		// Scales insetY in proportion to the height change, as setWidth does for insetX.
		this.insetY = this.insetY * this.height/oldHeight;
		scaledHeight = height/Dimens.SCALE_WIDTH;
		rect.setHeight(height - (this.insetY * 2));
	}

	public void setScaleByWidth(boolean scaleByWidth) {
		this.scaleByWidth = scaleByWidth;
		if (this.scaleByWidth) {
			scaledHeight = this.height / Dimens.SCALE_WIDTH;
		} else {
			scaledHeight = this.height / Dimens.SCALE_HEIGHT;
		}
	}

	public void setPosition(float x, float y) {
		this.setX(x);
		this.setY(y);
	}

}
