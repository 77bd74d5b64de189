/*
 * Level-complete overlay that reveals itself in timed steps. The owner must set the group's size
 * and then call buildUi before the first act. buildUi reads getWidth and getHeight, and act's
 * handlers use the actors it creates. Each frame, act turns elapsed time into a phase. On the
 * frame a phase first appears, act runs its handler: the title slides in, then the rack and saved
 * jewels appear, then the collected jewels, then the buttons fade in while the rack re-centres.
 * Button clicks are turned into GameEvents by the listeners in this package.
 */
package branerio.jungleadvancture.actors;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import branerio.jungleadvancture.screens.JungleGame;

public class LevelCompleteDialog extends Group {
    private Image titleImage;
    private Group jewelRack;
    private Image blueIcon;
    private Image purpleIcon;
    private Image greenIcon;
    private Image coinIcon;
    private Label percentLabel;
    private ImageButton nextButton;
    private ImageButton menuButton;
    private ImageButton replayButton;
    private Image background;
    private Image sideShade;
    private float elapsed;
    /**
     * Starts at 1 while lastState starts at 0, so the very first act sees a change and slides in
     * the title.
     */
    private int state = 1;
    private int lastState;
    private Array collectedJewels;
    private Array savedJewels;
    private int coinsCollected;
    private int totalCoins;
    private float progress;

    public LevelCompleteDialog(int coinsCollected, int totalCoins, Array savedJewels, Array collectedJewels) {
        this.collectedJewels = collectedJewels;
        this.savedJewels = savedJewels;
        this.coinsCollected = coinsCollected;
        this.totalCoins = totalCoins;
        // Float division: 2 of 3 coins gives about 0.67. A total of zero gives NaN or infinity
        // instead of throwing.
        progress = coinsCollected / (float) totalCoins;
    }

    private void showButtons() {
        // The rack was placed width/10 right of centre in buildUi. This moves it back to the exact
        // centre over 1 s.
        jewelRack.addAction(moveTo((getWidth() - jewelRack.getWidth()) / 2f, jewelRack.getY(), 1f, Interpolation.fade));
        // Each button is made fully transparent before it becomes visible, so the 1 s fade to
        // alpha 1 starts from nothing.
        replayButton.setColor(1, 1, 1, 0);
        replayButton.setVisible(true);
        replayButton.addAction(alpha(1, 1));
        menuButton.setColor(1, 1, 1, 0);
        menuButton.setVisible(true);
        menuButton.addAction(alpha(1, 1));
        nextButton.setColor(1, 1, 1, 0);
        nextButton.setVisible(true);
        nextButton.addAction(alpha(1, 1));
    }

    private void showSavedJewels() {
        // The jewel rack only joins the dialog here. If a large delta skips this phase, the later
        // collected step toggles icons on a rack that is never added.
        addActor(jewelRack);
        for (Object jewelId : savedJewels) {
            // Elements must be Integers, or this cast throws ClassCastException. Ids 1, 2 and 3
            // map to blue, green and purple, and any other id is ignored.
            int id = (Integer) jewelId;

            if (id == 1) {
                blueIcon.setVisible(true);
            }
            if (id == 2) {
                greenIcon.setVisible(true);
            }
            if (id == 3) {
                purpleIcon.setVisible(true);
            }
        }
    }

    /**
     * Same id mapping as the saved jewels. This only ever reveals icons and never hides one, so
     * icons shown as required stay visible.
     */
    private void showCollectedJewels() {
        for (Object jewelId : collectedJewels) {
            int id = (Integer) jewelId;

            if (id == 1) {
                blueIcon.setVisible(true);
            }
            if (id == 2) {
                greenIcon.setVisible(true);
            }
            if (id == 3) {
                purpleIcon.setVisible(true);
            }
        }
    }

    private void slideTitleIn() {
        // The title starts 10 px above the top edge and slides down over 0.4 s until its top sits
        // 86 px below the dialog's top.
        titleImage.addAction(moveTo(titleImage.getX(), getHeight() - titleImage.getHeight() - 86, 0.4f, Interpolation.fade));
        addActor(titleImage);
    }

    public void buildUi() {
        // Two 2x2 solid black textures: one at 0.8 alpha for the full-screen dim, one opaque for
        // the centre strip.
        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.8f);
        pixmap.fillRectangle(0, 0, 2, 2);

        Pixmap shadePixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        shadePixmap.setColor(0, 0, 0, 1);
        shadePixmap.fillRectangle(0, 0, 2, 2);

        background = new Image(new Texture(pixmap));
        background.setSize(getWidth(), getHeight());

        sideShade = new Image(new Texture(shadePixmap));
        sideShade.setSize(getWidth() / 2f, getHeight());
        // The strip is half the width and centred. With a width of 800 it is 400 wide at x = 200.
        sideShade.setPosition(getWidth() / 2f - sideShade.getWidth() / 2f, 0);

        // The Textures above were made from these pixmaps, so the pixmaps can be disposed once
        // those constructors return.
        pixmap.dispose();
        shadePixmap.dispose();

        background.setColor(1, 1, 1, 0);
        addActor(background);
        addActor(sideShade);

        // The image alpha multiplies the texture's 0.8, so the dim ends at 0.8 × 0.5 = 0.4 opacity
        // after 0.3 s.
        background.addAction(alpha(0.5f, 0.3f));

