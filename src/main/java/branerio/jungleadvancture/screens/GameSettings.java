/*
 * Stores per-level results, unlock progress, a running gem total and the intro, music and sound
 * flags in a GamePreferences store whose keys go through SettingsKeyCodec. Each per-level key is a
 * fixed prefix plus the level number. Values are saved multiplied by that number and divided by it
 * on read, so each reader must use the same level number as the writer.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.utils.Array;

import branerio.jungleadvancture.GamePreferences;

public class GameSettings {

    private GamePreferences prefs;
    private String progressKey;
    private final String introKey;
    private final String musicKey;
    private final String soundKey;
    private final String scorePrefix;
    private final String gemsKeyPrefix;
    private String prefsName;
    private final String extraScoreKey;
    private final String gemCountKey;

    private final String unlockKey;
    private final String extraKey;
    private final String purchaseKey;

    /**
     * The key fields are fixed strings, and the encoder is attached last, after each key field has
     * been assigned.
     */
    public GameSettings() {
        unlockKey = "ew4qre";
        extraKey = "ew4kre";
        purchaseKey = "PurchaseKey";

        scorePrefix = "ewqre";
        introKey = "w2";
        gemsKeyPrefix = "ewqe";
        progressKey = "lp";
        musicKey = "music";
        prefsName = "prefMrToc2";
        prefs = new GamePreferences(prefsName);
        soundKey = "sound";
        extraScoreKey = "ag22ew";
        gemCountKey = "agegew";

        prefs.setKeyEncoder(new SettingsKeyCodec(this));
    }

    public int getProgress() {
        return prefs.getInt(progressKey, 0);
    }

    public int getBestScore(int levelNumber) {
        // The stored value is score times level, so level 4 with a stored 480 returns 120.
        // levelNumber must not be zero.
        return prefs.getInt(scorePrefix + levelNumber, 0) / levelNumber;
    }

    public void saveLevelResult(int levelNumber, Array collectedGems, int score, int extraScore) {
        String gemsKey = gemsKeyPrefix + levelNumber;
        String scoreKeyLoc = scorePrefix + levelNumber;
        String extraKeyLoc = extraScoreKey + levelNumber;

        // Only a rise in gems over the saved set is added to the running total, so replaying with
        // fewer gems never lowers it.
        int existingGems = getCollectedGems(levelNumber).size;
        int difference = collectedGems.size - existingGems;

        if (difference > 0) {
            addGemCount(difference);
        }

        // Save gems
        String gemsBinaryStr = "";

        // Builds three digits, one for each of gems 1 to 3. Gems 1 and 3 give "101", which is
        // parsed as 101 and stored as 101 times the level number. No gems gives "000", which is
        // stored as 0.
        for (int i = 1; i < 4; i++) {
            if (collectedGems.contains(i, false)) {
                gemsBinaryStr += "1";
            } else {
                gemsBinaryStr += "0";
            }
        }

        Integer gemsStored = Integer.valueOf(gemsBinaryStr);
        prefs.putInt(gemsKey, gemsStored.intValue() * levelNumber);

        // Save score
        prefs.putInt(scoreKeyLoc, score * levelNumber);

        // save extra score
        prefs.putInt(extraKeyLoc, extraScore * levelNumber);
    }

    public int getGemCount() {
        return prefs.getInt(gemCountKey, 0);
    }

    public Array getCollectedGems(int levelNumber) {
        String gemsKey = gemsKeyPrefix + levelNumber;

        int stored = prefs.getInt(gemsKey, 0);
        // Decodes the digits written by saveLevelResult: for level 2, a stored 202 becomes 101,
        // which gives gems 1 and 3.
        int gemsNumber = stored / levelNumber;

        Array<Integer> gems = new Array<Integer>();

        if (gemsNumber >= 100) {
            gems.add(1);
            gemsNumber -= 100;
        }

        if (gemsNumber >= 10) {
            gems.add(2);
            gemsNumber -= 10;
        }

        if (gemsNumber >= 1) {
            gems.add(3);
        }

        return gems;
    }

    public void addGemCount(int amount) {
        prefs.putInt(gemCountKey, getGemCount() + amount);
    }

    public boolean shouldShowIntro() {
        return prefs.getBoolean(introKey, true);
    }

    public void updateProgress(int progress) {
        // Progress only moves forward or stays equal; a lower value is ignored.
        if (progress >= getProgress())
            prefs.putInt(progressKey, progress);
    }

    public boolean isMusicOn() {
        return prefs.getBoolean(musicKey, true);
    }

    public boolean isSoundOn() {
        return prefs.getBoolean(soundKey, true);
    }

    public void disableMusic() {
        prefs.putBoolean(musicKey, false);
    }

    public void enableMusic() {
        prefs.putBoolean(musicKey, true);
    }

    public void hideIntro() {
        prefs.putBoolean(introKey, false);
    }

    public void disableSound() {
        prefs.putBoolean(soundKey, false);
    }

    public void enableSound() {
        prefs.putBoolean(soundKey, true);
    }
}
