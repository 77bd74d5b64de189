/*
 * Wraps an OrthographicCamera so callers can place, zoom and follow with it in world units. update
 * eases the camera centre toward the followed actor and then clamps it so the view stays inside
 * the bounds; with no bounds set the centre is left as it is.
 */
package branerio.jungleadvancture.engine.world;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;

/**
 * Moves the camera after an actor and keeps the view inside the bounds. X and Y are the view's
 * bottom-left corner; width and height include the zoom.
 */
public class Viewport {
    private OrthographicCamera camera;
    private Rectangle bounds;
    private BaseActor target;

    public Viewport(OrthographicCamera camera) {
        this.camera = camera;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public void follow(BaseActor target) {
        this.target = target;
    }

    /**
     * Centres the view on x,y.
     */
    public void setPosition(float x, float y) {
        camera.position.set(x, y, 0);
        keepInBounds();
    }

    public void setZoom(float zoom) {
        // Does not clamp; the next update or setPosition does.
        camera.zoom = zoom;
    }

    /**
     * Eases the view toward the followed actor.
     */
    public void update(float dt) {
        if (target != null) {
            // The share of the gap closed this update: dt 0.1 closes half of it, and dt 0.2 or
            // more snaps onto the actor.
            float ease = Math.min(1, 5 * dt);
            camera.position.x += (target.getX() - camera.position.x) * ease;
            camera.position.y += (target.getY() - camera.position.y) * ease;
        }
        keepInBounds();
    }

    private void keepInBounds() {
        if (bounds == null)
            return;
        camera.position.x = clamp(camera.position.x, bounds.x, bounds.width, getWidth());
        camera.position.y = clamp(camera.position.y, bounds.y, bounds.height, getHeight());
    }

    private static float clamp(float centre, float start, float length, float view) {
        // Bounds shorter than the view centre it on them, as no position would keep the view
        // inside.
        if (length <= view)
            return start + length / 2;
        // Otherwise the centre stays at least half a view from each end: bounds 0 to 2000 with a
        // 960 view keep it between 480 and 1520.
        return Math.max(start + view / 2, Math.min(start + length - view / 2, centre));
    }

    public float getX() {
        return camera.position.x - getWidth() / 2;
    }

    public float getY() {
        return camera.position.y - getHeight() / 2;
    }

    public void setX(float x) {
        // setX and setY do not clamp either.
        camera.position.x = x + getWidth() / 2;
    }

    public void setY(float y) {
        camera.position.y = y + getHeight() / 2;
    }

    public float getWidth() {
        return camera.viewportWidth * camera.zoom;
    }

    public float getHeight() {
        return camera.viewportHeight * camera.zoom;
    }
}
