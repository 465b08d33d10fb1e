/*
 * Sprite actor that can copy another follower's position, velocity, frames and timing, and that,
 * once it has a target, places itself each step from the target's values plus fixed offsets
 * instead of moving by its own velocity.
 */
package ui;

import java.util.HashMap;

public class FollowActor extends SpriteActor {

	private SpriteActor target;
	private float targetOffsetX,targetOffsetY;
	private Bounds interpolator;
	private long duration = 200L;
	private float delayA = 0f,delayB = 0f;
	private String type = "ordinary";
	private int index = 0;

	public FollowActor(FollowActor base) {
		super(base.getX(), base.getY(), base.getWidth(), base.getHeight(), base.getPadding());
		this.dx = base.getDx();
		this.dy = base.getDy();
		// The map itself is new, but each Animation in it is shared with the base actor.
		this.frames = new HashMap(base.getFrames());
		this.frame = base.getFrame();
		this.frameCount = base.getCount();
		this.duration = base.getDuration();
		this.type = base.getType();
		this.delayA = base.getDelayA();
		this.delayB = base.getDelayB();
	}

	public String getType() {
		return type;
	}

	public long getDuration() {
		return duration;
	}

	public float getDelayA() {
		return delayA;
	}

	public float getDelayB() {
		return delayB;
	}

	public void setInterpolator(Bounds interp) {
		interpolator = interp;
	}

	@Override
	public void step() {
		if (target != null) {
			x = target.getInsetX() + targetOffsetX;
			y = target.getInsetY() + targetOffsetY;
		} else super.step();
	}

}
