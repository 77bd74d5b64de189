/*
 * An animated character that the hero can meet: engage records the hero and a button and fires a
 * meet_hero event, and update drops both once the hero moves more than 100 units away. While
 * engaged, isAvailable returns false. Subclasses choose the animation frames by overriding
 * initFrames, which the constructor calls before playing them.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Array;

import branerio.jungleadvancture.GameEvent;
import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class InteractiveObject extends BaseActor
{
    private FrameAnimation animation = new FrameAnimation( JungleGame.atlas.findRegion("other"), 100, 100 );
    private Image image;

    protected int[] frames;
    protected int frameIndex;

    private ImageButton button;
    private MessageInfo info;

    private Hero target;
    private boolean engaged;
    private boolean finished;

    private Array dialogue;


    public InteractiveObject()
    {
        super();

        // Runs before the frames are played, so subclasses must assign frames and frameIndex here;
        // a subclass's own field initialisers have not run yet at this point.
        initFrames();

        setSize(60, 78);


        setImage(animation);
        animation.setFps(15);
        animation.playFrames( frames, true );

        // A still image of the frame at frameIndex, separate from the looping animation.
        image = new Image( animation.getFrame( frameIndex ) );
    }


    public Array getDialogue()
    {
        return dialogue;
    }


    @Override
    public void update( float dt )
    {
        super.update( dt );

        if ( target != null )
        {
            // Disengage once the hero is more than 100 units away
            float dist = Vector2.dst2(getX(), getY(), target.getX(), target.getY());
            // Compares squared distances: an offset of (60, 80) gives exactly 10000 and stays
            // engaged.
            if (dist > 100.0F * 100)
            {
                button.setVisible(false);
                button = null;
                target = null;
                engaged = false;
            }
        }
    }


    public void setDialogue( Array dialogue )
    {
        this.dialogue = dialogue;
    }


    public void engage( Hero target, ImageButton button )
    {
        this.target = target;
        this.button = button;

        engaged = true;

        fire( new GameEvent( "meet_hero" ) );
    }


    public Image getImage() {  return image; }


    protected void initFrames()
    {
        // Override this function to configure the frames
    }


    public MessageInfo getInfo() { return info; }


    public boolean isAvailable()
    {
        return !finished && !engaged;
    }

}
