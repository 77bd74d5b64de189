/*
 * A tougher ChaserEnemy using the "enemy3" sheet that takes a third of stomp damage and attacks
 * with its own frame list.
 */
package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.actors.Level;
import branerio.jungleadvancture.screens.JungleGame;

public class HeavyEnemy extends ChaserEnemy {
    public HeavyEnemy(Level level) {
        super(level);
        // Assigned after BasicEnemy's constructor has set the default frames, so this list
        // replaces them.
        attackFrames=new int[] {20,21,22,22,22,22};
    }

    @Override
    protected float scaleContactDamage(float damage){
        // A stomp worth 3 deals 1 point.
        return damage/ 3f;
    }

    @Override
    protected void init(){
        setSize(60,74);
        animation=new FrameAnimation(JungleGame.atlas.findRegion("enemy3"), 100, 100);
        animation.setFps(12);
        setState(1);
        actionTimer=1.2f;
        animation.addAnimationListener(new HeavyEnemyListener(this));
    }
}
