/*
 * Base screen that steps a small physics world and then draws it. Each render caps dt and applies
 * queued removals. It then either counts down a scheduled screen change, drawing paused frames, or
 * simulates every visible, in-view actor before drawing the background, foreground and UI stage.
 * In that simulation each actor gets gravity, its own update, CollisionHandler collisions and
 * pairwise interact calls. Actors live both in the actors list, which drives the simulation, and
 * in the scene graph, which drives drawing. scheduleScreen, render and reset share timer and
 * pendingScreen to delay loading the next screen.
 */
package branerio.jungleadvancture.engine.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

import branerio.jungleadvancture.engine.AnimatedActor;
import branerio.jungleadvancture.engine.BaseScreen;

public class World extends BaseScreen {

    public static boolean debugMode = false;

    protected Viewport viewport;

    /**
     * Simulated in insertion order; of two overlapping actors, the one with the lower index is
     * passed first to interact.
     */
    private List actors;

    protected Vector2 gravity;

    private boolean frozen;
    private boolean locked;
    private CollisionHandler collisions;

    /**
     * Actors queued by removeActor; clearRemoved takes them out of actors at the start of each
     * render.
     */
    private List toRemove;
    /**
     * Seconds left before pendingScreen loads; -1, or any value of 0 or less, means no countdown
     * is running.
     */
    private float timer;
    private String pendingScreen;
    protected Vector2 stepPos;
    /**
     * Scratch vectors for canReach: stepPos is the probe point and step the offset added each
     * iteration.
     */
    protected Vector2 step;

    private Vector2 tempVelocity;
    private Vector2 tempPoint;
    /**
     * Refreshed from the viewport at the start of each render, then used for culling and for the
     * collision update.
     */
    private Rectangle viewRect;

    public World() {
        super();

        viewport = new Viewport(camera);

        toRemove = new ArrayList();

        actors = new ArrayList();

        // Units per second squared; render adds gravity×dt to an actor's velocity, so at dt 1/60
        // that is about -6.67 per frame.
        gravity = new Vector2(0, -400);

        frozen = false;
        locked = false;

        collisions = new CollisionHandler(this);

        timer = -1;

        stepPos = new Vector2();
        step = new Vector2();

        tempVelocity = new Vector2();
        tempPoint = new Vector2();

        viewRect = new Rectangle();

        // With no pending screen, this only sets timer to -1 and unpauses animations.
        reset();
    }

    public static float distanceSquared(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return dx * dx + dy * dy;
    }

    public static float distanceSquared(Vector2 p1, Vector2 p2) {
        return distanceSquared(p1.x, p1.y, p2.x, p2.y);
    }

    private void clearRemoved() {
        int num = toRemove.size();
        for (int i = 0; i < num; i++) {
            actors.remove(toRemove.get(i));
        }

        toRemove.clear();
    }

    /**
     * Samples points straight down from position every dy units and returns the offset of the
     * first one inside a collider, or maxDistance if none is hit. Example: dy 4 and maxDistance 10
     * test offsets 0, 4 and 8, returning 8 if that point is occupied and 10 otherwise.
     */
    public int findFreeDistance(Vector2 position, int dy, int maxDistance) {
        tempPoint.set(position);

        for (int i = 0; i < maxDistance; i += dy) {
            if (collisions.contains(tempPoint)) {
                maxDistance = i;
                break;
            }

            tempPoint.y -= dy;
        }

        return maxDistance;
    }

    /**
     * While timer > 0, render only draws the paused frame and delivers events. When the timer runs
     * out, reset() loads pendingScreen.
     */
    public void scheduleScreen(float delay, String newScreenName) {
        // actual loading of screen is delayed
        pendingScreen = newScreenName;
        // A delay of 0 or less never enters render's countdown, so pendingScreen then loads only
        // on an explicit reset().
        timer = delay;

        // pause currently displayed animations
        AnimatedActor.paused = true;
    }

    public void addActor(BaseActor actor) {
        actors.add(actor);
        // The cast selects the Actor overload, which puts the actor on the stage; without it the
        // call would recurse into this method.
        addActor((Actor)actor);
    }

