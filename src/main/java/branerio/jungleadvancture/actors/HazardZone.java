/*
 * Sized actor that sets ignoreCollision and ignoreGravity and starts active. Its update and draw
 * only hand off to BaseActor, so it adds no behaviour of its own.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.g2d.Batch;

import branerio.jungleadvancture.engine.world.BaseActor;

public class HazardZone extends BaseActor {

    public HazardZone(float width, float height) {
        ignoreCollision = ignoreGravity = true;
        active = true;
        setSize(width, height);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
