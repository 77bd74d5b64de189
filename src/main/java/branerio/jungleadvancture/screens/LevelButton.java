/*
 * Builds one tile of the level list as a scene2d group. The tile has a background image, an
 * optional level number label, and either three gem slots showing the gems saved for that level or
 * a lock or coming-soon overlay. All visuals live in an inner content group whose origin is its
 * center, so LevelClickListener can shrink it on press without moving the outer group. Taps reach
 * the LevelSelectListener only when one is given; with a null listener the tile shows no number
 * and ignores taps.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class LevelButton extends Group {
    int levelNumber;
    LevelSelectListener listener;

    Image baseImage;
    /**
     * Holds every visual piece; it is sized from the background and scaled on press.
     */
    Group content = new Group();

    Image gemMiddle;
    Image gemLeft;
    Image gemRight;

    /**
     * Colored gem images, kept hidden over the dim slots until showCollectedGems reveals them.
     */
    Image gemLevel1;
    Image gemLevel2;
    Image gemLevel3;

    Label levelLabel;
    Image lockOverlay;

    public LevelButton(int levelNumber, TextureRegion background, boolean unlocked, boolean withComingSoon, LevelSelectListener listener) {
        this.levelNumber = levelNumber;
        this.listener = listener;

        // The background must come first, because the label, the gems and the content size are all
        // placed from baseImage.
        createBackground(background);
        createLabel();

        if (unlocked) {
            createGems();
            showCollectedGems();
        } else {
            createOverlay(withComingSoon);
        }

        setupSelf();

        if (this.listener != null) {
            addTapListener();
        }
    }

    private void setupSelf() {
        content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);

        // The outer group takes content's size, so the list lays the tile out at its background
        // size.
        setSize(content.getWidth(), content.getHeight());
        addActor(content);
    }

    private void createLabel() {
        if (this.listener != null) {
            LabelStyle style = new LabelStyle();
            style.font = JungleGame.textFont;
            style.fontColor = new Color(Color.WHITE);
            levelLabel = new Label(levelNumber + "", style);
            levelLabel.setAlignment(Align.center);
            // Centered horizontally, and raised just above the vertical middle by a fortieth of
            // the label height.
            levelLabel.setPosition(baseImage.getWidth() / 2 - levelLabel.getWidth() / 2, baseImage.getHeight() / 2 + levelLabel.getHeight() / 40);
            levelLabel.setOrigin(levelLabel.getWidth() / 2, levelLabel.getHeight() / 2);
            levelLabel.setTouchable(Touchable.disabled);
            content.addActor(levelLabel);
        }
    }

    private void addTapListener() {
        content.addListener(new LevelClickListener(this));
    }

    private void createOverlay(boolean withComingSoon) {
        if (withComingSoon)
            lockOverlay = new Image(JungleGame.atlas.findRegion("coming"));
        else
            lockOverlay = new Image(JungleGame.atlas.findRegion("lock_level"));

        content.addActor(lockOverlay);
    }

    private void createGems() {
        gemMiddle = new Image(JungleGame.atlas.findRegion("gem_level0"));
        gemLeft = new Image(JungleGame.atlas.findRegion("gem_level0"));
        gemRight = new Image(JungleGame.atlas.findRegion("gem_level0"));

        // Example with a 200-wide background and 30-wide gems: middle x = 100 - 15 - 2 = 83, left
        // = 83 - 30 - 3 = 50, right = 83 + 30 + 3 = 116.
        gemMiddle.setX(baseImage.getWidth() / 2 - gemMiddle.getWidth() / 2 - gemMiddle.getWidth() / 15);
        gemMiddle.setY(baseImage.getY() + baseImage.getHeight() / 7);

        content.addActor(gemMiddle);

        gemLeft.setPosition(gemMiddle.getX() - gemMiddle.getWidth() - gemMiddle.getWidth() / 10, gemMiddle.getY());
        gemRight.setPosition(gemMiddle.getX() + gemMiddle.getWidth() + gemMiddle.getWidth() / 10, gemMiddle.getY());

        // Empty slots are tinted black at half alpha, so they show as dark, half-transparent
        // shapes.
        gemMiddle.setColor(0, 0, 0, 0.5f);
        gemLeft.setColor(0, 0, 0, 0.5f);
        gemRight.setColor(0, 0, 0, 0.5f);

        content.addActor(gemLeft);
        content.addActor(gemRight);

        gemLevel1 = new Image(JungleGame.atlas.findRegion("gem_level1"));
        gemLevel1.setPosition(gemMiddle.getX(), gemMiddle.getY());
        gemLevel2 = new Image(JungleGame.atlas.findRegion("gem_level2"));
        gemLevel2.setPosition(gemLeft.getX(), gemLeft.getY());
        gemLevel3 = new Image(JungleGame.atlas.findRegion("gem_level3"));
        gemLevel3.setPosition(gemRight.getX(), gemRight.getY());

        content.addActor(gemLevel1);
        content.addActor(gemLevel2);
        content.addActor(gemLevel3);

        gemLevel2.setVisible(false);
        gemLevel1.setVisible(false);
        gemLevel3.setVisible(false);
    }

    private void createBackground(TextureRegion background) {
        baseImage = new Image(background);
        baseImage.setOrigin(baseImage.getWidth() / 2, baseImage.getHeight() / 2);
        content.setSize(baseImage.getWidth(), baseImage.getHeight());
        content.addActor(baseImage);
    }

    private void showCollectedGems() {
        // Reads the saved gem numbers, so JungleGame.settings must already exist.
        Array<Integer> collectedGems = JungleGame.settings.getCollectedGems(getLevelNumber());

        for (int i = 1; i < 4; i++) {
            if (collectedGems.contains(i, true)) {

                // Saved gem 1 lights the left image, gem 2 the middle one and gem 3 the right one.
                if (i == 1)
                    gemLevel2.setVisible(true);
                if (i == 2)
                    gemLevel1.setVisible(true);
                if (i == 3)
                    gemLevel3.setVisible(true);
            }
        }
    }

    public int getLevelNumber() {
        return levelNumber;
    }
}