    /**
     * Hook called by render for each overlapping, interacting pair; this base version does
     * nothing.
     */
    protected void interact(BaseActor a, BaseActor b, float dt) { }

    public void setBlocked(BaseActor actor, boolean freeze) {
        collisions.setBlocked(actor, freeze);
    }

    protected void setFrozen(boolean freeze) {
        frozen = freeze;
    }

    public boolean isFree(Vector2 position) {
        return !collisions.contains(position);
    }

    public boolean isInView(BaseActor actor, Rectangle view) {
        // The actor counts as in view while it lies no more than margin times the view size beyond
        // any edge. Example: view x 0, width 800, margin 0.5: a left edge at 1200 passes (400 ≤
        // 400), and 1201 fails.
        return actor.getLeft() - (view.x + view.width) <= view.width * actor.margin
            && view.x - actor.getRight() <= view.width * actor.margin
            && actor.getBottom() - (view.y + view.height) <= view.height * actor.margin
            && view.y - actor.getTop() <= view.height * actor.margin;
    }

    /**
     * Walks from a toward b in steps of length dy, testing each sample point against the
     * colliders. If a's own position is occupied, it returns false at once, and it also gives up
     * after about a thousand steps.
     */
    public boolean canReach(BaseActor a, BaseActor b, int dy) {
        Vector2 start = a.position;
        Vector2 goal = b.position;

        stepPos.set(start);
        step.x = (goal.x - start.x);
        step.y = (goal.y - start.y);
        step.nor().scl(dy);

        int maxIterations = 1000;
        while (isFree(stepPos)) {

            stepPos.x = (stepPos.x + step.x);
            stepPos.y = (stepPos.y + step.y);

            // OK if we got close enough to the goal
            float d2 = distanceSquared(stepPos.x, stepPos.y, goal.x, goal.y);
            int maxD2 = dy * dy;
            // Squared-distance test: with dy 8 the limit is 1.2×64 = 76.8, so any point within
            // about 8.76 units of b counts as reached.
            if (d2 < 1.2f * maxD2) return true;
            if (maxIterations < 0) {
                System.err.println("max loop reached");
                return false;
            }
            --maxIterations;
        }

        // Otherwise, current position must be occupied
        return false;
    }

