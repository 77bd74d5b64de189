/*
 * Shared behaviour of the enemies: health, damage from fruit hits and player stomps, a slow
 * effect, a death sequence and an optional jewel drawn beside the sprite. Each frame update first
 * runs the slow timer, then either counts down to onDefeated while dying, counts down a hurt, or
 * drives the enemy at full speed in its facing direction. States are plain ints changed only
 * through setState, which refuses changes while dying or attacking; subclasses map them to frames,
 * and EnemyListener clears attacking when a clip ends.
 */
package branerio.jungleadvancture.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import branerio.jungleadvancture.engine.AnimationListener;
import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.actors.CoinSprite;
import branerio.jungleadvancture.actors.Fruit;
import branerio.jungleadvancture.actors.Hero;
import branerio.jungleadvancture.actors.Level;
import branerio.jungleadvancture.screens.JungleGame;

public class Enemy extends BaseActor {
    private boolean slowed;

    private float slowTimer;
    protected float hurtTimer;
    protected FrameAnimation animation;
    private FrameAnimation jewelAnimation;
    private Image jewelImage;
    public boolean dying;
    protected Hero player;
    protected int state;
    protected boolean attacking;
    private Array coins;
    /**
     * Attached by the constructor after init, so it is registered after any listener init adds.
     */
    private AnimationListener animationListener = new EnemyListener(this);
    /**
     * State passed to setState by beginDeath; takeHit switches it to 7 for a fatal fruit hit.
     */
    protected int deathState = 6;
    private int jewelType = -1;
    protected float maxSpeed = 120f;
    protected Level level;
    public boolean facingRight;
    protected float health;
    protected float heroDamage;
    protected float idleTimer;
    protected float actionTimer;
    private float slowRemaining;
    private static final float SLOWED_SPEED_FACTOR = 0.5f;

    public Enemy(Level level) {
        this.level = level;

        bounciness = 0.1f;

        // Math.random() > 0.5 makes each starting direction about equally likely.
        if (Math.random() > 0.5) {
            facingRight = true;
        }

        maxSpeedX = maxSpeed;
        fallSpeed = 0;
        health = 5;
        heroDamage = 3.34f;

        idleTimer = 0.4f;
        // init, called below, may override these defaults; BasicEnemy and its subclasses set
        // actionTimer to 1.2.
        actionTimer = 0.4f;

        slowRemaining = 1f;

        // init runs before subclass field initialisers, so it must assign animation before
        // addActor and must not use subclass fields such as ledgeProbe.
        init();
        // addActor relies on the animation that init created.
        addActor(animation);
        animation.addAnimationListener(animationListener);
        stuck = false;
        delay = 0.3f;
    }

    public void attack() {
        if (!isInAir() && !player.dead) {
            // An enemy facing right moves toward +x (velocity 500), so a player at smaller x is
            // behind it.
            if (facingRight && player.getX() < getX()) {
                turnAround();
            }
            else if (!facingRight && player.getX() > getX()) {
                turnAround();
            }

            setState(2);
        }
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        // The slow effect ends once its timer runs out
        if (slowTimer > 0) {
            slowTimer -= dt;
            if (slowTimer <= 0) {
                slowed = false;
                slowRemaining = 1;
            }
        }

        if (slowed) {
            // maxSpeedX is recomputed from maxSpeed every frame, so a change to maxSpeed, as
            // KungfuEnemy makes, applies on the next update.
            maxSpeedX = maxSpeed * SLOWED_SPEED_FACTOR;
            // At 0.1 per second, slowRemaining falls from 1 to 0 after 10 s of unbroken slowing
            // and the enemy dies; since slowTimer lasts only 0.1 s, applySlow must keep being
            // called or slowRemaining resets to 1.
            slowRemaining -= 0.1 * dt;
            if (slowRemaining<=0) {
                beginDeath();
            }
        }
        else {
            maxSpeedX=maxSpeed;
        }

        if (dying) {
            // State 6 waits idleTimer (0.4 s) before onDefeated, other death states wait
            // actionTimer; the > 0 guard lets onDefeated run only once.
            if (state == 6) {
                if (idleTimer > 0) {
                    idleTimer -= dt;
                    if (idleTimer <= 0) {
                        onDefeated();
                    }
                }
            }
            else if (actionTimer > 0) {
                actionTimer -= dt;
                if (actionTimer <= 0) {
                    onDefeated();
                }
            }
        }
        else {
            // While hurt the enemy gets no walking velocity; a hurt that ends with health at or
            // below zero starts the death.
            if (hurtTimer > 0) {
                hurtTimer -= dt;
                if (hurtTimer <= 0 && health <= 0.0f) {
                    beginDeath();
                }
            }
            else {
                // velocity.x is reset toward the facing side every frame, and setScaleX mirrors
                // the sprite to match.
                if (facingRight == true) {
                    setScaleX(1);
                    velocity.x = 500;
                }
                else {
                    velocity.x = -500;
                    setScaleX(-1);
                }

                // In the air the enemy stops driving sideways and takes state 5.
                if (isInAir()) {
                    setState(5);
                    velocity.x = 0;
                }
                else {
                    setState(1);
                }

                // While an attack clip plays, setState is refused and the enemy stands still until
                // EnemyListener clears attacking.
                if (attacking) {
                    velocity.x = 0;
                }
            }
        }
    }

