package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.g2d.Batch;

import branerio.jungleadvancture.engine.world.BaseActor;

/**
 * Passable, stationary actor of a given size; update and draw only delegate, and damage is read
 * by Hero.onGaiHit.
 */
public class SizedActor extends BaseActor
{
    public float damage;

    public SizedActor(float width, float height)
    {
        super();

        ignoreCollision = true;
        ignoreGravity = true;

        damage = 3.4f;

        setSize( width, height );
    }

    @Override
    public void update( float dt )
    {
        super.update( dt );
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
    }
}
