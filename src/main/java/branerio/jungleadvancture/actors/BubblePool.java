/*
 * A Libgdx Pool of bubble Image actors for a Water body. newObject builds an Image of the atlas
 * "bubble" region, and the pool calls it only when obtain finds no freed image to hand back.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;

import branerio.jungleadvancture.screens.JungleGame;

/**
 * Supplies bubble images on demand.
 */
class BubblePool extends Pool {
    final Water water;

    BubblePool(Water water, int initialCapacity) {
        super(initialCapacity);
        this.water = water;
    }

    protected Image newImage() {
        return new Image(JungleGame.atlas.findRegion("bubble"));
    }

    @Override
    protected Object newObject() {
        return newImage();
    }
}
