/*
 * Level-failed overlay that is fully built in its constructor from the given size. The constructor
 * dims the screen, starts the title's swing-in animation, centres a hero icon and places
 * transparent menu and replay buttons. act tracks elapsed time, and after one second it fades the
 * buttons in once. The buttons fire "menu" and "replay" GameEvents through the failed-dialog click
 * listeners.
 */
package branerio.jungleadvancture.actors;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import branerio.jungleadvancture.screens.JungleGame;

public class LevelFailedDialog extends Group {
    private int state;
    private int lastState;
    private float elapsed;
    /**
     * This field initialiser runs before the constructor body, so the title already exists when
     * the constructor positions it.
     */
    private Image failedTitle = new Image(JungleGame.atlas.findRegion("level_failed"));
    private Image background;
    private Image sideShade;
    private ImageButton menuButton;
    private ImageButton replayButton;
    private Image heroIcon;

    public LevelFailedDialog(float width, float height) {
        setSize(width, height);

        Pixmap backgroundPixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        backgroundPixmap.setColor(0, 0, 0, 0.8f);
        backgroundPixmap.fillRectangle(0, 0, 2, 2);

        Pixmap sideShadePixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        sideShadePixmap.setColor(0, 0, 0, 1);
        sideShadePixmap.fillRectangle(0, 0, 2, 2);

        background = new Image(new Texture(backgroundPixmap));
        // The background is full-size black at 0.8 texture alpha. The fade below to image alpha
        // 0.5 gives 0.4 opacity.
        background.setSize(getWidth(), getHeight());

        sideShade = new Image(new Texture(sideShadePixmap));
        sideShade.setSize(getWidth() / 2f, this.getHeight());
        // An opaque black strip half the dialog's width, centred horizontally. With a width of 800
        // it covers x = 200 to 600.
        sideShade.setPosition(getWidth() / 2f - sideShade.getWidth() / 2f, 0);

        backgroundPixmap.dispose();
        sideShadePixmap.dispose();

        background.setColor(1, 1, 1, 0);
        addActor(background);
        addActor(sideShade);

        background.addAction(alpha(0.5f, 0.3f));

        failedTitle.setX((getWidth() - failedTitle.getWidth()) / 2f);
        // The title starts with its bottom at the top edge. It then swings down over 0.4 s until
        // its top is 80 px below the dialog's top.
        failedTitle.setY(getHeight());

        addActor(failedTitle);

        failedTitle.addAction(moveTo(failedTitle.getX(), getHeight() - failedTitle.getHeight() - 80, 0.4f, Interpolation.swing));

        heroIcon = new Image(JungleGame.atlas.findRegion("hero_icon"));
        heroIcon.setX((getWidth() - heroIcon.getWidth()) / 2f + 12);
        // The icon is centred, then nudged 12 px right and 5 px up.
        heroIcon.setY(getHeight() / 2f - heroIcon.getHeight() / 2f + 5);

        addActor(heroIcon);

        TextureRegionDrawable menuUp = new TextureRegionDrawable(JungleGame.atlas.findRegion("menu"));
        TextureRegionDrawable menuDown = new TextureRegionDrawable(JungleGame.atlas.findRegion("menu_down"));

        menuButton = new ImageButton(menuUp, menuDown);
        // Menu's right edge is half a button width left of centre, and replay's left edge is half
        // a width right of it. With width 800 and 100 px buttons, they span 250 to 350 and 450 to
        // 550.
        menuButton.setX(getWidth() / 2f - menuButton.getWidth() - (menuButton.getWidth() / 2f));
        menuButton.setY(110);
        // Alpha 0 keeps the button transparent until showButtons fades it in.
        menuButton.setColor(1, 1, 1, 0);

        addActor(menuButton);

        menuButton.addListener(new FailedMenuClickListener(this));

        TextureRegionDrawable replayUp = new TextureRegionDrawable(JungleGame.atlas.findRegion("replay"));
        TextureRegionDrawable replayDown = new TextureRegionDrawable(JungleGame.atlas.findRegion("replay_down"));

        replayButton = new ImageButton(replayUp, replayDown);
        replayButton.setX(getWidth() / 2f + replayButton.getWidth() / 2f);
        replayButton.setY(110);
        replayButton.setColor(1, 1, 1, 0);

        addActor(replayButton);

        replayButton.addListener(new FailedReplayClickListener(this));
    }

    private void showButtons() {
        // Both buttons fade from alpha 0 to 1 over 0.5 s.
        menuButton.addAction(alpha(1, 0.5f));
        replayButton.addAction(alpha(1, 0.5f));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        elapsed += delta;

        // Buttons fade in once, after the first second
        if (state != 2) {
            // state starts at 0, so the first frame moves it to 1. No handler exists for phase 1,
            // so nothing happens until state 2.
            if (elapsed < 1) {
                state = 1;
            } else {
                state = 2;
            }
        }

        // Once state reaches 2 the check above stops updating it, so this branch runs showButtons
        // exactly once.
        if (state != lastState) {
            lastState = state;
            if (state == 2) {
                showButtons();
            }
        }
    }
}
