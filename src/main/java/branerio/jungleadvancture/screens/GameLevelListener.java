/*
 * Turns the integer action codes raised by level and sub-level screens into game changes: screen
 * switches through JungleGame, platform messages, and starting or stopping the "level" and
 * "underwater" music tracks. Codes 1, 15 and 16 drop the current level, 2 and 1001 move into and
 * out of a sub-level, and the other codes toggle music or forward a platform message. For codes 6,
 * 7 and 1001, the track chosen depends on whether the current level's hero is in water. Unmatched
 * codes have no effect.
 */
package branerio.jungleadvancture.screens;

import branerio.jungleadvancture.LevelListener;

// Reacts to the numeric action codes sent by level and sub-level screens.
class GameLevelListener implements LevelListener {
    /**
     * Game whose screens, level state and platform callbacks the branches drive.
     */
    final JungleGame game;

    GameLevelListener(JungleGame game) {
        this.game = game;
    }

    @Override
    public void onAction(int action) {
        // Back to the level list: the list screen is set before clearLevel disposes the level's
        // map, so the level is no longer the active screen when it is torn down.
        if (action == 1) {
            game.showLevelList();
            game.clearLevel();

            JungleGame.audio.stopMusic("level");
        } else if (action == 15) {
            game.clearLevel();

            // Stop music
            JungleGame.audio.stopMusic("level");

            // Reloads the same level number from the shared GameState value, so a fresh level
            // instance replaces the one just cleared.
            game.loadLevel(GameState.selectedLevel);
        } else if (action == 17) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_CLICKED_SHARE);
        } else if (action == 18) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_CLICKED_RATE);
        } else if (action == 16) {
            game.clearLevel();

            JungleGame.audio.stopMusic("level");

            // Advances only below level 30; after the last level the level list is shown.
            if (GameState.selectedLevel < 30) {
                // Example: finishing level 12 loads level 13, while at 30 the counter stays 30 and
                // the list appears.
                GameState.selectedLevel++;

                game.loadLevel(GameState.selectedLevel);
            } else {
                game.showLevelList();
            }
        } else if (action == 2) {
            // The sub-level screen comes from the current level and is kept in currentSubLevel so
            // returnFromSubLevel can later copy its state back.
            game.currentSubLevel = game.currentLevel.getSubLevel();
            game.loadSubLevel(game.currentSubLevel);
        } else if (action == 3) {
            JungleGame.audio.playSound("completed");

            game.platform.onPlatformEvent(PlatformCallbacks.MSG_COMPLETED_SCREEN_SHOWED);

            // Stop music
            JungleGame.audio.stopMusic("level");
            JungleGame.audio.stopMusic("underwater");
        } else if (action == 4) {
            // Stop music
            JungleGame.audio.stopMusic("level");
            JungleGame.audio.stopMusic("underwater");
        } else if (action == 5) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_FAILED_SCREEN_SHOWED);

            // Stop music
            JungleGame.audio.stopMusic("underwater");
            JungleGame.audio.stopMusic("level");

            JungleGame.audio.playSound("failed");
        } else if (action == 6) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_SHOP_SHOWED);

            // Only the track that matches the hero's place is stopped, and action 7 restarts the
            // same choice.
            if (game.currentLevel.getHero().isInWater()) {
                JungleGame.audio.stopMusic("underwater");
            } else {
                JungleGame.audio.stopMusic("level");
            }
        } else if (action == 7) {
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_BUY_COINS);

            if (game.currentLevel.getHero().isInWater()) {
                JungleGame.audio.playMusic("underwater", true);
            } else {
                JungleGame.audio.playMusic("level", true);
            }

        } else if (action == 8) {
            JungleGame.audio.stopMusic("level");
        } else if (action == 9) {
            JungleGame.audio.playMusic("level", true);
        } else if (action == 10) {
            JungleGame.audio.stopMusic("level");
        } else if (action == 11) {
            JungleGame.audio.playMusic("level", true);
        } else if (action == 12) {
            JungleGame.audio.playMusic("underwater", true);
            JungleGame.audio.stopMusic("level");
        } else if (action == 13) {
            JungleGame.audio.stopMusic("underwater");
        } else if (action == 14) {
            JungleGame.audio.playMusic("level", true);
        } else if (action == 1001) {
            // Plays the track that matches where the hero is, as action 7 does.
            if (game.currentLevel.getHero().isInWater()) {
                JungleGame.audio.playMusic("underwater", true);
            } else {
                JungleGame.audio.playMusic("level", true);
            }

            // Music is restarted first, and returnFromSubLevel then needs currentSubLevel still
            // set to copy its state back.
            game.returnFromSubLevel();
            game.platform.onPlatformEvent(PlatformCallbacks.MSG_SHOP_CLOSED);
        }

    }
}
