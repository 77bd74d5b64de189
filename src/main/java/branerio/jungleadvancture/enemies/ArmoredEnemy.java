/*
 * A HeavyEnemy variant with its own sprite sheet that takes a fifth of fruit damage; contact
 * damage stays at the inherited third.
 */
package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.actors.Level;
import branerio.jungleadvancture.screens.JungleGame;

public class ArmoredEnemy extends HeavyEnemy{
    public ArmoredEnemy(Level level) {
        super(level);
    }

    @Override
    protected float scaleHitDamage(float damage) {
        // A fruit worth 5 deals 1 point, so the starting health of 5 needs five such hits.
        return damage/5f;
    }

    @Override
    protected void init() {
        // Runs from the Enemy constructor in place of HeavyEnemy's init, so the "enemy4" sheet and
        // ArmoredEnemyListener are used instead.
        setSize(60, 74);

        animation = new FrameAnimation(JungleGame.atlas.findRegion("enemy4"), 100, 100);
        animation.setFps(12);
        setState(1);

        actionTimer = 1.2f;

        animation.addAnimationListener(new ArmoredEnemyListener(this));
    }
}
