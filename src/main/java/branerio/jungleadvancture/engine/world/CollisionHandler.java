/*
 * Holds the world's blocks, picks those near the view in update, and in collide pushes one actor
 * out of each near block it overlaps. update must run before collide each frame, since collide
 * tests only the blocks update found. An actor standing on a block listed as moving is first
 * carried by that block's velocity; a landing after a time in the air swaps support and calls
 * onDetached and onAttached.
 */
package branerio.jungleadvancture.engine.world;

import java.util.List;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * The blocks of a World. An actor that moves into one is pushed back out along the shortest way,
 * and a block that moves carries what stands on it.
 */
public class CollisionHandler {
    /** How far above a block an actor still stands on it. */
    private static final float TOUCH = 2;

    private Array<BaseActor> blocks = new Array<BaseActor>();
    private Array<BaseActor> moving = new Array<BaseActor>();
    private Array<BaseActor> near = new Array<BaseActor>();
    private Rectangle area = new Rectangle();

    public CollisionHandler(World world) {
    }

    /**
     * Blocks neither fall nor collide themselves.
     */
    public void add(BaseActor block) {
        blocks.add(block);
        block.ignoreGravity = true;
        block.ignoreCollision = true;
    }

    public void remove(BaseActor block) {
        blocks.removeValue(block, true);
        moving.removeValue(block, true);
    }

    /**
     * A frozen block stays put; any other one carries what stands on it.
     */
    public void setBlocked(BaseActor block, boolean freeze) {
        // Removing first keeps a block from being listed twice.
        moving.removeValue(block, true);
        if (!freeze)
            moving.add(block);
    }

    public boolean contains(Vector2 point) {
        // Edges count as inside, and all blocks are checked, not only the near ones.
        for (BaseActor block : blocks) {
            if (point.x >= block.getLeft() && point.x <= block.getRight()
                    && point.y >= block.getBottom() && point.y <= block.getTop())
                return true;
        }
        return false;
    }

    /**
     * Keeps the blocks within a view size of the view for this frame's collisions.
     */
    public void update(float dt, List actors, Rectangle view) {
        // Grows the view by one view size on every side: a 960x540 view at 0,0 gives an area from
        // -960,-540 to 1920,1080.
        area.set(view.x - view.width, view.y - view.height, 3 * view.width, 3 * view.height);
        near.clear();
        for (BaseActor block : blocks) {
            if (block.getRight() > area.x && block.getLeft() < area.x + area.width
                    && block.getTop() > area.y && block.getBottom() < area.y + area.height)
                near.add(block);
        }
    }

    public void collide(BaseActor actor, float dt) {
        BaseActor wasOn = actor.ground;
        // The actor is carried before the tests, by the block's velocity over this update, and
        // only if it ended the last pass standing on that block.
        if (wasOn != null && moving.contains(wasOn, true))
            actor.moveBy(wasOn.velocity.x * dt, wasOn.velocity.y * dt);
        actor.ground = null;

        for (BaseActor block : near) {
            if (block == actor)
                continue;
            float left = actor.getRight() - block.getLeft();
            float right = block.getRight() - actor.getLeft();
            float down = actor.getTop() - block.getBottom();
            // TOUCH lets an actor resting exactly on a block still overlap it: a bottom of 100 on
            // a top of 100 gives up = 2, so the actor stays grounded.
            float up = block.getTop() - actor.getBottom() + TOUCH;
            if (left <= 0 || right <= 0 || down <= 0 || up <= 0)
                continue;

            // The smallest depth picks the way out, with ties going up, then down, left, right.
            // Each push moves the actor, so later blocks test the new position.
            float least = Math.min(Math.min(left, right), Math.min(down, up));
            if (least == up && actor.velocity.y <= 0) {
                actor.setY(block.getTop() + actor.getHeight() / 2);
                actor.velocity.y = 0;
                actor.ground = block;
            } else if (up <= TOUCH) {
                continue;
            } else if (least == down) {
                actor.setY(block.getBottom() - actor.getHeight() / 2);
                actor.velocity.y = Math.min(0, actor.velocity.y);
            } else if (least == left) {
                actor.setX(block.getLeft() - actor.getWidth() / 2);
                actor.velocity.x = Math.min(0, actor.velocity.x);
            } else if (least == right) {
                actor.setX(block.getRight() + actor.getWidth() / 2);
                actor.velocity.x = Math.max(0, actor.velocity.x);
            } else {
                continue;
            }
            // Reached only after a push or a landing; BaseActor.collide calls onLand when the
            // block is the new ground.
            actor.collide(block);
        }

        // Only a landing from the air swaps support: standing on A, jumping and landing on B calls
        // onDetached(A) then onAttached(B), and landing back on A detaches and attaches A.
        if (actor.ground != null && wasOn == null) {
            if (actor.support != null)
                actor.onDetached(actor.support);
            actor.support = actor.ground;
            actor.onAttached(actor.ground);
        }
    }
}