    public void takeHit(Fruit fruit) {
        // The enemy first turns to face the fruit, then is pushed 200 away from it.
        if (facingRight && fruit.getX() < getX()) {
            turnAround();
        }
        else if (!facingRight && fruit.getX() > getX()) {
            turnAround();
        }

        velocity.x = 0;

        if (getX() < fruit.getX()) {
            setHorizontalVelocity(-200);
        }
        else {
            setHorizontalVelocity(200);
        }

        // With the unscaled base damage, a fruit worth 3 against 5 health leaves 2, giving state 4
        // and 0.4 s of hurt; one worth 6 leaves -1 and starts death state 7.
        takeDamage(scaleHitDamage(fruit.getValue()));
        if (health <= 0f) {
            deathState = 7;
            beginDeath();
        }
        else {
            setState(4);
            hurtTimer = 0.4f;
        }
    }

    public void setPlayer(Hero player) {
        this.player = player;
    }

    @Override
    public void onAttached(BaseActor block) {
        super.onAttached(block);

        turnAroundOnAttach();
    }

    protected boolean setState(int state) {
        // The state changes only when not dying, not in an attack clip and different from the
        // current one; true tells subclasses to start the matching frames.
        if (!dying && !attacking && this.state != state) {
            this.state = state;

            return true;
        }
        return false;
    }

    protected float scaleHitDamage(float damage) {
        return damage;
    }

    public void setJewelType(int type) {

        jewelType = type;

        // Types 1, 2 and 3 pick the 46 px cell at x 0, 46 or 92 of the "jewels" region.
        TextureAtlas.AtlasRegion jewelSheet = JungleGame.atlas.findRegion("jewels");
        TextureRegion jewelRegion = null;
        if (type == 1) {
            jewelRegion = new TextureRegion(jewelSheet, 0, 0, 46, 46);
        }
        else if (type == 2) {
            jewelRegion = new TextureRegion(jewelSheet, 46, 0, 46, 46);
        }
        else if (type == 3) {
            jewelRegion = new TextureRegion(jewelSheet, 92, 0, 46, 46);
        }

        jewelImage = new Image(jewelRegion);
        addActor(jewelImage);
        // Offset in the enemy's local coordinates, to the left of and below its origin.
        jewelImage.setPosition(-60, -32);

        // This animation is drawn by draw over the jewel position; it is not added as a child
        // actor.
        jewelAnimation = new FrameAnimation(jewelSheet, 46, 46);
        jewelAnimation.playFrames(new int[] {5, 6, 7, 8, 9, 4, 4, 4, 4, 4}, true);
        jewelAnimation.setFps(12);
        jewelAnimation.setPosition(jewelImage.getX(), jewelImage.getY());
    }

