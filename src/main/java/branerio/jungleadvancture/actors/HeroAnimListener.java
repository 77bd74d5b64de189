/*
 * Unlocks the hero's animation when a play-once sequence ends, so setAnimation accepts new states;
 * frame callbacks do nothing.
 */
package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.engine.AnimationListener;

class HeroAnimListener implements AnimationListener {
    final Hero hero;

    HeroAnimListener(Hero hero) {
        this.hero = hero;
    }

    @Override
    public void onAnimationEnd() {
        hero.animLocked = false;
    }

    @Override
    public void onFrame(int frameIndex) {
    }
}
