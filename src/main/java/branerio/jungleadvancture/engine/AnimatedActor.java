/*
 * Wraps a FrameAnimation in a scene actor: act advances it unless the static paused flag is set,
 * and draw copies this actor's position, scale and colour onto it just before drawing.
 */
package branerio.jungleadvancture.engine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that shows a FrameAnimation at its own position, scale and colour. Several actors may
 * share one animation.
 */
public class AnimatedActor extends Actor {
    /**
     * While set, animations stand still.
     */
    public static boolean paused;

    private FrameAnimation animation;

    public AnimatedActor(FrameAnimation animation) {
        setAnimation(animation);
    }

    public void setAnimation(FrameAnimation animation) {
        this.animation = animation;
        setSize(animation.getWidth(), animation.getHeight());
    }

    @Override
    public void act(float delta) {
        // Actions still run while paused, and a shared animation is advanced once by every actor
        // that holds it.
        super.act(delta);
        if (!paused)
            animation.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        animation.setPosition(getX(), getY());
        animation.setScale(getScaleX(), getScaleY());
        animation.setColor(getColor());
        animation.draw(batch, parentAlpha);
    }
}