    @Override
    public void drawPaused(float dt) {
        Gdx.gl.glClearColor(255.0f, 255.0f, 255.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(dt);

        // Background and UI are drawn at zoom 1 with the viewport at the origin so they stay fixed
        // on screen; the saved values are restored so the foreground draws with the scrolled view.
        float oldViewportX = viewport.getX();
        float oldViewportY = viewport.getY();

        // draw background
        float oldZoom = camera.zoom;
        camera.zoom = 1.0f;
        viewport.setX(0.0f);
        viewport.setY(0.0f);
        background.draw();
        camera.zoom = oldZoom;
        viewport.setX(oldViewportX);
        viewport.setY(oldViewportY);

        foreground.draw();

        // draw ui stage
        oldZoom = camera.zoom;
        camera.zoom = 1.0f;
        viewport.setX(0.0f);
        viewport.setY(0.0f);
        stage.draw();
        camera.zoom = oldZoom;
        viewport.setX(oldViewportX);
        viewport.setY(oldViewportY);
    }

    protected void loadScreen(String screenName) { }

    public void removeActor(BaseActor actor) {
        // The list entry is removed only on the next render, so removals made inside the step loop
        // do not shift its indices; the scene-graph detach happens now.
        toRemove.add(actor);
        if (actor.hasParent())
            detach(actor);
    }

    protected void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void addCollider(BaseActor actor) {
        collisions.add(actor);
    }

    /**
     * Adds a block that stops other actors; one that is not frozen carries what stands on it.
     */
    protected void addBlock(BaseActor actor, boolean frozen) {
        addActor(actor);
        addCollider(actor);
        setBlocked(actor, frozen);
    }

    protected void removeBody(BaseActor actor) {
        // The collider goes at once, while the actors entry stays until the next render.
        collisions.remove(actor);
        removeActor(actor);
    }

    @Override
    protected void prepare(float dt) { }

    @Override
    public void dispose() {
        super.dispose();

        // Actors still queued in toRemove are disposed here too, since the queue has not yet been
        // applied.
        for (Object actor: actors) {
            ((BaseActor)actor).dispose();
        }
    }

    public List getActors() {
        return actors;
    }

    protected boolean isFrozen() {
        return frozen;
    }

    protected boolean isLocked() {
        return locked;
    }

    protected boolean isTimed() {
        return timer > 0;
    }

    public void pauseIndefinitely() {
        // Subtracting a capped dt from Float.MAX_VALUE leaves it unchanged in float precision, so
        // only an explicit reset() ends this pause.
        scheduleScreen(Float.MAX_VALUE, null);
    }

    public void reset() {
        timer = -1;

        if (pendingScreen != null)
            loadScreen(pendingScreen);
        // Cleared after loading, so a later reset does not load the same screen again.
        pendingScreen = null;

        // restart currently displayed animations
        AnimatedActor.paused = false;
    }

    @Override
    public void render(float dt) {
        // cap the simulated elapsed time at 12 FPS
        if(dt >= 0.0833f){
            // A 0.5 s hitch is simulated as 0.0833 s, which keeps a single step from moving actors
            // too far.
            dt = 0.0833f;
        }

        // The rectangle is read before viewport.update, so culling and collisions this frame use
        // the previous frame's view.
        viewRect.width = viewport.getWidth();
        viewRect.height = viewport.getHeight();

        viewRect.x = viewport.getX();
        viewRect.y = viewport.getY();

        clearRemoved();

        if (timer > 0) {
            timer -= dt;
            // The frame in which the timer expires still draws paused; normal stepping resumes on
            // the next frame.
            if (timer <= 0)
                reset();

            drawPaused(dt);
            afterUpdate(dt);
            return;
        }

        // clear screen
        viewport.update(dt);
        Gdx.gl.glClearColor(255.0f, 255.0f, 255.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        prepare(dt);

        foreground.act(dt);
        // update current screen
        stage.act(dt);
        afterUpdate(dt);

        // Counted before stepping, so actors added during this frame's interactions are first
        // stepped on the next frame.
        int num = actors.size();
        collisions.update(dt, actors, viewRect);

        for (int i = 0; i < num; ++i) {

            BaseActor actor = (BaseActor)actors.get(i);

            if (!actor.isVisible())
                continue;

            if (isInView(actor, viewRect)) {
                actor.culled = false;

                // gravity
                if (!actor.ignoreGravity) {
                    tempVelocity.set(gravity);
                    tempVelocity.scl(dt);
                    actor.addVelocity(tempVelocity);
                }

                // move (if applicable)
                actor.update(dt);

                // handle interactions
                if (!actor.noInteraction) {

                    // handle collisions
                    if (!actor.ignoreCollision) {
                        collisions.collide(actor, dt);
                    }

                    // Only later-indexed actors are checked, so each pair meets at most once per
                    // frame; their culled flags still hold last frame's value.
                    for (int j = i+1; j < num; ++j) {
                        BaseActor other = (BaseActor)actors.get(j);

                        if (!other.noInteraction
                            && !other.culled && other.isVisible()
                            && actor.overlaps(other))
                            interact(actor, other, dt);
                    }
                }
            } else {
                // Out-of-view actors get no gravity, update or collision handling this frame.
                actor.culled = true;
                actor.deactivate();
            }
        }

        float oldViewportX = viewport.getX();
        float oldViewportY = viewport.getY();

        // draw background
        float oldZoom = camera.zoom;
        camera.zoom = 1.0f;
        viewport.setX(0.0f);
        viewport.setY(0.0f);
        background.draw();
        camera.zoom = oldZoom;
        viewport.setX(oldViewportX);
        viewport.setY(oldViewportY);

        foreground.draw();

        // draw ui stage
        oldZoom = camera.zoom;
        camera.zoom = 1.0f;
        viewport.setX(0.0f);
        viewport.setY(0.0f);
        stage.draw();
        camera.zoom = oldZoom;
        viewport.setX(oldViewportX);
        viewport.setY(oldViewportY);
    }
}
