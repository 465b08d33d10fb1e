/*
 * Makes each new Rock as a copy of the template when the libGDX Pool has none free.
 */
package rock;

import pool.ObjectPool;

public class RockPool extends ObjectPool<Rock> {
    private final Rock template;

    public RockPool(Rock template) {
        this.template = template;
    }

    @Override
    protected Rock newObject() {
        return new Rock(template);
    }
}
