/*
 * Places a 144x48 rack with three hidden jewel icons, each centred in its own third; setJewel
 * shows one icon at full or half alpha.
 */
package branerio.jungleadvancture.engine.game.actors.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.jungleadvancture.screens.JungleGame;

/**
 * HUD rack of the three jewel kinds (1 blue, 2 green, 3 purple). Jewels saved in earlier runs show
 * faded, jewels taken in this run in full.
 */
public class JewelRack extends Group {
    private Image[] icons = new Image[3];

    public JewelRack() {
        Image rack = new Image(JungleGame.atlas.findRegion("jewels_rack2"));
        rack.setSize(144, 48);
        addActor(rack);
        setSize(rack.getWidth(), rack.getHeight());
        String[] names = {"jewel_blue_icon2", "jewel_green_icon2", "jewel_purple_icon2"};
        for (int i = 0; i < 3; i++) {
            icons[i] = new Image(JungleGame.atlas.findRegion(names[i]));
            // Centres each icon in its third of the rack: centres at 24, 72 and 120 across the
            // 144-wide rack.
            icons[i].setPosition((i + 0.5f) * getWidth() / 3 - icons[i].getWidth() / 2, (getHeight() - icons[i].getHeight()) / 2);
            icons[i].setVisible(false);
            addActor(icons[i]);
        }
    }

    public void setJewel(int kind) {
        setJewel(kind, true);
    }

    public void setJewel(int kind, boolean taken) {
        // kind must be 1 to 3; any other value throws ArrayIndexOutOfBoundsException.
        Image icon = icons[kind - 1];
        icon.setVisible(true);
        // The latest call sets the alpha, so a faded jewel can later be shown in full, and back
        // again.
        icon.getColor().a = taken ? 1 : 0.5f;
    }
}
