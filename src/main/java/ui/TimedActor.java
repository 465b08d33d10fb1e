/*
 * Bounded actor that holds a content sprite, two timeouts defaulting to 5000, and flags for
 * started, active, done and visible.
 */
package ui;

public abstract class TimedActor extends BoundedActor {
	protected boolean started = false;
	protected long timeoutA = 5000L;
	protected boolean active = false;
	protected long timeoutB = 5000L;
	protected boolean done,visible = true;
	protected SpriteActor content;
	public TimedActor(float x, float y, float width, float height, float maxSpeed) {
		// The argument named maxSpeed is passed on as BoundedActor's padding.
		super(x, y, width, height, maxSpeed);
	}
	public SpriteActor getContent() {
		return content;
	}
	public boolean isDone() {
		return done;
	}

}
