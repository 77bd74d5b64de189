/*
 * Maps hero action strings to level changes: "die" sets gameState to 3 and schedules "hero_die"
 * with an argument of 2, and the water actions request screens 12, 13 and 14.
 */
package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.ActionHandler;

class HeroEventListener extends ActionHandler {
    final Level level;

    HeroEventListener(Level level) {
        this.level = level;
    }

    @Override
    protected void onAction(String actionText) {
        if (actionText.equals("die")) {
            // Because gameState is checked first, repeated "die" actions schedule only one
            // "hero_die".
            if (level.gameState != 3) {
                level.gameState = 3;
                level.scheduleEvent("hero_die", 2);
            }
        } else if (actionText.equals("in_water")) {
            level.requestScreen(12);
        } else if (actionText.equals("out_water")) {
            // Both out-of-water actions are skipped once the finish is reached (gameState 2).
            if (level.gameState != 2) {
                level.requestScreen(13);
            }
        } else if (actionText.equals("out_water2")) {
            if (level.gameState != 2) {
                level.requestScreen(14);
            }
        }
    }
}
