package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.engine.AnimationListener;

class BasicEnemyListener implements AnimationListener {
    final BasicEnemy enemy;


    private int lastFrame;

    BasicEnemyListener(BasicEnemy enemy) {
        this.enemy = enemy;
    }


    @Override

    public void onAnimationEnd() {

    }

    @Override
    public void onFrame(int frameNumber) {

        // When the death animation first reaches frame 13

        if (frameNumber == 13 && lastFrame != 13) {

            // Knock the enemy back against the direction it faces

            if (enemy.facingRight) {

                enemy.setHorizontalVelocity(-300);

            }
            else {

                enemy.setHorizontalVelocity(300);

            }

            // Zero bounciness stops it rebounding after the push.
            enemy.bounciness = 0f;

        }

        lastFrame = frameNumber;

    }
}
