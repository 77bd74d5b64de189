/*
 * Maps main menu action codes to game changes: 1 leaves the menu for the level list, and 2 to 6
 * only forward a matching platform message, leaving the menu on screen.
 */
package branerio.jungleadvancture.screens;

import branerio.jungleadvancture.LevelListener;

class MainMenuListener implements LevelListener {
    final JungleGame game;

    MainMenuListener(JungleGame game) {
        this.game = game;
    }

    @Override
    public void onAction(int action) {
        if (action == 1) {
            // The menu reference is dropped before the list screen replaces it.
            game.clearIntro();
            game.showLevelList();
        } else if (action == 2) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_INTRO_CLICKED_RATE);
        } else if (action == 3) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_INTRO_CLICKED_POINTS);
        } else if (action == 4) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_INTRO_CLICKED_SHARE);
        } else if (action == 5) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_INTRO_CLICKED_ACHIEVEMENTS);
        } else if (action == 6) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_INTRO_CLICKED_MORE);
        }
    }
}
