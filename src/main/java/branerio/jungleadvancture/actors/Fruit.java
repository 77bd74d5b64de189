/*
 * A thrown fruit, pooled and owned by a Level: launch sets its horizontal and vertical speed,
 * returnToPool hands it back through owner.releaseFruit, and removal also takes it out of the
 * owner level.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;

import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class Fruit extends BaseActor implements Pool.Poolable
{
    private Level owner;
    protected float value = 5;

    public Fruit(Level owner)
    {
        super();

        this.owner = owner;

        setRadius( 4 );

        setImage( new Image(JungleGame.atlas.findRegion("fruit")) );

        velocity.x = 0;
        damping = 0.99f;
        velocity.y = 0;
    }


    public float getValue() { return value; }


    @Override
    public void onRemoved( BaseActor removedActor )
    {
        super.onRemoved( removedActor );

        owner.removeActor( this );
    }


    public void launch( boolean facingRight )
    {
        if ( facingRight )
        {
            setHorizontalVelocity( 550 );
            // Acceleration opposes the launch, so at a constant 900 the 550 horizontal speed would
            // reach zero after about 0.61 seconds.
            setAcceleration(-900, 0);
        }
        else
        {
            setAcceleration(900, 0);
            setHorizontalVelocity( -550 );
        }

        setVerticalVelocity( 140 );
    }


    @Override
    public void returnToPool()
    {
        owner.releaseFruit( this, false );
    }


    @Override
    public void reset()
    {
        // Only acceleration is cleared; velocity is set again by the next launch.
        setAcceleration(0, 0);
    }

}
