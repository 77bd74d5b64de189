/*
 * Small flame animated by one static 16 by 16 frame animation shared by all instances.
 */
package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.engine.AnimatedActor;
import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.screens.JungleGame;

public class Fire extends AnimatedActor
{
    public static FrameAnimation fireAnimation = new FrameAnimation( JungleGame.atlas.findRegion("fire"),  16, 16 );


    public Fire()
    {
        super( fireAnimation );
        setAnimation( fireAnimation );
    }

    public void animate()
    {
        // Plays frames 0 to 11 once on the shared animation, restarting it for every flame.
        fireAnimation.play( 0, 11, false );
    }

}
