/*
 * A pooled, spinning fruit image actor that gets a random lifetime and velocity angle, and tells
 * the level when that lifetime runs out.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool.Poolable;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class FruitBubble extends BaseActor implements Poolable {

    private float lifetime;
    private Level level;

    /**
     * variant selects the fruit_d image; FruitBubblePool passes 1 to 4.
     */
    public FruitBubble(Level level,int variant) {
        super();
        this.level = level;
        setImage(new Image(JungleGame.atlas.findRegion("fruit_d"+variant)));
        setSize(4,4);
        spin(0);


        reset();
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        // A lifetime at or below zero skips the countdown, so onFruitBubbleRemoved fires once per
        // lifetime until reset refills it.
        if (lifetime > 0) {
            lifetime -= dt;
            if (lifetime <= 0) {
                level.onFruitBubbleRemoved(this);
            }
        }
    }

    @Override
    public void reset() {
        // Lifetime falls between 1 and 2 seconds, and setVelocity gets 100 and a random value from
        // 0 up to 360.
        lifetime = 1f + (float) (Math.random() * 1.0);
        this.setVelocity(100, (float) (360 * Math.random()));
    }

}
