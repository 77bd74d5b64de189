/*
 * Pool of Fruit actors, each new one created with the level passed to the constructor when none is
 * free.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.utils.Pool;

class EnemyPool extends Pool<Fruit> {
    final Level level;

    EnemyPool(Level level) {
        this.level = level;
    }

    protected Fruit createFruit() {
        return new Fruit(level);
    }

    @Override
    protected Fruit newObject() {
        return createFruit();
    }
}
