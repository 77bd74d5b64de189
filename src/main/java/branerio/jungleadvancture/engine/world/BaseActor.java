/*
 * Moves a centred box in update by velocity, acceleration, walking control, friction, damping and
 * speed limits, keeping a position copy and a foot probe in step. CollisionHandler sets ground and
 * support and calls collide, onAttached and onDetached, and collide passes landings to onLand.
 * Overlap tests, edge getters and graphic placement all work from the centre, and empty hooks are
 * left for subclasses.
 */
package branerio.jungleadvancture.engine.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import branerio.jungleadvancture.engine.FrameAnimation;

/**
 * World actor. Its x,y is its centre and its children are laid out around it. World applies
 * gravity to velocity, calls update to move it, and CollisionHandler stops it at blocks.
 */
public class BaseActor extends Group {
    /**
     * Mirrors getX and getY; positionChanged refreshes it on every position change, so positions
     * must be written through setX, setY or moveBy, not here.
     */
    public Vector2 position = new Vector2();
    public Vector2 velocity = new Vector2();
    /** Walking velocity that velocity.x follows, within maxSpeedX. */
    public Vector2 moveVelocity = new Vector2();
    public Vector2 acceleration = new Vector2();
    /** The point under the feet. */
    public Vector2 probeArea = new Vector2();

    /** How far past the view, in view sizes, the actor still counts as in view. */
    public float margin = 0.5f;
    public boolean culled;
    public boolean ignoreGravity;
    public boolean ignoreCollision;
    public boolean noInteraction;

    public float maxSpeedX = Float.MAX_VALUE;
    public float maxSpeedY = Float.MAX_VALUE;
    /** Share of horizontal speed kept per update on the ground when not walking. */
    public float groundFriction = 1;
    /** Time taken to reach the walking velocity. */
    public float controlDelay;
    /** Time during which landings are not reported. */
    public float hurtDelay;
    /** Slowest fall, when below zero. */
    public float verticalDrift;
    /** Share of velocity kept per update. */
    public float damping = 1;
    public float radius;
    /** Grows the box that overlaps tests. */
    public float pickupPadding;
    public float graphicOffsetY;

    // Set by callers, read by none.
    public float bounciness, fallSpeed, gravityScale = 1, delay;
    public boolean stuck, reusable, pulsing, active;
    public int con, con_Y;

    /** What the actor stands on, null in the air. */
    BaseActor ground;
    /** What it last landed on. */
    BaseActor support;
    private Actor graphic;
    private float spin;

    @Override
    protected void positionChanged() {
        position.set(getX(), getY());
    }

    public void update(float dt) {
        // Counts down by dt and may go below zero; collide treats zero or less as elapsed.
        if (hurtDelay > 0)
            hurtDelay -= dt;

        float startX = velocity.x, startY = velocity.y;
        // Acceleration is applied before the walking blend, friction and damping.
        velocity.mulAdd(acceleration, dt);
        // An opposing acceleration brings a component to zero and stops there; it does not turn it
        // round.
        if (startX * velocity.x <= 0)
            velocity.x = 0;
        if (startY * velocity.y <= 0)
            velocity.y = 0;
        if (moveVelocity.x != 0)
            velocity.x += (moveVelocity.x - velocity.x) * (controlDelay > 0 ? Math.min(1, dt / controlDelay) : 1);
        else if (ground != null)
            velocity.x *= groundFriction;
        velocity.scl(damping);
        // A drift of -200 turns a fall of -350 into -200; a drift of zero or more does nothing.
        if (verticalDrift < 0 && velocity.y < verticalDrift)
            velocity.y = verticalDrift;
        velocity.x = MathUtils.clamp(velocity.x, -maxSpeedX, maxSpeedX);
        velocity.y = MathUtils.clamp(velocity.y, -maxSpeedY, maxSpeedY);

        moveBy(velocity.x * dt, velocity.y * dt);
        rotateBy(spin * dt);
        probeArea.set(getX(), getBottom());
    }

    /**
     * Takes a change of velocity, such as gravity over one update.
     */
    public void addVelocity(Vector2 velocityChange) {
        velocity.add(velocityChange);
    }

    /**
     * Called for each block the actor was stopped by.
     */
    public void collide(BaseActor block) {
        // Only the block that CollisionHandler has just set as ground counts, so side and ceiling
        // hits reach collide but not onLand.
        if (block == ground && hurtDelay <= 0)
            onLand(block);
    }

    public void onLand(BaseActor block) {
    }

    /**
     * Called on landing after a time in the air.
     */
    public void onAttached(BaseActor block) {
    }

    /**
     * Called on landing, for the block the actor had last landed on.
     */
    public void onDetached(BaseActor block) {
    }

    public void onRemoved(BaseActor actor) {
    }

    public void returnToPool() {
    }

    /**
     * Runs while the actor is out of view; a pooled actor goes back to its pool.
     */
    public void deactivate() {
        returnToPool();
    }

    public void dispose() {
    }

    /**
     * True while the actor is in the air.
     */
    public boolean isInAir() {
        // ground is cleared and set again on each CollisionHandler pass, so this reflects the
        // latest pass.
        return ground == null;
    }

    public boolean overlaps(BaseActor other) {
        float padding = pickupPadding + other.pickupPadding;
        // Compares the centre distance with half the summed sizes plus both paddings, strictly, so
        // edges that only touch don't overlap; widths 20 and 30 with no padding overlap while the
        // x distance is below 25.
        return Math.abs(getX() - other.getX()) < (getWidth() + other.getWidth()) / 2 + padding
                && Math.abs(getY() - other.getY()) < (getHeight() + other.getHeight()) / 2 + padding;
    }

    public float getLeft() {
        return getX() - getWidth() / 2;
    }

    /**
     * Actor's own getRight and getTop take x,y as the bottom-left; these overrides measure from
     * the centre, and libGDX code that calls them gets the same.
     */
    @Override
    public float getRight() {
        return getX() + getWidth() / 2;
    }

    public float getBottom() {
        return getY() - getHeight() / 2;
    }

    @Override
    public float getTop() {
        return getY() + getHeight() / 2;
    }

    public void setHorizontalVelocity(float speed) {
        velocity.x = speed;
    }

    public void setVerticalVelocity(float speed) {
        velocity.y = speed;
    }

    public void setVelocity(float speed, float angleDeg) {
        // Angle 0 points right and 90 points up: speed 10 at 90 gives about 0,10.
        velocity.set(speed * MathUtils.cosDeg(angleDeg), speed * MathUtils.sinDeg(angleDeg));
    }

    public void setAcceleration(float x, float y) {
        acceleration.set(x, y);
    }

    /**
     * Turns the actor at the given degrees per second.
     */
    public void spin(float degreesPerSecond) {
        spin = degreesPerSecond;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The box is the square around the circle and is what overlaps and collisions use.
        setSize(2 * radius, 2 * radius);
    }

    /**
     * Shows the graphic centred on the actor, graphicOffsetY higher; null shows none.
     */
    public void setImage(Actor graphic) {
        if (this.graphic != null)
            this.graphic.remove();
        this.graphic = graphic;
        if (graphic != null)
            addActorAt(0, graphic);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // FrameAnimation already draws centred on its position, while other actors are centred
        // with Align.center. Children sit relative to the group's x,y, its centre, and the group's
        // default origin of 0,0 makes spin turn about that centre.
        if (graphic instanceof FrameAnimation)
            graphic.setPosition(0, graphicOffsetY);
        else if (graphic != null)
            graphic.setPosition(0, graphicOffsetY, Align.center);
        super.draw(batch, parentAlpha);
    }
}
