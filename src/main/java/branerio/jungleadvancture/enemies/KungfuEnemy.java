/*
 * A ChaserEnemy that leaps at a player standing just above it, may guard against fruit hits and
 * speeds up while it sees the player. update tests for the player overhead before the inherited
 * checks. jumping stays set from the leap until onDetached; while it is set, isAirborne is true
 * and player contact is ignored. guarding is cleared by KungfuEnemyStateListener when the guard
 * clip ends, or by beginDeath.
 */
package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.engine.world.BaseActor;
import branerio.jungleadvancture.actors.Fruit;
import branerio.jungleadvancture.actors.Level;
import branerio.jungleadvancture.screens.JungleGame;

public class KungfuEnemy extends ChaserEnemy {
    private boolean jumping;
    private boolean guarding;
    protected float leapChance = 0.5f;

    private float alertSpeed = 200f;
    protected float guardChance = 0.5f;
    private float normalSpeed;

    public KungfuEnemy(Level level) {
        super(level);
        // Read after super, so it holds the Enemy default of 120; onSightGained raises maxSpeed to
        // alertSpeed (200) and onSightLost restores this.
        normalSpeed=maxSpeed;
    }

    private void tryLeap() {
        if (!player.dead) {
            if (!isInAir()) {
                // Only on the ground, as in attack(). A 2 s cooldown follows even when the roll
                // fails.
                if (Math.random() < leapChance) {
                	setVerticalVelocity(500f);
                	setState(1001);
                	jumping = true;
                }
            }
            cooldown = 2f;
        }
    }
    
    static void setGuarding(KungfuEnemy enemy, boolean guarding) {
    	enemy.guarding = guarding;
    }
    
    @Override
    public void update(float dt) {
    	
    	// Check whether the player is right above the enemy
    	// Enemy only jumps when it's not cooling down
    	if (isPlayerAbove() && !isCoolingDown()) {
    		tryLeap();
    	}
    	super.update(dt);
    }
    

    @Override
    public void takeHit(Fruit fruit) {
    	// Cast a dice, if it rolls smaller than the guard chance, we make the enemy guard
    	if (Math.random() < guardChance) {
    		setState(1002);
    		guarding = true;
    	}
    	
        // setState(1002) set attacking, so Enemy.takeHit's setState(4) is refused and the guard
        // clip keeps playing while the damage is reduced.
        super.takeHit(fruit);
    }
    
    @Override
    protected boolean setState(int state) {
    	// super is BasicEnemy.setState, which for state 8 first shows frame 23; the case here then
    	// replaces it with 24. States 1001 and 1002 have no case there.
    	if (super.setState(state)) {
    		switch(state) {
    		case 8:
    			animation.setFrame(24);
    			break;
    			
    		case 1001:
    			animation.playFrames(new int[] {20, 21, 21, 22, 22, 22, 22}, false);
    			attacking = true;
    			break;
    			
    		case 1002:
    			animation.playFrames(new int[] {23, 23, 23, 23, 23}, false);
    			attacking = true;
    			break;
    		}
    		return true;
    	}
    	return false;
    }
    
    @Override
    protected float scaleHitDamage(float damage) {
    	// A fruit worth 5 deals 0.5 while guarding and 2.5 otherwise.
    	return guarding? damage / 10f: damage / 2f;
    }

    @Override
    public void onDetached(BaseActor block) {
    	// Clears the leap flag each time the enemy detaches from a block.
    	jumping = false;
    	super.onDetached(block);
    }
    
    @Override
    protected float scaleContactDamage(float damage) {
    	return damage / 2f;
    }
    
    @Override
    public void collideWithPlayer() {
    	if (!jumping) {
        super.collideWithPlayer();
    	}
    }
    
    @Override
    protected void beginDeath() {
    	// A guard clip keeps attacking set, which would make Enemy.setState refuse the death
    	// state, so both flags are cleared first.
    	if (guarding) {
    		attacking = false;
    		guarding = false;
    	}
    	super.beginDeath();
    }

    public void setLeapChance(float chance) {
        leapChance = chance;
    }
    
    @Override
    protected void init() {
        setSize(60, 74);
        animation = new FrameAnimation(JungleGame.atlas.findRegion("enemy_kungfu"), 100, 100);
        animation.setFps(12);
        setState(1);
        actionTimer = 1.2f;
        animation.addAnimationListener(new KungfuEnemyListener(this));
        // Both listeners receive every frame and end event of the same animation.
        animation.addAnimationListener(new KungfuEnemyStateListener(this));
    }
    
    @Override
    public boolean isAirborne() {
    	return jumping;
    }
    
    @Override
    protected void onSightLost() {
    	maxSpeed=normalSpeed;
    }
    
    @Override
    protected void onSightGained() {
    	maxSpeed=alertSpeed;
    }
    
    public boolean isPlayerAbove() {
    	// The player must be alive, not invincible, higher than the enemy by at most 200 px and
    	// within 50 px horizontally.
    	return !player.dead && !player.invincible && player.getY() - getY() <= 200f && (player.getY() > getY()) && Math.abs(getX() - player.getX()) <= 50;
    }
}
