/*
 * Player actor that turns per-frame input into movement and animation, and tracks health, oxygen,
 * hurt and death. updateMovement picks an air, swim or ground path from isInAir, inWater and
 * swimEnabled. Each path asks setAnimation for a numbered animation state. update ticks the
 * invincibility, water and swim timers before BaseActor.update. Damage handlers lower health and
 * then either force a hurt pose with invincibility or call a die method that fires a "die"
 * GameEvent. onLand clears the hurt and wall-jump state, and play-once animations hold animLocked
 * until HeroAnimListener reports that they ended.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.math.Vector2;

import branerio.jungleadvancture.GameEvent;
import branerio.jungleadvancture.engine.AnimationListener;
import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.screens.JungleGame;
import branerio.jungleadvancture.enemies.Enemy;

public class Hero extends BaseActor {
    /**
     * Animation state number, written only by setAnimation; movement code also branches on it, for
     * example 4 is the falling pose that the ground path turns into a landing.
     */
    private int state;
    /**
     * Reset to 0.4 on each update while swimming is allowed in water, and counted down otherwise.
     */
    private float swimTimer;
    /**
     * Package-private so HeroAnimListener can clear it; while true, setAnimation ignores every
     * request that is not forced.
     */
    boolean animLocked;
    private int wallJumpCount;
    private Water water;
    public boolean dead;
    public boolean invincible;
    private float invincibleTimer;
    private boolean inWater;
    /**
     * Set to 0.1 by enterWater; when it runs out, inWater turns false and oxygen refills, so
     * inWater lasts only while enterWater keeps being called within 0.1 seconds.
     */
    private float waterEnterTimer;
    /**
     * Set to 1.0 by enterWater; when it runs out it fires "out_water2" unless the hero is dead.
     */
    private float waterExitTimer;
    private boolean hurt;
    private boolean jumpReleased;
    /**
     * Written straight into moveVelocity.x by the movement paths; maxSpeedX is set separately from
     * baseSpeed.
     */
    private float moveSpeed = 500;
    /**
     * Cleared by each shot attempt and set again only by a frame without fire, so holding fire
     * gives one attempt per press.
     */
    private boolean shootReady = true;
    private boolean swimEnabled = false;
    private boolean wallJumpEnabled = false;
    private AnimationListener animListener = new HeroAnimListener(this);
    private float health;
    private float stompDamage;
    private float maxHealth;
    private float baseSpeed;
    private Vector2 wallProbe;
    /**
     * Runs from 1 when full down to 0, where the hero drowns.
     */
    private float oxygen;
    private Level level;
    private FrameAnimation sprite;

    public Hero(Level level) {
        stompDamage = 6;
        maxHealth = 10;
        health = maxHealth;

        baseSpeed = 350;
        wallProbe = new Vector2();
        oxygen = 1f;

        this.level = level;
        ignoreCollision = false;
        setSize(60, 78);
        hurtDelay = 0;
        groundFriction = 0.5f;
        controlDelay = 0.1f;
        maxSpeedX = baseSpeed;

        // The sheet is cut into 100-by-100 frames, and registering animListener is what lets
        // locked animations unlock when they end.
        sprite = new FrameAnimation(JungleGame.atlas.findRegion("hero"), 100, 100);
        addActor(sprite);
        sprite.setFps(16);
        sprite.addAnimationListener(animListener);
        // state starts at 0, so this differs from it and starts the idle loop.
        playAnimation(1);
    }

    private void playAnimation(int animation) {
        setAnimation(animation, false);
    }

    /**
     * The checks run in order: a final death pose blocks everything, a forced call clears
     * animLocked, then a locked, hurt or unchanged state is refused. This is why damage handlers
     * force their pose before they set hurt.
     */
    private void setAnimation(int animation, boolean force) {
        // final death frames are never replaced
        if (state == 12 || state == 15 || state == 19 || state == 21) return;
        if (force && animLocked) animLocked = false;
        if (animLocked) return;
        if (hurt) return;
        if (state == animation) return;
        state = animation;

        switch (state) {
            case 1:
                // Sixteen frames at 16 fps make a one-second loop that holds frame 2 for most of
                // it.
                sprite.playFrames(new int[] {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 4, 3, 2, 1, 2}, true);
                break;
            case 2:
                sprite.playFrames(new int[] {10, 11, 12, 13, 14, 13, 12, 11}, true);
                break;
            case 3:
                sprite.setFrame(5);
                break;
            case 4:
                sprite.setFrame(6);
                break;
            case 5:
                // States 5 and 16 play the same frames; each play-once state locks until
                // onAnimationEnd.
                sprite.playFrames(new int[] {9, 9, 9, 5, 5, 5}, false);
                animLocked = true;
                break;
            case 6:
                sprite.playFrames(new int[] {7, 8, 7}, false);
                animLocked = true;
                break;
            case 7:
                sprite.setFrame(15);
                break;
            case 8:
                sprite.playFrames(new int[] {16, 17, 17}, false);
                animLocked = true;
                break;
            case 9:
                sprite.playFrames(new int[] {18, 19, 19}, false);
                animLocked = true;
                break;
            case 10:
                sprite.playFrames(new int[] {20, 21, 22, 23, 24}, false);
                animLocked = true;
                break;
            case 11:
                sprite.setFrame(15);
                break;
            case 12:
                sprite.setFrame(25);
                break;
            case 13:
                sprite.playFrames(new int[] {26, 27, 28, 29, 28, 27}, true);
                break;
            case 14:
                sprite.setFrame(30);
                break;
            case 15:
                sprite.setFrame(31);
                break;
            case 16:
                sprite.playFrames(new int[] {9, 9, 9, 5, 5, 5}, false);
                animLocked = true;
                break;
            case 17:
                sprite.setFrame(30);
                break;
            case 18:
                sprite.setFrame(15);
                break;
            case 19:
                sprite.setFrame(32);
                break;
            case 20:
                sprite.setFrame(15);
                break;
            case 21:
                sprite.setFrame(25);
                break;
            default:
                break;
        }
    }

    /**
     * While swimTimer is positive this returns early, leaving moveVelocity.x as it was.
     */
    private void updateAirMovement(boolean right, boolean left, boolean jump) {
        if (swimTimer > 0) return;

        // jumpReleased comes from the previous updateMovement call, so a wall jump needs jump
        // released on that call and pressed on this one.
        if (wallJumpEnabled && jumpReleased) {
            if (jump) wallJump();
        }

        // Rising shows 3. A fall that began in state 3 switches to the locked state 10 only when
        // findFreeDistance returns more than 350, otherwise 4. Once in 4, the middle branch no
        // longer applies.
        if (velocity.y > 0) {
            playAnimation(3);
        } else if (state == 3 && level.findFreeDistance(probeArea, 10, 1000) > 350) {
            playAnimation(10);
        } else {
            playAnimation(4);
        }

        if (right) {
            moveVelocity.x = moveSpeed;
            setScaleX(1);
        } else if (left) {
            moveVelocity.x = -moveSpeed;
            setScaleX(-1);
        } else {
            moveVelocity.x = 0;
        }
    }

    /**
     * Uses the parity of whole hundredths of a second left. For example, 2.37 gives 237, which is
     * odd, so the hero is fully visible; 2.36 gives 236, so alpha is 0.
     */
    private void blink(float time) {
        int t = (int) (100 * time);
        if (t % 2 == 0) {
            setColor(1, 1, 1, 0);
        } else {
            setColor(1, 1, 1, 1);
        }
    }

    /**
     * At most one wall jump between landings, since onLand resets wallJumpCount. The probe point is
     * 3 units past the facing edge at the hero's centre height, and the jump goes ahead only when
     * isFree reports that point not free.
     */
    private void wallJump() {
        if (wallJumpCount > 0) {
            return;
        }

        wallProbe.y = getY();
        if (getScaleX() == 1) {
            wallProbe.x = getRight() + 3;
        } else {
            wallProbe.x = getLeft() - 3;
        }
        if (level.isFree(wallProbe)) {
            return;
        }

        // After the normal jump, the horizontal velocity is set to 100 in the facing direction.
        jump();
        if (getScaleX() == 1) {
            setHorizontalVelocity(100);
        } else {
            setHorizontalVelocity(-100);
        }

        playAnimation(16);
        wallJumpCount++;
    }

    /**
     * Each die method forces its own death pose, stops horizontal motion and fires "die". onLand
     * later swaps poses 11, 14, 18 and 20 for 12, 15, 19 and 21.
     */
    private void dieByEnemy() {
        setAnimation(11, true);
        dead = true;
        moveVelocity.x = 0;
        setHorizontalVelocity(0);
        fire(new GameEvent("die"));
    }

    private void dieByFire() {
        setAnimation(14, true);
        dead = true;
        moveVelocity.x = 0;
        setHorizontalVelocity(0);
        fire(new GameEvent("die"));
    }

    private void dieByGai() {
        setAnimation(20, true);
        dead = true;
        moveVelocity.x = 0;
        setHorizontalVelocity(0);
        fire(new GameEvent("die"));
    }

    private void dieInPit() {
        setAnimation(18, true);
        dead = true;
        moveVelocity.x = 0;
        setHorizontalVelocity(0);
        fire(new GameEvent("die"));
    }

    /**
     * Drowning gives an upward push of 180 only on the ground.
     */
    private void drown() {
        setAnimation(11, true);
        dead = true;
        moveVelocity.x = 0;
        setHorizontalVelocity(0);
        if (!isInAir()) {
            setVerticalVelocity(180);
        }
        fire(new GameEvent("die"));
    }

    /**
     * Returns true only when level.takeFruit gives a fruit, which is placed at the facing edge at
     * the hero's y, launched the way the hero faces, and handed back through addFruit.
     */
    private boolean tryShoot() {
        boolean facingRight = false;

        if (!shootReady) return false;
        // Cleared before the fruit lookup, so an empty supply still uses up this press.
        shootReady = false;

        Fruit fruit = level.takeFruit();
        if (fruit == null) {
            return false;
        }

        // True only when scaleX is exactly 1.
        if (Float.compare(getScaleX() - 1, 0) == 0) {
            facingRight = true;
        }

        if (facingRight) {
            fruit.setX(getRight());
        } else {
            fruit.setX(getLeft());
        }

        fruit.setY(getY());
        fruit.launch(facingRight);
        level.addFruit(fruit);
        return true;
    }

    /**
     * water is the last Water passed to enterWater. This is true when the hero's top is more
     * than 10 above its top.
     */
    private boolean isHighAboveWater() {
        if (water == null) {
            return false;
        }

        return getTop() - water.getTop() > 10;
    }

    /**
     * A jump in water gets 520 instead of 800.
     */
    private void jump() {
        if (inWater) {
            setVerticalVelocity(520);
        } else {
            setVerticalVelocity(800);
        }

        JungleGame.audio.playSound("jump");
    }

    /**
     * Gives 3 seconds, counted down and blinked in update.
     */
    private void setInvincible() {
        invincible = true;
        invincibleTimer = 3;
    }

    /**
     * Only health is captured; restoreState puts back exactly this value.
     */
    public HeroSnapshot saveState() {
        HeroSnapshot holder = new HeroSnapshot();
        holder.health = health;
        return holder;
    }

    @Override
    public void update(float delta) {
        // The hero blinks while the timer runs and is made fully opaque again when it ends.
        if (invincibleTimer > 0) {
            invincibleTimer -= delta;
            blink(invincibleTimer);
            if (invincibleTimer <= 0) {
                invincible = false;
                setColor(1, 1, 1, 1);
            }
        }

        // enterWater keeps restarting both water timers, so they only run out after contact stops:
        // inWater after 0.1 seconds, out_water2 after 1.0.
        if (waterEnterTimer > 0) {
            waterEnterTimer -= delta;
            if (waterEnterTimer <= 0) {
                inWater = false;
                oxygen = 1;
                fire(new GameEvent("out_water"));
            }
        }

        if (waterExitTimer > 0) {
            waterExitTimer -= delta;
            if (waterExitTimer <= 0 && !dead) {
                fire(new GameEvent("out_water2"));
            }
        }

        if (swimTimer > 0) {
            swimTimer -= delta;
        }

        // In water maxSpeedX is 40% of baseSpeed (350 gives 140) and verticalDrift is -150; out of
        // water both are restored.
        if (inWater) {
            if (swimEnabled) {
                swimTimer = 0.4f;
                playAnimation(13);
            }
            maxSpeedX = baseSpeed * 0.4f;
            verticalDrift = -150;
            // Oxygen drains 0.1 per second, so a full 1 lasts about 10 seconds of continuous
            // contact. A drowned hero drowns only once.
            oxygen -= (float) (0.1 * delta);
            if (oxygen <= 0 && !dead) drown();
        } else {
            maxSpeedX = baseSpeed;
            verticalDrift = 0;
        }

        // Runs last so the caps and drift set above apply to this frame's physics.
        super.update(delta);
    }

    /**
     * Ignored while hurt. Health drops by the enemy's heroDamage.
     */
    public void takeDamage(Enemy enemy) {
        if (hurt) {
            return;
        }

        // Invincibility is set on every hit that gets past the hurt check, including a fatal one.
        setInvincible();
        moveVelocity.x = 0;
        health -= enemy.getHeroDamage();
        if (health <= 0) {
            health = 0;
            dieByEnemy();
        } else {
            // The pose is forced before hurt becomes true, since setAnimation refuses changes
            // while hurt.
            setAnimation(7, true);
            controlDelay = 0;
            hurt = true;
            hurtDelay = 0.7f;
        }

        JungleGame.audio.playSound("hit");
    }

    /**
     * Each call also fires "in_water", not just the first one of a stay.
     */
    public void enterWater(Water water) {
        this.water = water;
        inWater = true;
        waterEnterTimer = 0.1f;
        waterExitTimer = 1.0f;
        fire(new GameEvent("in_water"));
    }

    /**
     * Skipped while dead or invincible. Damage is fireArea.damage. Knockback is sideways only
     * when x lies outside the area, plus an upward 400 either way.
     */
    public void onFireHit(FireArea fireArea) {
        if (dead) {
            return;
        }

        if (invincible) {
            return;
        }

        health -= fireArea.damage;

        if (health <= 0) {
            health = 0;
            dieByFire();
        } else {
            setAnimation(17, true);
            controlDelay = 0;
            hurt = true;
            hurtDelay = 0.7f;
            setInvincible();
        }

        moveVelocity.x = 0;
        // For example, x of 40 against an area whose left edge is 100 gives -100; an x inside the
        // area gets no sideways push. The knockback also applies after a fatal hit.
        if (getX() < fireArea.getLeft()){
            setHorizontalVelocity(-100);
        } else if (getX() > fireArea.getRight()){
            setHorizontalVelocity(100);
        }
        setVerticalVelocity(400);

        JungleGame.audio.playSound("explosion2");
    }

    /**
     * Same rules as onFireHit, with gai.damage as the damage.
     */
    public void onGaiHit(SizedActor gai) {
        if (dead) {
            return;
        }

        if (invincible) {
            return;
        }

        health -= gai.damage;

        if (health <= 0) {
            health = 0;
            dieByGai();
        } else {
            setAnimation(17, true);
            controlDelay = 0;
            hurt = true;
            hurtDelay = 0.7f;
            setInvincible();
        }

        moveVelocity.x = 0;
        if (getX() < gai.getLeft()){
            setHorizontalVelocity(-100);
        } else if (getX() > gai.getRight()){
            setHorizontalVelocity(100);
        }
        setVerticalVelocity(400);

        JungleGame.audio.playSound("explosion2");
    }

    public void restoreState(HeroSnapshot holder) {
        health = holder.health;
    }

    /**
     * Unlike fire and gai hits, invincibility does not block this, and the whole of health is
     * removed, so the death goes through dieInPit and pose 18.
     */
    public void onPitHit(HazardZone zone) {
        if (dead) {
            return;
        }

        health = 0;
        if (health <= 0) {
            health = 0;
            dieInPit();
        } else {
            setAnimation(17, true);
            controlDelay = 0;
            hurt = true;
            hurtDelay = 0.7f;
            setInvincible();
        }

        moveVelocity.x = 0;
        if (getX() < zone.getLeft()){
            setHorizontalVelocity(-100);
        } else if (getX() > zone.getRight()){
            setHorizontalVelocity(100);
        }
        setVerticalVelocity(400);

        JungleGame.audio.playSound("explosion2");
    }

    @Override
    public void collide(BaseActor actor) {
        super.collide(actor);
    }

    /**
     * Does nothing while hurt. Input takes the air path while in the air, the swim path in water
     * and the ground path otherwise.
     */
    public void updateMovement(boolean right, boolean left, boolean jump, boolean fire) {
        // anim stays 2, the run loop, while a direction is held. With no direction it becomes 6 if
        // the last pose was the falling 4, else 1, and a shot replaces it with 8.
        int anim = 2;
        float moveX = 0;

        if (hurt) {
            return;
        }

        // In water with swimming enabled, the swim path is taken even in the air.
        if (isInAir() && !(inWater && swimEnabled)) {
            updateAirMovement(right, left, jump);
            if (!fire) {
                shootReady = true;
            } else if (tryShoot()) {
                playAnimation(9);
            }
        } else {
            if (inWater && swimEnabled) {
                if (jump) {
                    // Each frame with jump held sets the upward speed again: 600 when the hero's
                    // top is more than 10 above the water's top, otherwise 320.
                    setVerticalVelocity(isHighAboveWater() ? 600 : 320);
                }

                if (right) {
                    moveX += moveSpeed;
                    setScaleX(1);
                } else if (left) {
                    moveX -= moveSpeed;
                    setScaleX(-1);
                }
                // The swim path picks no animation here; update plays state 13 while swimming.
                moveVelocity.x = moveX;
            } else {
                if (jump) {
                    jump();
                }

                if (right) {
                    moveX += moveSpeed;
                    setScaleX(1);
                } else if (left) {
                    moveX -= moveSpeed;
                    setScaleX(-1);
                } else {
                    // State 4 means the hero was falling, so the first grounded frame without
                    // input plays the landing pose and sound.
                    if (state == 4) {
                        anim = 6;
                        JungleGame.audio.playSound("landing");
                    } else {
                        anim = 1;
                    }
                }
                if (!fire) {
                    shootReady = true;
                } else if (tryShoot()) {
                    anim = 8;
                }

                moveVelocity.x = moveX;
                playAnimation(anim);
            }
        }

        if (jump) {
            jumpReleased = false;
        } else {
            jumpReleased = true;
        }
    }

    /**
     * Only the upper bound is clamped; for example, health 9 plus 3 gives 10 when maxHealth is 10.
     */
    public void heal(float amount) {
        health += amount;
        if (health > maxHealth) {
            health = maxHealth;
        }
    }

    @Override
    public void onLand(BaseActor actor) {
        super.onLand(actor);
        // Only a landing from above, where the other actor's top is below the hero's y, clears
        // hurt, resets wallJumpCount and turns a death pose into its resting pose.
        if (actor.getTop() < getY()) {
            hurt = false;
            controlDelay = 0.1f;
            wallJumpCount = 0;
            hurtDelay = 0;
            if (dead) {
                if (state == 14) {
                    setAnimation(15, true);
                } else if (state == 18) {
                    setAnimation(19, true);
                } else if (state == 11) {
                    setAnimation(12, true);
                } else if (state == 20) {
                    setAnimation(21, true);
                }
            }
        }
    }

    /**
     * For example, 6 health out of 10 gives 0.6.
     */
    public float getHealthRatio() {
        return health / maxHealth;
    }

    public float getOxygen() {
        return oxygen;
    }

    public float getStompDamage() {
        return stompDamage;
    }

    public boolean isInWater() {
        return inWater;
    }

    /**
     * Faces right and runs right at moveSpeed with loop 2.
     */
    public void runOff() {
        setScaleX(1f);
        playAnimation(2);
        moveVelocity.x = moveSpeed;
    }

    /**
     * Clears hurt and plays the locked state 5 with an upward speed of 400; setAnimation runs
     * after hurt is cleared, so the pose can change.
     */
    public void bounceOffEnemy() {
        hurt = false;
        playAnimation(5);
        setVerticalVelocity(400);
    }

    /**
     * Both flags stay set once enabled; nothing in this class clears them.
     */
    public void enableMoves() {
        swimEnabled = true;
        wallJumpEnabled = true;
    }
}
