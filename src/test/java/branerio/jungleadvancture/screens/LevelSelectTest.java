/*
 * Opens the level select after setting a stored progress and collects its LevelButton tiles from
 * the PagerGroup in depth-first order. The tiles' locks, gem icons, swipe paging and level opening
 * are checked. A separate test loads every map directly through JungleGame.loadLevel.
 */
package branerio.jungleadvancture.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

import branerio.jungleadvancture.actors.Level1;
import branerio.jungleadvancture.engine.GameDriver;

public class LevelSelectTest {

    /**
     * A LevelButton is added and not searched further. Any other Group is searched in order, so
     * the tiles come out in the order they are laid out.
     */
    private static void collect(Group group, Array<LevelButton> buttons) {
        for (Actor child : group.getChildren()) {
            if (child instanceof LevelButton)
                buttons.add((LevelButton) child);
            else if (child instanceof Group)
                collect((Group) child, buttons);
        }
    }

    /** Opens the level select after the given progress and returns its tiles. */
    private static Array<LevelButton> openList(GameDriver driver, int progress) {
        // Progress is written before the screen is requested, so the new screen is built from it.
        JungleGame.settings.updateProgress(progress);
        driver.screen().requestScreen(1);
        Array<LevelButton> buttons = new Array<>();
        collect(driver.find(PagerGroup.class), buttons);
        return buttons;
    }

    @Test
    public void tilesOpenUpToProgressShowSavedGemsAndSwipeAcrossPages() {
        GameDriver driver = new GameDriver();
        // Level 2 gets a saved result with gems 1 and 3, score 50 and 10. No other level has a
        // saved result.
        JungleGame.settings.saveLevelResult(2, Array.with(1, 3), 50, 10);
        Array<LevelButton> buttons = openList(driver, 1);
        LevelSelectScreen screen = (LevelSelectScreen) driver.screen();
        assertEquals(45, buttons.size);
        for (LevelButton button : buttons)
            if (button.getLevelNumber() <= 30)
                assertEquals(button.getLevelNumber() <= 2, button.lockOverlay == null);
        LevelButton second = buttons.get(1);
        // For gems 1 and 3 saved, the second tile shows gemLevel2 and gemLevel3 and hides
        // gemLevel1.
        assertTrue(second.gemLevel2.isVisible() && !second.gemLevel1.isVisible() && second.gemLevel3.isVisible());

        PagerGroup pager = driver.find(PagerGroup.class);
        // Dragging left from x 800 to x 100 at y 300 moves the pager to page index 1.
        driver.drag(800, 100, 300);
        driver.seconds(1);
        assertEquals(1, pager.getPageIndex());
        // Tile 30 is still locked, so tapping it leaves the same LevelSelectScreen in place.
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
        Array<LevelButton> buttons = openList(driver, 30);
        // Progress 30 unlocks tile 30, while tile 31 keeps its lock.
        assertNull(buttons.get(29).lockOverlay);
        assertNotNull(buttons.get(30).lockOverlay);

        // Two left drags move past the first page. Tapping tile 31 must still leave the level
        // select showing.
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
            // Each map is loaded directly and given 5 frames. The screen class must then be named
            // "Level" plus n, and the level must have a hero.
            driver.game.loadLevel(n);
            driver.frames(5);
            assertEquals("Level" + n, driver.screen().getClass().getSimpleName());
            assertNotNull(driver.game.currentLevel.getHero());
        }
    }
}
