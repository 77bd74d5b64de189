/*
 * Handles pause menu actions: resume continues the level, exit leaves to the level list, and
 * unknown action strings are ignored.
 */
package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.ActionHandler;

class PauseMenuListener extends ActionHandler {
    final Level level;

    PauseMenuListener(Level level) {
        this.level = level;
    }

    @Override
    protected void onAction(String action) {
        if (action.equals("resume")) {
            level.resumeLevel();
        } else if (action.equals("exit")) {
            level.exitToLevelList();
        }
    }
}
