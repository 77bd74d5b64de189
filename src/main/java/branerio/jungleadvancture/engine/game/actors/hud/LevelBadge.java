/*
 * Shows the badge image with the level number in a label to its right; the label stays empty until
 * setLevel.
 */
package branerio.jungleadvancture.engine.game.actors.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import branerio.jungleadvancture.screens.JungleGame;

/**
 * HUD badge showing the level number.
 */
public class LevelBadge extends Group {
    private Label number;

    public LevelBadge() {
        Image badge = new Image(JungleGame.atlas.findRegion("level_badge"));
        addActor(badge);
        number = new Label("", new Label.LabelStyle(JungleGame.smallFont, new Color(0x1f1d14ff)));
        // Places the label 4 units right of the badge, centred on its height, and the width leaves
        // 40 units for the number.
        number.setPosition(badge.getWidth() + 4, (badge.getHeight() - number.getHeight()) / 2);
        addActor(number);
        setSize(badge.getWidth() + 40, badge.getHeight());
    }

    public void setLevel(int level) {
        number.setText(level);
    }
}