    // Override this method to adjust the amount of damage taken when coming in contact with the player
    protected float scaleContactDamage(float damage) {
        return damage;
    }

    public void collideWithPlayer() {
        // Only take damage if the enemy is not already hurt
        if (!isHurt() && !dying) {
            // Update the enemy's health with the player's stomp damage
            takeDamage(scaleContactDamage(player.getStompDamage()));

            if (health <= 0) {
                beginDeath();
            } else {
                // Set the state to hurt and start the hurt animation
                setState(3);
                // The 0.4 s hurt makes isHurt true, so repeated contacts within that time deal
                // damage only once.
                hurtTimer = 0.4f;
            }

            // Stop the enemy from moving
            velocity.x = 0;

            JungleGame.audio.playSound("hit");
        }
    }

    public void spawnCoins(int count) {
        // Replaces any previous list; a count of zero or less leaves it empty, and getCoins
        // returns null until this has run.
        coins = new Array();

        while (count > 0) {
            coins.add(new CoinSprite(level));
            count--;
        }
    }

    public void die() {
        // setState(8) runs before dying is set, because setState refuses every change once dying
        // is true; the spin direction follows the facing.
        if (!dying) {
            setVerticalVelocity(150f);
            setState(8);
            health = 0;
            dying = true;

            if (facingRight == false) {
                spin(360f);
            }

            else {
                spin(-360f);
            }
        }
    }

    // Decrease the enemy's health by the given amount
    protected void takeDamage(float n) {
        health -= n;
    }

    // Marks the enemy as slowed for a short time
    public void applySlow() {
        slowed=true;
        slowTimer=0.1f;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);

        if (!culled) {
            if (jewelAnimation != null) {
                // Facing right adds the jewel's centre offset, facing left mirrors it: with getX()
                // 100, offset -60 and width 46, the animation sits at x 63 facing right and 137
                // facing left.
                if (getScaleX() == 1) {
                    jewelAnimation.setPosition(getX() + jewelImage.getX() + jewelImage.getWidth() / 2f, getY() + jewelImage.getY() + jewelImage.getHeight() / 2f);
                }

                else {
                    jewelAnimation.setPosition(getX() - jewelImage.getX() - jewelImage.getWidth() / 2f, getY() + jewelImage.getY() + jewelImage.getHeight() / 2f);
                }

                jewelAnimation.drawFrame(batch, Gdx.graphics.getDeltaTime());
            }
        }
    }

    protected void beginDeath() {
        if (!dying) {
            if (deathState == 7) {
                if (facingRight) {
                    setHorizontalVelocity(-500f);
                }
                else {
                    setHorizontalVelocity(500f);
                }

                velocity.x=0;
                setHorizontalVelocity(0);
            }

            // As in die, the state must change before dying is set, or setState would refuse it.
            setState(deathState);

            dying = true;
        }

    }

    protected void onDefeated() {
        level.onEnemyDefeated(this);
    }

    /**
     * Flips the facing flag, the sprite mirror and the velocity sign together so they stay
     * consistent.
     */
    public void turnAround() {
        if (facingRight) {
            velocity.x = -500;
            setScaleX(-1);
        }
        else {
            setScaleX(1);
            velocity.x = 500;
        }

        facingRight = !facingRight;
    }

    public Array getCoins() {
        return coins;
    }

    public float getHeroDamage() {
        return heroDamage;
    }

    public int getJewelType() {
        return jewelType;
    }

    /**
     * Hook run from the Enemy constructor; subclasses must assign animation here, since the
     * constructor adds it and attaches a listener right after.
     */
    protected void init() {
    }

    // Returns a boolean indicating if the enemy is currently hurt
    protected boolean isHurt() {
        return (hurtTimer > 0);
    }

    /**
     * Enemies report false here unless a subclass overrides it, as KungfuEnemy does.
     */
    public boolean isAirborne() {
        return false;
    }

    protected void turnAroundOnAttach() {
        // Each landing after a time in the air turns the enemy round.
        turnAround();
    }

}
