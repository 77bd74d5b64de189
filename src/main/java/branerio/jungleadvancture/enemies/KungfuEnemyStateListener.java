/*
 * Ends a KungfuEnemy's guard when an animation finishes while it is in guard state 1002, using the
 * static setter because the flag is private.
 */
package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.engine.AnimationListener;

class KungfuEnemyStateListener implements AnimationListener {
    final KungfuEnemy enemy;

    KungfuEnemyStateListener(KungfuEnemy enemy) {
        this.enemy=enemy;
    }

    @Override
    public void onAnimationEnd(){
    	// Only guarding is cleared here; EnemyListener clears attacking at the same clip end.
    	if (enemy.state == 1002) {
    		KungfuEnemy.setGuarding(enemy, false);
    	}
    }

    @Override
    public void onFrame(int frameNumber){
        
    }
}
