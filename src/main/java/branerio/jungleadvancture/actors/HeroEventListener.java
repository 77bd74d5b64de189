package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.ActionHandler;

/**
 * Maps Hero event names onto level actions.
 */
class HeroEventListener extends ActionHandler {
    final Level hero;

    HeroEventListener(Level level) {
        this.hero = level;
    }

    @Override
    protected void onAction(String actionText) {
        if (actionText.equals("die")) {
            // The gameState 3 guard schedules "hero_die" only once, even if "die" fires
            // repeatedly.
            if (hero.gameState != 3) {
                hero.gameState = 3;
                hero.scheduleEvent("hero_die", 2);
            }
        } else if (actionText.equals("in_water")) {
            hero.requestScreen(12);
        } else if (actionText.equals("out_water")) {
            // Both out-of-water animations are skipped while gameState is 2.
            if (hero.gameState != 2) {
                hero.requestScreen(13);
            }
        } else if (actionText.equals("out_water2")) {
            if (hero.gameState != 2) {
                hero.requestScreen(14);
            }
        }
    }
}