        titleImage = new Image(JungleGame.atlas.findRegion("level_completed"));
        titleImage.setX((getWidth() - titleImage.getWidth()) / 2f);
        // Starts just above the visible area. slideTitleIn later moves it down.
        titleImage.setY(getHeight() + 10);

        jewelRack = new Group();
        Image jewelRackImage = new Image(JungleGame.atlas.findRegion("jewels_rack2"));

        jewelRack.addActor(jewelRackImage);
        jewelRack.setSize(jewelRackImage.getWidth(), jewelRackImage.getHeight());
        jewelRack.setPosition((getWidth() - jewelRack.getWidth()) / 2f + jewelRack.getWidth() / 10f, (getHeight() - jewelRack.getHeight()) / 2f - 40);

        blueIcon = new Image(JungleGame.atlas.findRegion("jewel_blue_icon2"));

        blueIcon.setY(109.57f);
        blueIcon.setX(93.4f);

        jewelRack.addActor(blueIcon);

        blueIcon.setVisible(false);

        greenIcon = new Image(JungleGame.atlas.findRegion("jewel_green_icon2"));

        greenIcon.setY(blueIcon.getY());
        // The green and purple icons sit in one row, each 22.22 px right of the previous icon's
        // right edge.
        greenIcon.setX(22.22f + blueIcon.getX() + blueIcon.getWidth());

        jewelRack.addActor(greenIcon);

        greenIcon.setVisible(false);

        purpleIcon = new Image(JungleGame.atlas.findRegion("jewel_purple_icon2"));

        purpleIcon.setY(blueIcon.getY());
        purpleIcon.setX(22.22f + greenIcon.getX() + greenIcon.getWidth());

        jewelRack.addActor(purpleIcon);

        purpleIcon.setVisible(false);

        coinIcon = new Image(JungleGame.atlas.findRegion("coin_label2"));

        coinIcon.setPosition(94, 65);

        coinIcon.setVisible(false);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = JungleGame.textFont;
        style.fontColor = new Color(0x469822ff);

        percentLabel = new Label("100%", style);
        percentLabel.setPosition(coinIcon.getX() + coinIcon.getWidth() + 14, 58);
        percentLabel.setText("0%");

        percentLabel.setVisible(false);

        TextureRegionDrawable menuUp = new TextureRegionDrawable(JungleGame.atlas.findRegion("menu"));
        TextureRegionDrawable menuDown = new TextureRegionDrawable(JungleGame.atlas.findRegion("menu_down"));
        TextureRegionDrawable replayUp = new TextureRegionDrawable(JungleGame.atlas.findRegion("replay"));
        TextureRegionDrawable replayDown = new TextureRegionDrawable(JungleGame.atlas.findRegion("replay_down"));
        TextureRegionDrawable nextUp = new TextureRegionDrawable(JungleGame.atlas.findRegion("next"));
        TextureRegionDrawable nextDown = new TextureRegionDrawable(JungleGame.atlas.findRegion("next_down"));

        replayButton = new ImageButton(replayUp, replayDown);
        nextButton = new ImageButton(nextUp, nextDown);

        menuButton = new ImageButton(menuUp, menuDown);

        // Replay is centred horizontally, and its bottom hangs 0.6 of its height below the rack's
        // bottom. Menu and next sit 1.4 button widths to each side. With 100 px buttons and replay
        // at x = 350, menu is at 210 and next at 490.
        replayButton.setPosition(getWidth() / 2 - replayButton.getWidth() / 2, jewelRack.getY() - replayButton.getHeight() * 0.6f);
        menuButton.setPosition(replayButton.getX() - menuButton.getWidth() * 1.4f, replayButton.getY());
        nextButton.setPosition(replayButton.getX() + replayButton.getWidth() * 1.4f, replayButton.getY());

        addActor(replayButton);
        // All three buttons stay hidden until phase 6 runs showButtons.
        replayButton.setVisible(false);
        addActor(menuButton);
        menuButton.setVisible(false);
        addActor(nextButton);
        nextButton.setVisible(false);

        menuButton.addListener(new DoneClickListener(this));
        replayButton.addListener(new ReplayClickListener(this));
        nextButton.addListener(new NextClickListener(this));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Phases by elapsed time: under 1 s title, under 2 s saved jewels, under 2.5 s
        // collected jewels, then 6, which latches.
        elapsed += delta;

        // Timed phases: title, saved jewels, collected jewels, then buttons (final state 6)
        if (state != 6) {
            if (elapsed < 1) {
                state = 1;
            } else if (elapsed < 2) {
                state = 2;
            } else if (elapsed < 2.5) {
                state = 3;
            } else {
                state = 6;
            }
        }

        // A handler runs only on a phase change, and each phase is entered at most once, because
        // elapsed only grows while state is still below 6. Phases skipped by a single large delta
        // never run their handler. For example, a first delta of 2.2 jumps straight to phase 3.
        if (state != lastState) {
            lastState = state;
            if (state == 1) {
                slideTitleIn();
            } else if (state == 2) {
                showSavedJewels();
            } else if (state == 3) {
                showCollectedJewels();
            } else if (state == 6) {
                showButtons();
            }
        }
    }
}
