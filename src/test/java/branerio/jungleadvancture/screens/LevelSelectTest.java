package branerio.jungleadvancture.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

import branerio.jungleadvancture.actors.Level1;
import branerio.jungleadvancture.engine.GameDriver;

public class LevelSelectTest {

    private static void collect(Group group, Array<LevelButton> buttons) {
        for (Actor child : group.getChildren()) {
            if (child instanceof LevelButton)
                buttons.add((LevelButton) child);
            else if (child instanceof Group)
                collect((Group) child, buttons);
        }
    }

    @Test
    public void tilesOpenUpToProgressShowSavedGemsAndSwipeAcrossPages() {
        GameDriver driver = new GameDriver();
        JungleGame.settings.updateProgress(1);
        JungleGame.settings.saveLevelResult(2, Array.with(1, 3), 50, 10);
        driver.screen().requestScreen(1);
        LevelSelectScreen screen = (LevelSelectScreen) driver.screen();

        int progress = JungleGame.settings.getProgress();
        Array<LevelButton> buttons = new Array<>();
        collect(driver.find(PagerGroup.class), buttons);
        assertEquals(45, buttons.size);
        for (LevelButton button : buttons)
            if (button.getLevelNumber() <= 30)
                assertEquals(button.getLevelNumber() <= progress + 1, button.lockOverlay == null);
        LevelButton second = buttons.get(1);
        assertTrue(second.gemLevel2.isVisible() && !second.gemLevel1.isVisible() && second.gemLevel3.isVisible());

        PagerGroup pager = driver.find(PagerGroup.class);
        driver.drag(800, 100, 300);
        driver.seconds(1);
        assertEquals(1, pager.getPageIndex());
        driver.tap(buttons.get(29).content);
        driver.seconds(0.6f);
        assertSame(screen, driver.screen());

        driver.drag(100, 800, 300);
        driver.seconds(1);
        driver.tap(buttons.get(0).content);
        driver.seconds(0.6f);
        assertTrue(driver.screen() instanceof Level1);
    }

    @Test
    public void nothingPastLevelThirtyCanBePicked() {
        GameDriver driver = new GameDriver();
        JungleGame.settings.updateProgress(30);
        driver.screen().requestScreen(1);
        Array<LevelButton> buttons = new Array<>();
        collect(driver.find(PagerGroup.class), buttons);
        assertNull(buttons.get(29).lockOverlay);
        assertNotNull(buttons.get(30).lockOverlay);

        driver.drag(800, 100, 300);
        driver.drag(800, 100, 300);
        driver.seconds(1);
        driver.tap(buttons.get(30).content);
        driver.seconds(0.6f);
        assertTrue(driver.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void everyMapLoadsThroughItsLevelClass() {
        GameDriver driver = new GameDriver();
        for (int n = 1; n <= 30; n++) {
            driver.game.loadLevel(n);
            driver.frames(5);
            assertEquals("Level" + n, driver.screen().getClass().getSimpleName());
            assertNotNull(driver.game.currentLevel.getHero());
        }
    }
}
