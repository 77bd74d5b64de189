/*
 * Pool that creates FruitBubble actors and cycles the variant given to each new one through 1, 2,
 * 3, 4 and then back to 1.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.utils.Pool;

class FruitBubblePool extends Pool<FruitBubble> {
    final Level level;
    int index =0;

    FruitBubblePool(Level level) {
        this.level = level;
    }

    protected FruitBubble createFruitBubble() {
        index++;

        if (index > 4)
            index =1;

        return new FruitBubble(level,index);
    }

    @Override
    protected FruitBubble newObject() {
        return createFruitBubble();
    }
}
