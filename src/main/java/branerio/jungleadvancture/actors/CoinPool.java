/*
 * Pool that builds a new Coin tied to the given level whenever obtain finds no free instance.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.utils.Pool;

class CoinPool extends Pool<Coin> {
    final Level level;

    CoinPool(Level level) {
        this.level = level;
    }

    protected Coin createCoin() {
        return new Coin(level);
    }

    @Override
    protected Coin newObject() {
        return createCoin();
    }
}
