/*
 * Drives a platform around a looping list of waypoints: addWaypoint fills the list, start picks a
 * target, and update switches target on arrival before BaseActor.update applies the velocity.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class ElevatorPlatform extends BaseActor
{
    private boolean moving = false;
    private Array waypoints = new Array();
    private Vector2 target;
    private float arriveDistance = 100;
    private int waypointIndex;
    public float waypointSpeed;

    public ElevatorPlatform()
    {
        super();

        velocity.x = 0;
        velocity.y = 0;
        maxSpeedX = 100;
        maxSpeedY = 100;

        setSize(192, 29);

        Image img = new Image( JungleGame.atlas.findRegion("elevator") );
        setImage(img);
    }


    /**
     * Wraps the index past the last waypoint and aims velocity at the new target along the larger
     * axis only: an offset of (30, -80) becomes (0, -1), so velocity is (0, -200). Equal
     * magnitudes keep both axes.
     */
    private void advanceWaypoint()
    {
        waypointIndex++;
        if ( waypointIndex == waypoints.size )
            waypointIndex = 0;

        target = (Vector2)(waypoints.get(waypointIndex));

        Vector2 direction = target.cpy().sub( position );

        // Move along the dominant axis only
        if ( Math.abs(direction.x) > Math.abs(direction.y) )
            direction.y = 0;

        if ( Math.abs(direction.y) > Math.abs(direction.x) )
            direction.x = 0;

        direction.nor();
        velocity = direction.scl(200);
        setAcceleration(0, 0);
    }


    /**
     * Requires at least one waypoint; with three, the platform heads for index 1, then 2, then 0.
     */
    public void start()
    {
        waypointIndex = 0;
        advanceWaypoint();
        moving = true;
    }

    @Override
    public void update(float dt)
    {
        if (moving)
        {
            // dst2 is squared, so 100 means within 10 units.
            if ( Math.abs(position.dst2(target)) < arriveDistance )
                advanceWaypoint();
        }

        super.update(dt);
    }

    public void addWaypoint(float x, float y)
    {
        waypoints.add(  new Vector2( x, y ) );
    }

    public void addWaypoint(Vector2 position)
    {
        addWaypoint( position.x, position.y );
    }
}
