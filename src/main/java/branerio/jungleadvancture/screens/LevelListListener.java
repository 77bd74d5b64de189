/*
 * Handles level list actions: 1 loads the chosen level and 2 returns to the main menu. levelList
 * is read before clearLevelList nulls it.
 */
package branerio.jungleadvancture.screens;

import branerio.jungleadvancture.LevelListener;

class LevelListListener implements LevelListener {
    final JungleGame game;

    LevelListListener(JungleGame game) {
        this.game = game;
    }

    @Override
    public void onAction(int action) {
        if (action == 1) {
            game.loadLevel(game.levelList.selectedLevel);
            game.clearLevelList();
        }

        if (action == 2) {
            game.showIntro();
            game.clearLevelList();
        }
    }
}
