/*
 * Routes menu dialog actions: menu returns to the level list and replay restarts the level, while
 * any other action string is ignored.
 */
package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.ActionHandler;

class MenuDialogListener extends ActionHandler {
    final Level level;

    MenuDialogListener(Level level) {
        this.level = level;
    }

    @Override
    protected void onAction(String action) {
        if (action.equals("menu")) {
            level.fadeToLevelList();
        } else if (action.equals("replay")) {
            level.flashRestart();
        }
    }
}
