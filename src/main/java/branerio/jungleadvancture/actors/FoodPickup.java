/*
 * A food item that disappears when hideFood is called and reappears after a delay; update counts
 * time only while hidden and restores the image once elapsed exceeds respawnDelay.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class FoodPickup extends BaseActor
{
    private Image foodImage;
    public boolean showing;
    private float elapsed;
    /**
     * 3 * 60 = 180 in the units of dt passed to update.
     */
    private float respawnDelay = 3 * 60;
    public float healAmount = 8;

    public FoodPickup()
    {
        super();

        ignoreCollision = true;
        ignoreGravity = true;
        pickupPadding = 10;

        foodImage = new Image(JungleGame.atlas.findRegion("food"));

        showing = true;

        setImage(foodImage);

        elapsed=0;
    }


    public void hideFood()
    {
        showing = false;
        setImage(null);
    }


    @Override
    public void update( float dt )
    {
        super.update( dt );

        if ( showing == false )
        {
            elapsed += dt;

            if ( elapsed <= respawnDelay )
            {
                setImage(null);
            }
            else
            {
                showing = true;
                setImage(foodImage);
                // Resetting here makes each hide start a fresh countdown.
                elapsed = 0;
            }
        }

    }

}
