/*
 * The first time an ArmoredEnemy's animation reaches frame 13 after another frame, pushes the
 * enemy 300 opposite to its facing and sets its bounciness to 0.
 */
package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.engine.AnimationListener;

class ArmoredEnemyListener implements AnimationListener {
    final ArmoredEnemy enemy;
    private int lastFrame;

    ArmoredEnemyListener(ArmoredEnemy enemy) {
        this.enemy=enemy;
    }

    @Override
    public void onAnimationEnd(){

    }

    @Override
    public void onFrame(int frameNumber){
        // lastFrame stops the push from repeating while frame 13 stays shown over several updates;
        // it fires again only after a different frame.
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
