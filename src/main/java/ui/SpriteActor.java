/*
 * Sprite whose texture comes from the current Animation, picked from a map keyed by each
 * animation's integer kind. update runs in a fixed order: an orbit step around the transform
 * point, an optional timed orbit, then animation playback and spin, the last two skipped while no
 * frame is selected. draw chooses among four paths: plain padded drawing, rotation about the
 * centre, spin about the centre, or spin about the point maxX, maxY.
 */
package ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

import animation.AnimatedFrame;
import animation.Animation;
import geometry.Vector2;
import geometry.VectorMath;

public class SpriteActor extends BaseActor {

	protected float maxX,maxY,rotateAmount,spinSpeed = 0f,angle = 0f,padding,timerA = 0f,timerB = 0f,timerC = 0f;
	protected TextureRegion region = new TextureRegion();
	protected Vector2 transform;
	protected boolean spinning = false,rotating = false,timed = false,flipX = false;
	protected Animation frame;
	protected int frameCount = 1;
	protected float offsetX = 0f,offsetY = 0f;
	protected Map frames = new HashMap();
	protected boolean looping = true;

	public SpriteActor(float x, float y, float width, float height, float padding) {
		super(x,y,width,height);
		this.padding = padding;
	}

	public SpriteActor(float x, float y, float width, float height) {
		this(x,y,width,height,0f);
	}

	public SpriteActor(SpriteActor base) {
		this(base.getX(),base.getY(),base.getWidth(),base.getHeight(),base.getPadding());
		// setInset rebuilds the hitbox from the copied inset.
		this.setInset(base.getInsetX(),base.getInsetY());
		this.dx = base.getDx();
		this.dy = base.getDy();
		this.spinning = base.isSpinning();
		this.frames = this.copyFrames(base.getFrames());
		// The base must have a current frame; the copy selects its own copy of the animation with
		// that kind.
		this.frame = (Animation)frames.get(base.getFrame().getKind());
		angle = base.getAngle();
		// The transform point is shared with the base, not copied.
		transform = base.getTransform();
		rotating = base.isRotating();
		timed = base.isTimed();
		spinSpeed = base.getSpinSpeed();
	}

	private Animation copyFrame(Animation base) {
		if (base instanceof AnimatedFrame) {
			// Keeps the subtype, so an AnimatedFrame copies as an AnimatedFrame.
			return new AnimatedFrame((AnimatedFrame)base);
		} else {
			return new Animation(base);
		}
	}

	private Map copyFrames(Map map) {
		Map newMap = new HashMap();
		for (Object obj : map.entrySet()) {
			Map.Entry entry = (Map.Entry)obj;
			Animation f = this.copyFrame((Animation)entry.getValue());
			newMap.put(entry.getKey(),f);
		}
		return newMap;
	}

	private void advanceTimer() {
		// timerB grows by timerA each call, so with timerA 1 the timed orbit step is 0, then 1,
		// then 2.
		timerB += timerA;
	}

	private void advanceRotation() {
		angle = angle + spinSpeed;
		// Java keeps the sign: 350 plus 20 gives 10, but -370 gives -10.
		angle = angle % 360;
	}

	public void putFrame(Integer key,Animation frame) {
		// Creates the map on first use if it was set to null.
		if (frames == null) frames = new HashMap();
		frames.put(key,frame);
	}

	public void addFrame(Animation frame) {
		this.putFrame(frame.getKind(),frame);
	}

	public void draw(SpriteBatch sb) {
		if (this.getTexture() != null) {
			Texture currentTexture = this.getTexture();
			if (!spinning) {
				float fullWidth,fullHeight;
				// The padded size grows right and up from x + offsetX. Example: width 40 with
				// padding 5 draws 50 wide.
				fullWidth = width + (padding * 2);
				fullHeight = height + (padding * 2);
				if (angle == 0f) {
					sb.draw(currentTexture,x + offsetX,y + offsetY,fullWidth,fullHeight,0,0,currentTexture.getWidth(),currentTexture.getHeight(),flipX,false);
				} else {
					region = new TextureRegion(this.getTexture());
					// This path draws at width and height without the padding, rotated about the
					// centre.
					sb.draw(currentTexture,x + offsetX,y + offsetY,width / 2,height / 2,width,height,1,1,angle,0,0,currentTexture.getWidth(),currentTexture.getHeight(),flipX,false);
				}
			} else {
				region = new TextureRegion(this.getTexture());
				if (rotating) {
					float originX = width / 2;
					float originY = height / 2;
					sb.draw(currentTexture,x + offsetX,y + offsetY,originX,originY,width,height,1,1,angle,0,0,currentTexture.getWidth(),currentTexture.getHeight(),flipX,false);
				} else {
					// rotate around the point (maxX, maxY)
					float originX = maxX - x;
					float originY = maxY - y;
					// Example: maxX 100 and x 80 give an origin 20 units right of x.
					sb.draw(region,x + offsetX,y + offsetY,originX,originY,width,height,1,1,angle);
				}
			}
		}
	}

	public Map getFrames() {
		return frames;
	}

	public Animation getFrame() {
		return frame;
	}

	public Texture getTexture() {
		return (frame == null)? null : frame.getTexture();
	}

	public float getPadding() {
		return padding;
	}

	public Vector2 getTransform() {
		return transform;
	}

	public int getCount() {
		return frameCount;
	}

	public float getSpinSpeed() {
		return spinSpeed;
	}

	public float getAngle() {
		return angle;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isTimed() {
		return timed;
	}

	public boolean isSpinning() {
		return spinning;
	}

	public boolean isRotating() {
		return rotating;
	}

	public void updateFrame() {
		if (frame != null) frame.advance();
	}

	public void selectFrame(Integer frameNum) {
		// A key with no entry sets frame to null, so nothing is drawn and update stops before
		// playback.
		frame = (Animation)frames.get(frameNum);
	}

	public void setFrame(Animation frame) {
		this.frame = frame;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void rotateBy(float amt) {
		// moves the actor's center around the transform point
		if (transform != null) {
			Vector2 newPoint = VectorMath.offsetPoint(transform,new Vector2(x + (width / 2),y + (height / 2)),amt);
			// The returned point is taken as the new centre; subtracting half the size turns it
			// back into x and y, and setPosition moves the hitbox with it.
			this.setPosition(newPoint.x - (width / 2),newPoint.y - (height / 2));
		}
	}

	public void setSpin(float amt) {
		spinSpeed = amt;
		// Setting rotating as well makes draw spin the sprite about its centre.
		spinning = true;
		rotating = true;
	}

	public void update() {
		if (rotateAmount != 0f) this.rotateBy(rotateAmount);
		if (timed) {
			// The timed orbit uses timerB plus timerC as its angle, and only then advances timerB.
			this.rotateBy(timerB + timerC);
			advanceTimer();
		}
		if (frame == null) return;
		//Animation playback
		if (looping) frame.update();
		// The spin angle advances only while a frame is selected.
		if (spinning) advanceRotation();
	}

}
