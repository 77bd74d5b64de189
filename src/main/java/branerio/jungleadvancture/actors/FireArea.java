/*
 * Fills an area with rising flames: the constructor creates one Fire per 200 square units, and
 * each update relaunches any flame whose move has finished with a new random start, target,
 * duration and scale. Flames live in a private group that is acted and drawn by hand, centred on
 * the actor.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import branerio.jungleadvancture.engine.world.BaseActor;

public class FireArea extends BaseActor
{
    private Group flames = new Group();
    private Array fires;
    public float damage;


    public FireArea(float width, float height)
    {
        super();

        ignoreCollision = true;
        ignoreGravity = true;

        setSize( width, height );

        fires = new Array();

        // For a 100 by 40 area this gives 20 flames.
        int index = (int)( width * height / 200f );
        while ( index > 0 )
        {
            index--;
            Fire f = new Fire();
            fires.add( f );
            flames.addActor( f );
        }

        placeFlames();
        damage = 3.4f;
    }


    private void placeFlames()
    {
        for ( int i=0; i < fires.size; i++ )
        {
            Fire f = (Fire)( fires.get(i) );

            // Restart only flames that finished their rise
            if ( f.getActions().size == 0 )
            {
                // Starts anywhere across the width, within 6 units of the bottom edge.
                f.setPosition(
                    -getWidth() / 2 + (float)(Math.random()) * getWidth(),
                    -getHeight() / 2 + (float)(Math.random()) * 6);

                float x = (float)(-15 + Math.random() * 30);
                // Rises to between 0.35 and 0.6 of the height above the centre, over 0.3 to 0.6
                // seconds.
                float y = (float)( getHeight() / 2 * ( 0.7f + 0.5f * (float)(Math.random()) ));
                float moveTime = (float)( 0.3f + Math.random() * 0.3f );

                f.addAction( Actions.moveTo( x, y, moveTime) );
                f.setScale( (float)( 0.3f + 4 * Math.random() ) );

                f.animate();
            }
        }

    }


    @Override
    public void update( float dt )
    {
        super.update( dt );
        // Relaunching before act lets new moves begin in this same frame.
        placeFlames();
        flames.act( dt );
    }


    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        if ( !culled )
        {
            flames.setPosition( getX(), getY() );
            flames.draw(batch, parentAlpha);
        }
    }

}
