/*
 * Clears an enemy's attacking flag whenever its animation finishes, so setState accepts new states
 * again after an attack clip.
 */
package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.engine.AnimationListener;

class EnemyListener implements AnimationListener {
    final Enemy enemy;

    EnemyListener(Enemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public void onAnimationEnd() {
        enemy.attacking = false;
    }

    @Override
    public void onFrame(int frameNumber) {
    }
}
