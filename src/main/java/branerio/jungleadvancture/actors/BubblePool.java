package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;

import branerio.jungleadvancture.screens.JungleGame;

/**
 * Supplies bubble images on demand. miniscule is the pool's initial capacity.
 */
class BubblePool extends Pool {
    final Water water;

    BubblePool(Water p, int miniscule) {
        super(miniscule);
        water = p;
    }

    protected Image newImage() {
        Image bubble = new Image(JungleGame.atlas.findRegion("bubble"));
        return bubble;
    }

    @Override
    protected Object newObject() {
        return newImage();
    }
}
