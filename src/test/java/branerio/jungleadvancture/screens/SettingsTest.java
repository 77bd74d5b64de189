/*
 * Checks that GameSettings values persist across runs. nextRun clears the cached preferences and
 * builds a new GameSettings, which reads them back from their files as a restarted program would.
 */
package branerio.jungleadvancture.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

import branerio.jungleadvancture.engine.GameDriver;

public class SettingsTest {

    private static GameSettings nextRun() {
        GameDriver.forgetPreferences();
        return new GameSettings();
    }

    @Test
    public void progressScoresJewelsAndSwitchesOutliveTheRun() {
        new GameDriver();
        GameSettings settings = JungleGame.settings;
        int gems = settings.getGemCount();
        settings.saveLevelResult(12, Array.with(1, 2), 80, 40);
        // The second save for level 12 has score 60 and three gems, and 60 is what is read back.
        // The gem total rises by 3, the size of the later list.
        settings.saveLevelResult(12, Array.with(1, 2, 3), 60, 40);
        settings.updateProgress(12);
        // A lower progress after a higher one leaves 12 in place.
        settings.updateProgress(11);
        settings.disableMusic();
        settings.disableSound();

        GameSettings next = nextRun();
        assertEquals(12, next.getProgress());
        assertEquals(60, next.getBestScore(12));
        assertEquals(Array.with(1, 2, 3), next.getCollectedGems(12));
        assertEquals(gems + 3, next.getGemCount());
        assertFalse(next.isMusicOn());
        assertFalse(next.isSoundOn());
        next.enableMusic();
        next.enableSound();
        // Enabling music in one run must be seen by the run after it.
        assertTrue(nextRun().isMusicOn());
        assertFalse(Gdx.app.getPreferences("prefMrToc2").contains("lp"));
    }
}
