/*
 * Maps end-of-level dialog actions onto the level: done goes to the level list, next moves on to
 * the next level, and replay restarts. Any other string does nothing.
 */
package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.ActionHandler;

class LevelEndListener extends ActionHandler {
    final Level level;

    LevelEndListener(Level level) {
        this.level = level;
    }

    @Override
    protected void onAction(String action) {
        if (action.equals("done")) {
            level.fadeToLevelList();
        } else if (action.equals("next")) {
            level.flashNextLevel();
        } else if (action.equals("replay")) {
            level.flashRestart();
        }
    }
}
