/*
 * The first time a KungfuEnemy's animation reaches frame 13 after another frame, pushes the enemy
 * 300 opposite to its facing and drops its bounciness to 0.
 */
package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.engine.AnimationListener;

class KungfuEnemyListener implements AnimationListener {
    final KungfuEnemy enemy;
    private int lastFrame;

    KungfuEnemyListener(KungfuEnemy enemy) {
        this.enemy=enemy;
    }

    @Override
    public void onAnimationEnd(){

    }

    @Override
    public void onFrame(int frameNumber){
        // lastFrame blocks repeats while frame 13 stays shown over several updates.
        if(frameNumber==13 && lastFrame!=13){
            if(enemy.facingRight){
                enemy.setHorizontalVelocity(-300f);
            }
            else{
                enemy.setHorizontalVelocity(300f);
            }
            
            enemy.bounciness=0.0f;
        }
        lastFrame=frameNumber;
    }
}
