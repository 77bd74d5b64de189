/*
 * Builds the level select screen: a three-page swipeable grid of level buttons over a background,
 * with page indicator dots and a back button. The constructor reads saved progress into
 * unlockedLevels and creates the dots before setupPager builds the pages, because buildLevelTable
 * reads the progress and toggles the dots. Button picks go through LevelPickHandler to
 * selectLevel, which records the level, fades to black and schedules level_selected. The back
 * button and the back keys both end in requestScreen(2). When the pager settles, PagerListener
 * switches which dot is visible.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import branerio.jungleadvancture.engine.BaseScreen;

public class LevelSelectScreen extends BaseScreen {

    private ImageButton backButton;
    /**
     * Saved progress; levels up to this value plus one, and never above 30, get playable buttons.
     */
    int unlockedLevels;
    private PagerGroup pager;
    /**
     * Package-private so PagerListener can toggle them; each sits over the selected dot at the
     * same X, and one of the three is made visible to mark the current page.
     */
    Image pageDot1;
    Image pageDot2;
    Image pageDot3;
    private Group dotGroup;
    private Image selectedDot1;
    private Image selectedDot2;
    private Image selectedDot3;
    private Group levelGroup;
    /**
     * Public copy of the level also stored in GameState.selectedLevel.
     */
    public int selectedLevel;
    int currentPage;

    public LevelSelectScreen() {
        this.backButton = new ImageButton(
                new TextureRegionDrawable(JungleGame.atlas.findRegion("bt_back")),
                new TextureRegionDrawable(JungleGame.atlas.findRegion("bt_back_down")));
        this.unlockedLevels = JungleGame.settings.getProgress();
        this.pageDot1 = new Image(JungleGame.atlas.findRegion("dot"));
        this.pageDot2 = new Image(JungleGame.atlas.findRegion("dot"));
        this.pageDot3 = new Image(JungleGame.atlas.findRegion("dot"));
        this.dotGroup = new Group();
        this.selectedDot1 = new Image(JungleGame.atlas.findRegion("dot_down"));
        this.selectedDot2 = new Image(JungleGame.atlas.findRegion("dot_down"));
        this.selectedDot3 = new Image(JungleGame.atlas.findRegion("dot_down"));
        this.levelGroup = new Group();
        this.currentPage = 1;
        this.addBackground();
        this.setupPager();
        // The strip is five dot widths wide, with dots at 0, 2 and 4 widths and one-width gaps
        // between them: a 10-wide dot gives a width of 50 and X positions 0, 20 and 40.
        this.dotGroup.setWidth(5.0F * this.selectedDot1.getWidth());
        this.dotGroup.setHeight(this.selectedDot1.getHeight());
        // Each selected dot is added before its page dot, so the page dot draws on top of it at
        // the same position.
        this.dotGroup.addActor(this.selectedDot1);
        this.dotGroup.addActor(this.pageDot1);
        this.dotGroup.addActor(this.selectedDot2);
        this.dotGroup.addActor(this.pageDot2);
        this.dotGroup.addActor(this.selectedDot3);
        this.dotGroup.addActor(this.pageDot3);
        this.selectedDot2.setX(2.0F * this.selectedDot1.getWidth());
        this.pageDot2.setX(this.selectedDot2.getX());
        this.selectedDot3.setX(4.0F * this.selectedDot1.getWidth());
        this.pageDot3.setX(this.selectedDot3.getX());
        this.addToStage(this.dotGroup);
        this.addToStage(this.backButton);
        this.backButton.setPosition(9.0F, 9.0F);
        this.centerActor(this.dotGroup);
        this.backButton.addListener(new BackClickListener(this));
    }

    // Lets the level pick handler reach the private selectLevel
    static void chooseLevel(LevelSelectScreen screen, int level) {
        screen.selectLevel(level);
    }

    /**
     * Stores the level in GameState and this screen, schedules level_selected with the same 0.5 as
     * the fade's length, and starts the fade, so the screen is dark when onEvent passes 1 to
     * requestScreen.
     */
    private void selectLevel(int level) {
        GameState.selectedLevel = level;
        this.selectedLevel = level;
        this.scheduleEvent("level_selected", 0.5F);
        // A 2x2 opaque black pixmap becomes a texture stretched over the whole world; the image
        // starts fully transparent and its alpha rises to 1 over half a second.
        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.0F, 0.0F, 0.0F, 1.0F);
        pixmap.fillRectangle(0, 0, 2, 2);
        Image fade = new Image(new Texture(pixmap));
        fade.setSize(this.getWorldWidth(), this.getWorldHeight());
        this.addToStage(fade);
        fade.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        fade.addAction(Actions.alpha(1.0F, 0.5F));
        // The image draws from the Texture built out of the pixmap, so the pixmap can be disposed
        // here.
        pixmap.dispose();
    }

    /**
     * Stretches the level background with fitToScreen and puts it in levelGroup, which setupPager
     * hands to PagerGroup as its backdrop.
     */
    private void addBackground() {
        Image background = new Image(JungleGame.atlas.findRegion("bg_level"));
        this.fitToScreen(background, true, true);
        this.levelGroup.addActor(background);
    }

    /**
     * Creates three Table pages of 15 buttons each, numbered 1 to 45 in order across the pages,
     * and adds them to the pager. One LevelPickHandler is shared by every button.
     */
    private void buildLevelTable() {
        LevelPickHandler pickHandler = new LevelPickHandler(this);
        int levelNumber = 0;
        Table currentPageTable = null;

        // Three pages of 15 levels, five per row
        for (int page = 0; page < 3; ++page) {
            currentPageTable = new Table();

            for (int slot = 0; slot < 15; ++slot) {
                // A new row starts at slots 0, 5 and 10, giving three rows of five.
                if (slot % 5 == 0) {
                    currentPageTable.row();
                }

                ++levelNumber;
                Actor levelButton;
                // Level 31 gets a lock with the flags false, true; 32 to 45 are built the same way
                // but hidden; other levels above progress plus one get a lock with both flags
                // false. For unlockedLevels 4, levels 1 to 5 get item art and 6 to 30 get locks.
                if (levelNumber <= this.unlockedLevels + 1 && levelNumber <= 30) {
                    levelButton = new LevelButton(levelNumber, JungleGame.atlas.findRegion("bg_level_item"),
                            true, false, pickHandler);
                } else if (levelNumber > 30) {
                    levelButton = new LevelButton(levelNumber, JungleGame.atlas.findRegion("lock_level"),
                            false, true, pickHandler);
                    if (levelNumber > 31) {
                        levelButton.setVisible(false);
                    }
                } else {
                    levelButton = new LevelButton(levelNumber, JungleGame.atlas.findRegion("lock_level"),
                            false, false, pickHandler);
                }

                // Each button has 20 units of padding above and to its left.
                currentPageTable.add(levelButton).pad(20.0F, 20.0F, 0.0F, 0.0F);
            }

            this.pager.addPage(currentPageTable);
            layoutTable(currentPageTable);
            // After layoutTable runs, the page is raised a further 5 units.
            currentPageTable.setY(5.0F + currentPageTable.getY());
            System.out.print("Y Table = " + currentPageTable.getY());

        }

        // The initial dot follows progress: up to 15 shows the first dot, up to 30 the second, and
        // anything above 30 the third.
        if (this.unlockedLevels <= 15) {
            this.pageDot1.setVisible(true);
            this.pageDot2.setVisible(false);
            this.pageDot3.setVisible(false);
        } else if (this.unlockedLevels <= 30) {
            this.pageDot1.setVisible(false);
            this.pageDot2.setVisible(true);
            this.pageDot3.setVisible(false);
        } else if (this.unlockedLevels > 30) {
            this.pageDot1.setVisible(false);
            this.pageDot2.setVisible(false);
            this.pageDot3.setVisible(true);
        }

        // currentPageTable is the last page built here, and the dot strip is placed one dot height
        // above its Y.
        this.dotGroup.setY(currentPageTable.getY() + this.pageDot1.getHeight());
    }

    /**
     * PAGE_WIDTH serves as both the view width and the page width, so exactly one page fills the
     * view. buildLevelTable runs last, after the pager exists and the page listener is set.
     */
    private void setupPager() {
        this.pager = new PagerGroup(this.levelGroup, PAGE_WIDTH, PAGE_HEIGHT, PAGE_WIDTH);
        this.addToStage(this.pager);
        this.pager.setPageListener(new PagerListener(this));
        this.buildLevelTable();
    }

    /**
     * Turns scheduled names into screen requests: level_selected asks for 1 and show_intro for 2.
     * Other names are ignored.
     */
    @Override
    protected void onEvent(String message) {
        if (message.equals("level_selected")) {
            this.requestScreen(1);
        } else if (message.equals("show_intro")) {
            this.requestScreen(2);
        }
    }

    /**
     * Uses the same half-second black fade as selectLevel but schedules show_intro, so screen 2 is
     * requested once the fade ends; the click sound plays immediately.
     */
    protected void goBack() {
        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.0F, 0.0F, 0.0F, 1.0F);
        pixmap.fillRectangle(0, 0, 2, 2);
        Image fade = new Image(new Texture(pixmap));
        fade.setSize(this.getWorldWidth(), this.getWorldHeight());
        pixmap.dispose();
        fade.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        this.addToStage(fade);
        fade.addAction(Actions.alpha(1.0F, 0.5F));
        this.scheduleEvent("show_intro", 0.5F);
        JungleGame.audio.playSound("click");
    }

    /**
     * ESCAPE or BACK requests screen 2 at once, without the fade that goBack uses, plays the click
     * and consumes the key; other keys go to the base class.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            this.requestScreen(2);
            JungleGame.audio.playSound("click");
            return true;
        } else {
            return super.keyDown(keycode);
        }
    }
}
