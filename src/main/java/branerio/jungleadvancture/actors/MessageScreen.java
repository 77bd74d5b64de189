/*
 * A Level whose jewel loading and progress saving do nothing. Its results step fades a black cover
 * in over half a second. After that half second it raises sublevel_show_message when a message is
 * set, which shows the text in a centred panel and waits for a click. Otherwise it raises
 * sublevel_completed. Both routes end in requestScreen(1001).
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import branerio.jungleadvancture.screens.JungleGame;

public class MessageScreen extends Level {
    /**
     * When null, showResults skips the message and completes straight away.
     */
    protected String message;


    private void showMessage() {
        Image image = new Image(new NinePatch(
                JungleGame.atlas.findRegion("talk_screen_bg"),
                45, 45, 45, 45));
        image.setSize(656, 430);
        addToStage(image);
        centerOnScreen(image);
        TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        style.font = JungleGame.textFont;
        style.fontColor = new Color(0x5f6831ff);
        TextArea area = new TextArea(message, style);
        area.setWidth(500);
        area.setHeight(320);
        addToStage(area);
        centerOnScreen(area);
        area.setTouchable(Touchable.disabled);
        // Added to the stage, so a click anywhere moves on. The area is untouchable so it doesn't
        // take the click first.
        stage.addListener(new MessageClickListener(this));
    }

    @Override
    protected void onEvent(String s) {
        super.onEvent(s);
        if (s.equals("sublevel_completed")) requestScreen(1001);
        if (s.equals("sublevel_show_message")) {
            showMessage();
        }

    }

    @Override
    protected void loadJewels() {
    }

    @Override
    protected void saveProgress() {
    }

    @Override
    protected void showResults() {
        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.0f, 0.0f, 0.0f, 1.0f);
        pixmap.fillRectangle(0, 0, 2, 2);
        Image panel = new Image(new Texture(pixmap));
        panel.setSize(getWorldWidth(), getWorldHeight());
        pixmap.dispose();
        // Starts fully transparent; the alpha action makes it opaque over 0.5 s, the same delay as
        // the event scheduled below.
        panel.setColor(1, 1, 1, 0);
        addToStage(panel);
        panel.addAction(Actions.alpha(1, 0.5f));
        if (message != null) scheduleEvent("sublevel_show_message", 0.5f);
        else scheduleEvent("sublevel_completed", 0.5f);
    }
}
