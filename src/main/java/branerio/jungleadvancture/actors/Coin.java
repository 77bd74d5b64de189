package branerio.jungleadvancture.actors;

import com.badlogic.gdx.utils.Pool;

import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

/*
 * Coin pick-up animation that returns itself to the level when it ends
 */
public class Coin extends BaseActor implements Pool.Poolable {
    // the animation
    private FrameAnimation sprite;

    // constructor
    public Coin(Level level) {
        ignoreGravity = true;
        ignoreCollision = true;
        sprite = new FrameAnimation(JungleGame.atlas.findRegion("coin_pick"), 36, 36);
        setImage(sprite);
        // plays frames 0 to 3 once
        sprite.play(0, 3, false);
        // The listener frees the coin back to the level when that single run completes.
        sprite.addAnimationListener(new CoinListener(this, level));
    }

    // Poolable interface requires reset method
    @Override
    public void reset() {
        // Restarting the animation lets a reused coin play again and free itself once more.
        sprite.play(0, 3, false);
    }
}
