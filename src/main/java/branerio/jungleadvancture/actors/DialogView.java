/*
 * Builds a full-screen dialogue overlay: a translucent dimmer, a centred nine-patch panel, the
 * hero icon at the panel's lower left, the speaker's portrait at its lower right, and one text
 * area per side. The constructor shows the first line. DialogViewClickListener then bumps index
 * and calls advance on each touch. Once index passes the last line, finish sets the finished flag,
 * after which advance does nothing. It then either calls the callback or lays out a question with
 * two buttons, whose listeners run their choice and then the callback.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import branerio.jungleadvancture.screens.JungleGame;

/**
 * Steps through a helper's dialogue one line per touch. After the last line it reports finished, or
 * shows a question with two answers if the dialog has info.
 */
public class DialogView extends Group {
    /**
     * Set once by finish. Afterwards advance returns at once, so touches on the question screen
     * can't run finish a second time and add another set of buttons.
     */
    private boolean finished;
    /**
     * Created only by showChoices; null until the dialogue has run out and info is present.
     */
    private TextArea confirmArea;
    /**
     * Position in dialog.getDialogue(). The touch listener increments it before calling advance.
     */
    int index = 0;
    /**
     * Run by finish when there is no info, or by either answer button after its choice action.
     */
    DialogFinishListener callback;
    /**
     * Source of the lines, the closing question and the portrait image.
     */
    InteractiveObject dialog;
    private Image dimmer;
    private Image panel;
    private Image portrait;
    private Image heroIcon;
    private TextField.TextFieldStyle style;
    private TextArea leftText;
    private TextArea rightText;

    public DialogView(InteractiveObject dialog, float w, float h, DialogFinishListener l) {
        // Size is set first because the dimmer, panel and later the question and buttons are
        // placed from getWidth and getHeight.
        setSize(w, h);
        callback = l;
        this.dialog = dialog;
        // A 2x2 black pixmap at 0.8 alpha becomes a texture stretched over the whole view. The
        // pixmap can be disposed once the Texture has taken its pixels.
        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.8F);
        pixmap.fillRectangle(0, 0, 2, 2);
        dimmer = new Image(new Texture(pixmap));
        dimmer.setSize(getWidth(), getHeight());
        pixmap.dispose();
        addActor(dimmer);
        // The 45-unit nine-patch borders keep the corners unscaled while the panel stretches to
        // 656x430.
        panel = new Image(new NinePatch(JungleGame.atlas.findRegion("talk_screen_bg"),
                45, 45, 45, 45));
        panel.setSize(656, 430);
        addActor(panel);
        // Centres the panel, e.g. in a 1280x720 view: x = (1280-656)/2 = 312, y = (720-430)/2 =
        // 145.
        panel.setX((getWidth() - panel.getWidth()) / 2);
        panel.setY((getHeight() - panel.getHeight()) / 2);


        portrait = dialog.getImage();
        heroIcon = new Image(JungleGame.atlas.findRegion("hero_icon"));
        addActor(heroIcon);
        heroIcon.setPosition(panel.getX() + 10, panel.getY() + 10);

        addActor(portrait);
        // Puts the portrait 10 units in from the panel's right edge, at the same height as the
        // hero icon.
        portrait.setPosition(panel.getX() + panel.getWidth() - portrait.getWidth() - 10, heroIcon.getY());
        style = new TextField.TextFieldStyle();
        style.font = JungleGame.textFont;
        style.fontColor = new Color(0x5f6831ff);
        leftText = new TextArea("", style);
        leftText.setWidth(390);
        leftText.setHeight(222);
        // Both areas sit 138 above the panel bottom and are 390 wide. Left spans panel x 50 to 440
        // and right spans 216 to 606, so they overlap, and advance shows exactly one of them for
        // each line.
        leftText.setY(panel.getY() + 138);
        leftText.setX(panel.getX() + 50);
        addActor(leftText);
        // Disabled so the text can't be focused or edited. Touches land on the dimmer instead and
        // bubble up to the view's listener.
        leftText.setTouchable(Touchable.disabled);
        rightText = new TextArea("", style);
        rightText.setWidth(390);
        rightText.setHeight(leftText.getHeight());
        rightText.setY(panel.getY() + 138);
        rightText.setX(panel.getRight() - rightText.getWidth() - 50);
        addActor(rightText);
        rightText.setTouchable(Touchable.disabled);

        // Shows the first line at once. A dialog with no lines finishes here, before any touch.
        advance();
        // Listens on the whole group, so a touch on any child, dimmer included, advances the
        // dialogue.
        addListener(new DialogViewClickListener(this));
    }


    /**
     * With info present the view stays open for an answer instead of calling back.
     */
    private void finish() {
        finished = true;
        if (dialog.getInfo() == null) {
            callback.onFinish();
        } else showChoices();
    }

    /**
     * Final because the constructor calls it, so no subclass override can run before the
     * subclass's fields are set.
     */
    final void advance() {
        if (finished) return;
        // index equal to size means every line has been shown. With 3 lines, the constructor shows
        // index 0, and the third touch makes index 3 and finishes.
        if (index >= dialog.getDialogue().size) finish();
        else {
            // Lines must be NamedFlag instances, or the cast throws.
            NamedFlag flag = (NamedFlag) dialog.getDialogue().get(index);
            // The hero's lines show on the left beside the hero icon. Others show on the right
            // beside the portrait.
            if (flag.heroSpeaks) {
                heroIcon.setVisible(true);
                portrait.setVisible(false);
                rightText.setVisible(false);
                leftText.setVisible(true);
                leftText.setText(flag.text);
            } else {
                heroIcon.setVisible(false);
                portrait.setVisible(true);
                rightText.setVisible(true);
                leftText.setVisible(false);
                rightText.setText(flag.text);
            }
        }
    }

    // shows the closing question with its two answers

    private void showChoices() {
        // Both side areas are hidden; the question gets its own area in their place.
        leftText.setVisible(false);
        rightText.setVisible(false);
        confirmArea = new TextArea(dialog.getInfo().question, style);
        confirmArea.setWidth(390);
        confirmArea.setHeight(192);
        confirmArea.setY(panel.getY() + 138);
        // Centred on the view, not the panel, e.g. (1280-390)/2 = 445 in a 1280-wide view.
        confirmArea.setX((getWidth() - confirmArea.getWidth()) / 2);
        addActor(confirmArea);
        confirmArea.setTouchable(Touchable.disabled);
        heroIcon.setVisible(false);
        portrait.setVisible(true);
        // The style has only font and colour and no background drawables, so the answers show as
        // plain text.
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = style.font;
        buttonStyle.fontColor = style.fontColor;
        // The second button is made first because the first takes its y from it.
        TextButton secondChoiceButton = new TextButton(dialog.getInfo().secondChoice, buttonStyle);
        addActor(secondChoiceButton);
        secondChoiceButton.setPosition(getWidth() / 2 + 60, confirmArea.getY());
        secondChoiceButton.addListener(new SecondChoiceListener(this));
        TextButton firstChoiceButton = new TextButton(dialog.getInfo().firstChoice, buttonStyle);
        addActor(firstChoiceButton);
        // The first button's right edge ends 60 left of centre and the second starts 60 right of
        // it, leaving a 120-unit gap centred on the view.
        firstChoiceButton.setPosition(getWidth() / 2 - firstChoiceButton.getWidth() - 60, secondChoiceButton.getY());
        firstChoiceButton.addListener(new FirstChoiceListener(this));

    }
}
