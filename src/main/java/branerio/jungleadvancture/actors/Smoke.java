/*
 * A smoke puff actor that ignores gravity, collision and interaction. burst sets a life of 0.5 to
 * 1 s and starts a move action of the same length. update counts life down and hands the puff to
 * level.onSmokeFinished when it drops below zero. Before any burst, life is 0 and update never
 * reports.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;

import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;

// Pooled smoke particle
public class Smoke extends BaseActor implements Pool.Poolable {
    private float life;
    private Level level;
    private Image image;

    // constructor
    public Smoke(Level level) {
        this.level = level;
        ignoreCollision = true;
        ignoreGravity = true;
        noInteraction = true;
        image = new Image(JungleGame.atlas.findRegion("smoke"));
        // Scale between 0.5 and 1.5. Both burst types pick a new scale anyway.
        image.setScale((float) (0.5 + 1.0 * Math.random()));
        setImage(image);
    }

    // returns itself to the level once its life has run out
    @Override
    public void update(float dt) {
        super.update(dt);
        // Only a positive life counts down. Once life goes negative the outer test fails, so the
        // level is told just once per burst.
        if (life > 0) {
            life -= dt;
            if (life < 0) {
                level.onSmokeFinished(this);
            }
        }
    }

    @Override
    public void reset() {
    }


    // type 0 rises upwards, type 1 bursts outwards in a random direction
    public void burst(int bType) {

        if (bType == 0) {
            image.setScale((float) (1.0 * Math.random() + 0.5));
            // Type 0 rises 50 to 100 units, easing out, over its whole life.
            float dist = (float) (50 + 50.0 * Math.random());
            life = (float) (0.5 + 0.5 * Math.random());
            addAction(Actions.moveBy(0, dist, life, Interpolation.circleOut));
        } else if (bType == 1) {
            // An angle in radians across about one full turn. dir 0 moves the puff (100, 0); dir
            // near 1.57 moves it (0, 100).
            float dir = (float) (6.28F * Math.random());
            float dist = (float) (100 * Math.cos(dir));
            float dist2 = (float) (100 * Math.sin(dir));
            // Four times the usual range, so 2 to 6.
            image.setScale((float) (1.0 * Math.random() + 0.5) * 4);
            life = (float) (0.5 + 0.5 * Math.random());
            addAction(Actions.moveBy(dist, dist2, life, Interpolation.fade));
        }
    }
}
