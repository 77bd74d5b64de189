/*
 * Pool that creates Smoke actors bound to the given level whenever it has no free instance.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.utils.Pool;

class GemPool extends Pool<Smoke> {
    final Level level;

    GemPool(Level level) {
        this.level = level;
    }

    protected Smoke createSmoke() {
        return new Smoke(level);
    }

    @Override
    protected Smoke newObject() {
        return createSmoke();
    }
}
