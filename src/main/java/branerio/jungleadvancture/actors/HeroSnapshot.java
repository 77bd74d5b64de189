/*
 * Holds the one value that Hero.saveState copies and restoreState reapplies.
 */
package branerio.jungleadvancture.actors;

public class HeroSnapshot {
    public float health;
}
