/*
 * Shows a fruit icon with a number that drifts upward and then removes itself from its Level.
 * update moves it 50 units per second and calls owner.removeActor once more than one second has
 * passed, so it rises about 50 units; draw renders the icon and label group at the actor's
 * position.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class FloatingScore extends BaseActor
{
    private Group content = new Group();
    private float elapsed;
    private Level owner;

    public FloatingScore( Level owner, int value )
    {
        super();

        this.owner = owner;

        ignoreCollision = true;
        ignoreGravity = true;

        Image image = new Image(JungleGame.atlas.findRegion("fruit_label"));
        content.addActor( image );

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = JungleGame.textFont;
        style.fontColor = new Color( 0x635B00FF );

        Label label = new Label( value + "", style );
        content.addActor( label );

        // The label sits 10 units right of the icon and is vertically centred on it.
        label.setX( 10 + image.getWidth() );
        label.setY( ( image.getHeight() - label.getHeight() ) / 2 );
    }


    @Override
    public void update( float dt )
    {
        super.update( dt );

        moveBy(0, 50 * dt);

        elapsed += dt;
        if ( elapsed > 1 )
        {
            owner.removeActor( this );
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        content.setPosition( getX(), getY() );
        content.draw(batch, parentAlpha);
    }

}
