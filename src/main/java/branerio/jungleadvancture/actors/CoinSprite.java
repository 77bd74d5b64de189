/*
 * Keeps every level coin in step with one hidden animation driver. The first coin built for a
 * level, or a call to attach, creates a preview coin that loops frames 0 to 5 at 20 fps, adds it
 * to the level and parks it at x = -20000. Each non-preview coin then copies the driver's current
 * frame on every update. Because update reads the shared instance, attach must have run, or a
 * level coin must have been built, before any level coin updates.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

public class CoinSprite extends BaseActor {
    // Off-screen coin whose animation all other coins follow
    private static CoinSprite instance;
    private FrameAnimation coinAnimation;
    private boolean preview;
    public boolean collected;

    /**
     * Level coin: it can collide and take gravity and friction, and its animation is driven by the
     * shared preview coin.
     */
    public CoinSprite(Level level) {
        if (instance == null) {
            // The preview constructor stores itself in instance, so this assignment only repeats
            // what that constructor already did.
            instance = new CoinSprite(true);

            level.addActor((Actor) instance);
            instance.setX(-20000);
        }

        con = 0;
        con_Y = 0;

        ignoreCollision = false;
        ignoreGravity = false;
        noInteraction = false;

        coinAnimation = new FrameAnimation(JungleGame.atlas.findRegion("coin"), 36, 36);

        setImage(coinAnimation);

        setRadius(18);
        // Only level coins get this ground friction. The preview coin never sets it.
        groundFriction = 0.1f;
    }

    public CoinSprite(boolean preview) {
        this.preview = preview;
        ignoreGravity = false;
        ignoreCollision = false;
        noInteraction = false;
        coinAnimation = new FrameAnimation(JungleGame.atlas.findRegion("coin"), 36, 36);

        setImage(coinAnimation);

        setRadius(18);

        // The final value is true, which replaces the false set a few lines above.
        ignoreGravity = true;

        coinAnimation.setFps(20);
        coinAnimation.play(0, 5, true);

        // Building any preview coin replaces the shared driver that every level coin copies from.
        instance = this;
    }

    /**
     * Calling detach first means a repeated attach removes the old driver from the level before
     * the new one is added.
     */
    public static void attach(Level level) {
        detach(level);
        instance = new CoinSprite(true);

        level.addActor((Actor) instance);
        instance.setX(-20000);
    }

    public static void detach(Level level) {
        if (instance != null) {
            level.removeActor(instance);
            instance = null;
        }
    }

    /**
     * Turns off gravity, collision and interaction in one step. It does not set collected.
     */
    public void disable() {
        ignoreGravity = true;
        ignoreCollision = true;
        noInteraction = true;
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        if (!preview) {
            // Level coins never advance on their own frames here. Each copies the driver's frame
            // index, so all coins show the same frame.
            coinAnimation.setFrame(instance.coinAnimation.getFrame());
        }
    }

}
