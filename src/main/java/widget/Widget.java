/*
 * Base for a drawable screen element built around a Player root, a scrolling header and an
 * optional footer, plus lists of actors drawn around the root's indicator. Each update loads
 * resources while initialized is false, then lays out and updates the root and the footer.
 * Subclasses supply the content, overlay, layout and loading. Constructing any widget resets the
 * shared game progress and score to zero.
 */
package widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.LinkedList;
import java.util.List;

import util.TypeChecks;

import ui.FollowActor;
import ui.SpriteActor;

import player.Player;

import app.audio.AudioManager;

import ui.ScrollingBackground;

import ui.TimedActor;

import settings.GameSettings;

/**
 * Draws in a fixed order: header, content, root, children before, pre children, indicator, post
 * children, children, overlay, then footer.
 */
public abstract class Widget {

    protected Player root;
    protected ScrollingBackground header;
    protected ScrollingBackground footer;
    /**
     * preChildren and postChildren are drawn as FollowActor items; children and childrenBefore are
     * cast to SpriteActor.
     */
    protected List preChildren;
    protected List postChildren;
    protected List children;
    protected boolean initialized = false;
    protected boolean hidden;
    protected boolean ready;        
    protected boolean dirty;
    protected boolean paused;
    protected boolean focusable;
    protected boolean locked;        
    protected boolean disposed;     
    protected boolean selected;                 
    protected boolean flipped;                 
    protected boolean enabled;
    
    protected AudioManager audioManager;
    
    protected List childrenBefore = new LinkedList();

    public Widget() {
        preChildren = new LinkedList();
        postChildren = new LinkedList();
        children = new LinkedList();
        hidden = false;
        ready = false; 
        dirty = false;
        paused = false;
        focusable = false;
        locked = false;
        disposed = false;
        selected = false;
        flipped = false;
        enabled = false;
        // Side effect on the GameSettings singleton: every new widget zeroes progress and score.
        GameSettings.getInstance().setProgress(0.0F);
        GameSettings.getInstance().setScore(0);
        audioManager = AudioManager.getInstance();
    }

    public void draw(SpriteBatch batch) {
              
        header.draw(batch);
        drawContent(batch);
        // hidden skips only the root's own sprite. The indicator can still be drawn when the root
        // is active or highlighted.
        if (!hidden) root.draw(batch);
        
        for (Object x: childrenBefore) {
            TypeChecks.check(x);
            ((SpriteActor) x).draw(batch);
        }
        // These raw lists are cast without checks; an element of any other type fails with
        // ClassCastException during drawing.
        for (FollowActor actor: (List<FollowActor>)preChildren) {
            actor.draw(batch);
        }
        if (root.isActive() || root.isHighlighted())
            root.getIndicator().draw(batch);
        for (FollowActor actor: (List<FollowActor>)postChildren) {
            actor.draw(batch);
        }
        
        for (Object x: children) {
            TypeChecks.check(x);
            ((SpriteActor) x).draw(batch);
        }

        drawOverlay(batch);
        
        // A null footer is skipped here and in update.
        if (footer != null) footer.draw(batch);        
    }

    protected abstract void drawContent(SpriteBatch batch);
    protected abstract void drawOverlay(SpriteBatch batch);

    /**
     * Returns the Player root typed as a TimedActor.
     */
    public TimedActor getRoot() {
        return root;
    }

    public boolean isHidden() {
        return hidden;
    }
    
    public void setFocusable(boolean focusable)
    {
        this.focusable = focusable;
    }
    
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    
    public void update() {
        // loadResources runs before layout on every update until initialized is true.
        if (!initialized) loadResources();
        layout();
        root.update();
        if (footer != null) footer.update();
    }
    
    protected abstract void layout();
    
    protected abstract void loadResources();

}
