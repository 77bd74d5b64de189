/*
 * Full-screen overlay that shows a Sign: a translucent dimmer, the holder graphic, a nine-patch
 * reading panel 30 units above the bottom, then the sign's icon, title and text where present. The
 * constructor only stores the sign and the close listener. build lays everything out from getWidth
 * and getHeight, so the view must be sized before build runs. A touch anywhere goes to
 * SignViewClickListener.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import branerio.jungleadvancture.screens.JungleGame;

public class SignView extends Group {
    private Image dimmer;
    private Image panel;
    private Image holder;
    Sign sign;
    CloseListener closeListener;

    public SignView(Sign s, CloseListener l) {
        sign = s;
        closeListener = l;
    }

    public void build() {
        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.8F);
        pixmap.fillRectangle(0, 0, 2, 2);
        dimmer = new Image(new Texture(pixmap));
        // The 2x2 translucent texture is stretched to the view's current size, so a zero size here
        // leaves nothing dimmed.
        dimmer.setSize(getWidth(), getHeight());
        pixmap.dispose();
        addActor(dimmer);
        holder = new Image(JungleGame.atlas.findRegion("sign_holder"));
        // Centred horizontally at y 0. The panel is added after it, so the panel draws on top.
        holder.setX((getWidth() - holder.getWidth()) / 2);
        addActor(holder);
        panel = new Image(new NinePatch(JungleGame.atlas.findRegion("read_box"),
                30, 30, 30, 30));
        panel.setSize(532, 398);
        addActor(panel);
        panel.setX((getWidth() - panel.getWidth()) / 2);
        panel.setY(30);
        // The icon is centred in the panel, e.g. a 100-wide icon in the 532-wide panel sits 216 in
        // from its left edge.
        if (sign.icon != null) {
            addActor(sign.icon);
            sign.icon.setPosition(
                    panel.getX() + (panel.getWidth() - sign.icon.getWidth()) / 2,
                    panel.getY() + (panel.getHeight() - sign.icon.getHeight()) / 2);
        }
        // Kept outside the if so the text block below can shrink by the title's height.
        Label title = null;
        if (sign.title != null) {
            Label.LabelStyle style = new Label.LabelStyle();
            style.font = JungleGame.textFont;
            style.fontColor = new Color(0x423100ff);
            title = new Label(sign.title, style);
            addActor(title);
            // The title's baseline box sits 60 below the panel top, centred across the panel.
            title.setY(panel.getY() + panel.getHeight() - 60);
            title.setX(panel.getX() + (panel.getWidth() - title.getWidth()) / 2);
        }
        if (sign.text != null) {
            TextField.TextFieldStyle style = new TextField.TextFieldStyle();
            style.font = JungleGame.menuFont;
            style.fontColor = new Color(0x423100ff);
            TextArea area = new TextArea(sign.text, style);
            area.setTouchable(Touchable.disabled);
            // A 30-unit inset on every side gives 472x338 for the 532x398 panel.
            area.setWidth(panel.getWidth() - 60);
            area.setHeight(panel.getHeight() - 60);
            area.setPosition(panel.getX() + 30, panel.getY() + 30);
            // Shortens the area from the top by the title's height so the two don't overlap, and
            // the text still ends at the inset. Without a title the text fills the panel inside
            // its 30-unit inset.
            if (title != null) area.setHeight(area.getHeight() - title.getHeight());
            addActor(area);
        }
        addListener(new SignViewClickListener(this));
    }
}
