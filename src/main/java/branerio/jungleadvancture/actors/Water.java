/*
 * A body of water that draws a stretched nine-patch, a row of animated surface waves and rising
 * bubbles. build must run before the first draw, because it creates the wave columns. update
 * spawns a bubble at a random spot on a timer scaled by the water's area, lifts every bubble 100
 * units per second, and frees those whose top passes the surface. onTouch adds a bubble at the
 * touch, limited by a short cooldown. Bubble and wave offsets run from minus to plus half the size
 * around getX and getY.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.engine.AnimatedActor;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

/*
 * Class that represents a body of water
 */
public class Water extends BaseActor {
    private Array columns;
    /**
     * Seconds left before onTouch will spawn another bubble.
     */
    private float splashCooldown;
    private Pool bubblePool = new BubblePool(this, 10);
    /**
     * Not part of the actor tree; draw positions and draws it by hand.
     */
    private Group bubbles = new Group();
    /**
     * Bubbles that reached the surface are gathered here during the loop and removed afterwards,
     * so risingBubbles is not changed while it is being iterated.
     */
    private Array removed = new Array();

    /**
     * Bubbles taken from the pool and not yet freed, each also a child of bubbles.
     */
    private Array risingBubbles;
    private float bubbleTimer;
    private float spawnRate;

    public Water(float w, float h) {
        setSize(w, h);
        ignoreGravity = true;
        ignoreCollision = true;
        risingBubbles = new Array();
        // The first random bubble comes 0.2 s after creation.
        bubbleTimer = 0.2f;
        // Bubbles per unit interval grow with area, e.g. 1000x500 gives 5, so bubbles come every
        // (2 to 4)/5 = 0.4 to 0.8 s.
        spawnRate = w * h / 100000.0f;
    }

    private void spawnBubble(float x, float y) {
        Image image = (Image) bubblePool.obtain();
        // Scale 0.3 to 1.0, picked again each time, since pooled images keep their last scale.
        image.setScale((float) (0.3 + 0.7 * Math.random()));
        risingBubbles.add(image);
        image.setPosition(x, y);
        // Adds up to 10 units of jitter right and up.
        image.moveBy((float) Math.random() * 10, (float) Math.random() * 10);
        bubbles.addActor(image);
    }

    private void freeBubble(Image it) {
        // Taken off the group first so the freed image is no longer drawn.
        it.remove();
        bubblePool.free(it);
    }

    public void build() {
        Image pool = new Image(
                new NinePatch(JungleGame.atlas.findRegion("water"),
                        3, 3, 3, 3));
        pool.setSize(getWidth(), getHeight() - 6);
        setImage(pool);
        graphicOffsetY = -3;
        columns = new Array();
        float w = getWidth();
        // One 64-wide column per started 64 units, e.g. w = 200 gives 4 columns at x -68, -4, 60
        // and 124.
        int s = (int) Math.ceil(w / 64);
        float wi = (-w / 2);
        float h = getHeight() / 2 - 16;
        for (int i = 0; i < s; i++) {
            WaveColumn col = new WaveColumn();
            columns.add(col);
            col.x = 64 * i + wi + 32;
            // Works out to half the height minus 8, e.g. 42 for a height of 100.
            col.y = 8 + h;
        }
    }

    @Override
    public void update(float dt) {
        if (splashCooldown > 0) splashCooldown -= dt;
        if (bubbleTimer > 0) {
            bubbleTimer -= dt;
            // A spawn resets the timer to a positive value, so the timer keeps running for the
            // actor's life.
            if (bubbleTimer <= 0) {
                spawnBubble((float) Math.random() * getWidth() - getWidth() / 2,
                        (float) Math.random() * getHeight() - getHeight() / 2);
                bubbleTimer = (float) (2 + 2 * Math.random()) / spawnRate;
            }
        }
        // bubbles rise and are freed once they reach the surface
        for (Image bubble : (Array<Image>) risingBubbles) {
            bubble.moveBy(0, 100 * dt);
            // Half the height is the surface line in these centre-based coordinates.
            if (bubble.getTop() > getHeight() / 2) {
                freeBubble(bubble);
                removed.add(bubble);
            }
        }
        for (Image bubble : (Iterable<Image>) removed) {
            risingBubbles.removeValue(bubble, true);
        }
        removed.clear();
        // Runs last, after all bubbles have moved.
        super.update(dt);
    }

    public void onTouch(Vector2 vector) {
        if (splashCooldown > 0) return;
        // Ignores touches above the water or within 20 units below its top, e.g. with top 300 a
        // touch at y 285 gives 305 > 300 and is skipped.
        if (vector.y + 20 > getTop()) return;
        // Converts the stage touch into the water's own coordinates before spawning.
        spawnBubble(vector.x - getX(), vector.y - getY());
        splashCooldown = (float) (0.2f + 0.3f * Math.random());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Waves and bubbles are skipped when culled.
        if (culled) return;
        for (int i = 0; i < columns.size; i++) {
            WaveColumn col = (WaveColumn) columns.get(i);
            FrameAnimation wave = col.wave;
            wave.setPosition(getX() + col.x, getY() + col.y);
            // Waves advance with the frame time in draw and freeze while AnimatedActor.paused is set.
            float d = Gdx.graphics.getDeltaTime();
            if (AnimatedActor.paused) d = 0;
            wave.drawFrame(batch, d);
        }
        // Moved here each frame because the group isn't parented to the water, so its children are
        // drawn offset by the water's position.
        bubbles.setPosition(getX(), getY());
        bubbles.draw(batch, parentAlpha);
    }
}
