/*
 * A walking enemy that maps Enemy's numeric states onto frames of the "enemy1" sheet and turns
 * back at ledges. update runs the Enemy logic first and then, unless dying or hurt, probes the
 * ground ahead every half second. Subclasses reuse ledgeProbe, attackFrames and this
 * state-to-frame mapping.
 */
package branerio.jungleadvancture.enemies;

import com.badlogic.gdx.math.Vector2;

import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.actors.Level;
import branerio.jungleadvancture.screens.JungleGame;

public class BasicEnemy extends Enemy {
    /**
     * Frame 7 repeats five times, so at 12 fps the 7-frame clip lasts about 0.58 s and holds its
     * last pose for about 0.42 s.
     */
    protected int[] attackFrames;
    private float ledgeTimer;
    protected Vector2 ledgeProbe = new Vector2();

    public BasicEnemy(Level level) {
        super(level);

        attackFrames = new int[]{5, 6, 7, 7, 7, 7, 7};
        // A random start in [0, 1) s staggers the ledge checks of enemies spawned together.
        ledgeTimer = (float) Math.random();
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        if (!dying && !isHurt()) {
            if (ledgeTimer > 0) {
                ledgeTimer -= dt;
            }
            else {
                checkLedgeAhead();
                ledgeTimer = 0.5f;
            }
        }
    }

    @Override
    protected boolean setState(int state) {
        // Frames change only when Enemy accepted the state, so a dying or attacking enemy, or a
        // repeated state, keeps its current clip.
        if (super.setState(state)) {
            switch (state) {
                case 1:
                    animation.playFrames(new int[] {0, 1, 2, 3, 4, 3, 2, 1}, true);
                    break;

                case 2:
                    animation.playFrames(attackFrames, false);
                    attacking = true;
                    break;

                case 3:
                    animation.setFrame(8);
                    break;

                case 4:
                    animation.setFrame(9);
                    break;

                case 5:
                    animation.setFrame(10);
                    break;

                case 6:
                    animation.playFrames(new int[]{11, 12, 12}, false);
                    break;

                // This clip passes frame 13, where the frame-13 listeners push the enemy back.
                case 7:
                    animation.playFrames(new int[]{17, 17, 18, 18, 19, 19, 18, 18, 17, 17,
                            13, 14, 15, 16}, false);
                    break;

                case 8:
                    animation.setFrame(23);
                    break;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void init() {
        setSize(60, 74);
        // Runs inside the Enemy constructor, before this class's field initialisers and
        // constructor body; setState(1) does not need attackFrames, which is assigned afterwards.
        animation = new FrameAnimation(JungleGame.atlas.findRegion("enemy1"), 100, 100);
        animation.setFps(12);
        setState(1);
        actionTimer = 1.2f;
        animation.addAnimationListener(new BasicEnemyListener(this));
    }

    /**
     * The probe sits 12 px beyond the side the enemy moves toward and 4 px below its bottom.
     */
    protected void checkLedgeAhead() {
        if (facingRight) {
            ledgeProbe.x = getRight() + 12;
        }
        else {
            ledgeProbe.x = getLeft() - 12;
        }

        ledgeProbe.y = getBottom() - 4;

        // A free probe point while standing means there is no floor just ahead, so the enemy
        // turns; in the air the check does nothing.
        if (!isInAir() && level.isFree(ledgeProbe)) {
            turnAround();
        }
    }
}
