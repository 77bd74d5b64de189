/*
 * Checks the main menu and level select through a fresh GameDriver for each test, because the
 * field is set up again for every test instance. Assertions read the driver's tracked names and
 * platform event ids.
 */
package branerio.jungleadvancture.screens;

import static org.junit.Assert.*;

import java.util.Arrays;

import com.badlogic.gdx.Input;
import org.junit.Test;

import branerio.jungleadvancture.engine.GameDriver;

public class MenuTest {
    private GameDriver driver = new GameDriver();

    @Test
    public void startShowsTheMainMenuOnceAssetsLoad() {
        assertTrue(driver.screen() instanceof MainMenuScreen);
        // "Intro" must be the first name tracked once assets load.
        assertEquals("Intro", driver.tracked.get(0));
        assertTrue(driver.events.contains(PlatformCallbacks.MSG_INTRO_SCREEN_SHOWED));
    }

    @Test
    public void menuButtonsSendTheirEventsAndPlayOpensTheLevelSelect() {
        driver.seconds(1);
        driver.tap(RateClickListener.class);
        driver.tap(FaceClickListener.class);
        driver.tap(MoreClickListener.class);
        driver.tap(ExitClickListener.class);
        // After four taps, all four intro ids must be among the events, in any order.
        assertTrue(driver.events.containsAll(Arrays.asList(PlatformCallbacks.MSG_INTRO_CLICKED_RATE,
                PlatformCallbacks.MSG_INTRO_CLICKED_POINTS, PlatformCallbacks.MSG_INTRO_CLICKED_SHARE,
                PlatformCallbacks.MSG_INTRO_CLICKED_MORE)));

        driver.tap(PlayClickListener.class);
        // Right after the Play tap the menu is still current, and the switch shows up only after
        // 0.6 s (36 frames).
        assertTrue(driver.screen() instanceof MainMenuScreen);
        driver.seconds(0.6f);
        assertTrue(driver.screen() instanceof LevelSelectScreen);
        assertTrue(driver.events.contains(PlatformCallbacks.MSG_LEVEL_SELECT_SCREEN_SHOWED));
    }

    @Test
    public void backKeysCloseTheMenuAndLeaveTheLevelSelect() {
        // Escape on the main menu records MSG_INTRO_CLICKED_MORE.
        driver.key(Input.Keys.ESCAPE);
        assertTrue(driver.events.contains(PlatformCallbacks.MSG_INTRO_CLICKED_MORE));

        driver.screen().requestScreen(1);
        // BACK on the level select returns to the main menu with no frames in between, while the
        // back button below needs 0.6 s.
        driver.key(Input.Keys.BACK);
        assertTrue(driver.screen() instanceof MainMenuScreen);

        driver.screen().requestScreen(1);
        driver.tap(BackClickListener.class);
        driver.seconds(0.6f);
        assertTrue(driver.screen() instanceof MainMenuScreen);
    }
}
