/*
 * A bunch of fruit that starts half full, regrows one fruit at a time up to a capacity, and is
 * emptied by collect, which returns how many it held. Each fruit is an image placed at a random
 * point within the radius in a private group drawn at the actor's position.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class FruitBunch extends BaseActor
{
    private Group fruits = new Group();
    private float spawnTimer;
    private int spawnInterval = 20;
    private int capacity = 20;
    private int count;

    public FruitBunch(float radius)
    {
        super();

        ignoreCollision = true;
        ignoreGravity = true;
        pickupPadding = 10;

        // Must run before the spawn loop, since spawnFruit reads radius.
        setRadius( radius );

        // Half of capacity: 10 fruits.
        count = capacity / 2;

        for ( int i=0; i < count; i++ )
            spawnFruit();
    }


    private void spawnFruit()
    {
        Image image = new Image(JungleGame.atlas.findRegion("fruit"));

        fruits.addActor( image );

        // Random point inside the bunch's radius
        float range = (float)(Math.random() * radius);
        // 2 * 3.14 approximates a full turn.
        float angle = (float)(Math.random() * (2 * 3.14));

        image.setX( (float)( range * Math.cos( angle ) ) );
        image.setY( (float)( range * Math.sin( angle ) ) );
    }


    private void clearFruits()
    {
        fruits.clearChildren();
        count = 0;
    }


    public int collect()
    {
        int value = count;

        clearFruits();

        return value;
    }


    @Override
    public void update( float dt )
    {
        super.update( dt );

        if ( count < capacity )
        {
            spawnTimer += dt;
            // A fruit grows after more than 20 units of dt; from the starting 10, refilling to 20
            // takes ten such intervals.
            if ( spawnTimer > spawnInterval )
            {
                spawnTimer = 0;
                count++;
                spawnFruit();
            }
        }
        else
            spawnTimer = 0;
    }


    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        if ( !culled )
        {
            fruits.setPosition( getX(), getY() );
            fruits.draw(batch, parentAlpha);
        }
    }

}
