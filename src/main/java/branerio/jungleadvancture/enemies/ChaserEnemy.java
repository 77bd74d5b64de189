/*
 * An enemy that, besides walking, turns toward a nearby reachable player, hops over low obstacles
 * and may walk off a ledge instead of turning. update staggers its checks with random start
 * timers: a jump scan every 0.6 s and a sight check every 1 s, followed by BasicEnemy's ledge
 * check. Every dice roll sets a shared 2 s cooldown, and while it runs the jump, sight and ledge
 * decisions are all suspended.
 */
package branerio.jungleadvancture.enemies;

import branerio.jungleadvancture.actors.Level;

public class ChaserEnemy extends BasicEnemy {
    protected float cooldown;
    protected float lungeSpeed = 350f;
    protected float lungeChance = 0.5f;
    protected float jumpHeight = 128f;
    protected float jumpImpulse = 380f;
    protected float jumpChance = 0.5f;
    protected float dropRange = 140f;
    private float attackTimer;
    private float scanTimer;

    public ChaserEnemy(Level level) {
        super(level);

        gravityScale = 0;
        // Random starts in [0, 1) s keep several chasers from deciding on the same frame.
        attackTimer = (float)(Math.random() * 1f);
        scanTimer = (float) (Math.random() * 1.0f);
    }

    private boolean hasLandingBelow(){
        if(facingRight){
            ledgeProbe.x =getRight()+10;
        }
        else{
            ledgeProbe.x =getLeft()-10;
        }

        ledgeProbe.y=getBottom()-10;
        // True when findFreeDistance reports ground nearer than dropRange (140).
        return level.findFreeDistance(ledgeProbe, 20, (int) dropRange)<dropRange;
    }

    /**
     * Jumps only from the ground, with an upward velocity of 380.
     */
    private void jump(){
        if(!isInAir()){
            setVerticalVelocity(jumpImpulse);
        }
    }

    /**
     * Jumps only when the point 60 px ahead at foot height is blocked and the point 128 px above
     * it is free, then only if rollJump succeeds.
     */
    private void scanForJump(){
        if(!isCoolingDown()){
            if(facingRight){
                ledgeProbe.x=getRight()+60;
            }

            else{
                ledgeProbe.x=getLeft()-60;
            }

            ledgeProbe.y=getY();

            if(level.isFree(ledgeProbe)){
                return;
            }

            ledgeProbe.y=getY()+jumpHeight;

            if(!level.isFree(ledgeProbe)){
                return;
            }

            if(rollJump()){
                jump();
            }



        }

    }

    @Override
    public void update(float dt){

        // cooldown may drop below zero; isCoolingDown only tests for a positive value.
        if(cooldown>0){
            cooldown-=dt;
        }

        if (scanTimer <= 0) {
            scanForJump();
            scanTimer = 0.6f;
        }

        else {
            scanTimer -= dt;
        }

        if (attackTimer <= 0) {
            attemptAttack();
            attackTimer = 1f;
        }
        else {
            attackTimer -= dt;
        }

        // Runs after this class's checks, so BasicEnemy's ledge test and Enemy's movement see a
        // cooldown set this frame.
        super.update(dt);
    }

    @Override
    protected void checkLedgeAhead() {
        if(!isInAir()){
            if(facingRight) {
                ledgeProbe.x = getRight() + 4;
            }

            else {
                ledgeProbe.x = getLeft() - 4;
            }

            ledgeProbe.y = getBottom() - 4;

            // rollLunge is reached only when not cooling down and sets a 2 s cooldown even when it
            // fails. A failed roll turns the enemy; a successful one does not, and during the
            // following cooldown this test never turns it, so it walks past the edge.
            if (!isInAir() && level.isFree(ledgeProbe) && !isCoolingDown() && rollLunge()==false) {
                turnAround();
            }

        }
    }

    protected void attemptAttack() {
        if (!isCoolingDown() && !player.dead && !player.invincible) {
            // The player must be within 20 px vertically and reachable through Level.canReach with
            // 32; the enemy then turns to face them before onSightGained.
            if (Math.abs(getY() - player.getY()) < 20 && level.canReach(this, player, 32)) {
                if (facingRight && player.getX() < getX()) {
                    turnAround();
                }
                else if (!facingRight && player.getX() > getX()) {
                    turnAround();
                }

                onSightGained();
            }
            else {
                onSightLost();
            }
        }
    }

    protected boolean isCoolingDown() {
        return (cooldown > 0);
    }

    protected void onSightLost(){

    }

    protected void onSightGained(){

    }

    /**
     * Succeeds with probability lungeChance and only if hasLandingBelow finds ground within
     * dropRange; the 2 s cooldown is set either way.
     */
    public boolean rollLunge(){
        cooldown=2f;
        return Math.random()<lungeChance && hasLandingBelow();
    }

    public boolean rollJump(){
        cooldown=2f;
        return Math.random()<jumpChance;
    }

}
