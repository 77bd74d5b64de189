package branerio.jungleadvancture.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import branerio.jungleadvancture.engine.GameDriver;

public class MenuTest {

    @Test
    public void startShowsTheMainMenuOnceAssetsLoad() {
        GameDriver driver = new GameDriver();
        assertTrue(driver.screen() instanceof MainMenuScreen);
        assertEquals("Intro", driver.tracked.get(0));
        assertTrue(driver.events.contains(PlatformCallbacks.MSG_INTRO_SCREEN_SHOWED));
    }
}
