/*
 * Pools copies of a single template SpriteActor and lays them out in a grid two columns wide and
 * one or two rows high, with the row count picked at random. Each placed sprite is added to the
 * caller's list.
 */
package spawn;

import java.util.List;
import java.util.Random;

import pool.ObjectPool;
import ui.SpriteActor;

/**
 * Randomly generates a grid-based designed formation of sprites
 */
public class TemplateSpawner extends ObjectPool {
    private SpriteActor template;
    private Random random;

    public TemplateSpawner(SpriteActor template) {
        this.template = template;
        random = new Random();
    }

    @Override
    public SpriteActor newObject() {
        return new SpriteActor(template);
    }

    /**
     * Spawn a grid like formation at x, y offset
     */
    public void spawnGrid(float x, float y, List actorList) {
        // For example, with x 10, template width 32 and height 16, the first row fills (10, y) and
        // (42, y), and a second row adds (10, y+16) and (42, y+16).
        int rows = random.nextBoolean() ? 2 : 1;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 2; col++) {
                SpriteActor sprite = (SpriteActor) obtain();
                sprite.setX(x + col * template.getWidth());
                sprite.setY(y + row * template.getHeight());
                actorList.add(sprite);
            }
        }
    }
}
