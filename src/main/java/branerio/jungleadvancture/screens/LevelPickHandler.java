package branerio.jungleadvancture.screens;

/**
 * Receives picks from every level button. Only levels up to unlockedLevels + 1, and none past
 * 30, go on to chooseLevel.
 */
class LevelPickHandler implements LevelSelectListener {
    final LevelSelectScreen owner;

    LevelPickHandler(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onLevelSelected(int level) {
        // Locked levels are ignored
        if (level <= this.owner.unlockedLevels + 1 && level <= 30) {
            LevelSelectScreen.chooseLevel(this.owner, level);
            JungleGame.audio.playSound("click");
        }

    }
}
