/*
 * Endless scrolling backdrop built from layers: each texture gets a pair of ImageActor tiles, the
 * second placed one width to the right or one height above the first. update moves every pair by
 * the shared speed times that layer's factor, so layers with different factors scroll at different
 * rates, and a tile that has left the area is moved behind its partner. setSpeed must be called
 * before anything moves, since tile speeds start at zero.
 */
package ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class ScrollingBackground extends SpriteActor {

	private List tiles = new ArrayList();
	private boolean horizontal;

	private class TilePair {
		private float speedX,speedY,factor;
		private ImageActor first,second;

		public TilePair(ImageActor first,ImageActor second,float factor) {
			this.first = first;
			this.second = second;
			this.first.setScaleByWidth(false);
			this.second.setScaleByWidth(false);
			this.factor = factor;
		}

		private void draw(SpriteBatch sb) {
			first.draw(sb);
			second.draw(sb);
		}

		public void update() {
			// Both tiles move by the same amount, so the gap between them stays one width or one
			// height.
			first.move(speedX * factor,factor * speedY);
			second.move(speedX * factor,factor * speedY);
			// once a tile has scrolled fully out, place it behind the other one
			if (horizontal) {
				if (speedX <= 0) {
					// Example: width 800, speed -2; when first reaches -800 it jumps to second.x +
					// 800, just behind its partner. The check is against 0, not this actor's x.
					if (first.getX() <= -width) {
						first.setX(second.getX() + width);
					}
					// This check runs after first may have moved, so it uses first's updated
					// position.
					if (second.getX() <= -width) {
						second.setX(first.getX() + width);
					}
				} else {
					if (first.getX() >= width) {
						first.setX(second.getX() - width);
					}
					if (second.getX() >= width) {
						second.setX(first.getX() - width);
					}
				}
			} else {
				// Only the lower edge is checked here, so vertical wrapping happens for motion
				// toward negative y.
				if (first.getY() <= -height) {
					first.setY(second.getY() + height);
				}
				if (second.getY() <= -height) {
					second.setY(first.getY() + height);
				}
			}
		}

		public void setSpeed(float x,float y) {
			speedX = x;
			speedY = y;
		}
	}

	/**
	 * textures and factors are read by the same index, so factors needs at least as many entries
	 * as textures, each a Float.
	 */
	public ScrollingBackground(float x,float y,float width,float height,boolean horizontal,List factors,List textures) {
		super(x,y,width,height,0f);
		this.horizontal = horizontal;
		if (horizontal) {
			for (int i = 0;i < textures.size();i++) {
				tiles.add(new TilePair(new ImageActor(x,y,width,height,(Texture)textures.get(i)),new ImageActor(x + width,y,width,height,(Texture)textures.get(i)),(Float)factors.get(i)));
			}
		} else {
			for (int i = 0;i < textures.size();i++) {
				tiles.add(new TilePair(new ImageActor(x,y,width,height,(Texture)textures.get(i)),new ImageActor(x,y + height,width,height,(Texture)textures.get(i)),(Float)factors.get(i)));
			}
		}
	}

	@Override
	public void draw(SpriteBatch sb) {
		for (Object tile : tiles) {
			((TilePair)tile).draw(sb);
		}
	}

	@Override
	public void update() {
		for (Object tile : tiles) {
			((TilePair)tile).update();
		}
	}

	public void setSpeed(float x,float y) {
		// Stored only. update() moves the tiles by their own speeds, not by dx and dy.
		this.dx = x;
		this.dy = y;
		for (Object tile : tiles) {
			((TilePair)tile).setSpeed(x,y);
		}
	}

}
