/*
 * The first time a HeavyEnemy's animation reaches frame 13 after another frame, pushes the enemy
 * 300 opposite to its facing and sets its bounciness to 0.
 */
package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.engine.AnimationListener;

class HeavyEnemyListener implements AnimationListener {
    final HeavyEnemy enemy;
    private int lastFrame;

    HeavyEnemyListener(HeavyEnemy enemy) {
        this.enemy=enemy;
    }

    @Override
    public void onAnimationEnd(){

    }

    @Override
    public void onFrame(int frameNumber){
        // lastFrame starts at 0, so frame 13 arriving as the first frame still triggers the push.
        if(frameNumber==13 && lastFrame!=13 ){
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
