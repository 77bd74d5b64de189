/*
 * Shows an atlas icon with a number label to its right, starting at 0; setCount replaces the text.
 */
package branerio.jungleadvancture.engine.game.actors.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import branerio.jungleadvancture.screens.JungleGame;

/**
 * HUD icon with a count beside it.
 */
public class CoinCounter extends Group {
    private Label count;

    public CoinCounter() {
        this("coin_label2");
    }

    /**
     * Package-private so FruitCounter can pass its own icon; the atlas and small font must be
     * loaded first.
     */
    CoinCounter(String icon) {
        Image image = new Image(JungleGame.atlas.findRegion(icon));
        addActor(image);
        count = new Label("0", new Label.LabelStyle(JungleGame.smallFont, new Color(0x1f1d14ff)));
        // Places the label 4 units right of the icon, centred on its height.
        count.setPosition(image.getWidth() + 4, (image.getHeight() - count.getHeight()) / 2);
        addActor(count);
        // The width leaves 60 units past the icon for the digits.
        setSize(image.getWidth() + 60, image.getHeight());
    }

    public void setCount(int value) {
        count.setText(value);
    }
}
