package branerio.jungleadvancture.engine.game.actors.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import branerio.jungleadvancture.screens.JungleGame;

/**
 * HUD badge showing the level number.
 */
public class LevelBadge extends Group {
    private Label number;

    public LevelBadge() {
        Image badge = new Image(JungleGame.atlas.findRegion("level_badge"));
        addActor(badge);
        number = new Label("", new Label.LabelStyle(JungleGame.smallFont, Color.WHITE));
        number.setSize(badge.getWidth(), badge.getHeight());
        number.setAlignment(Align.center);
        addActor(number);
        setSize(badge.getWidth(), badge.getHeight());
    }

    public void setLevel(int level) {
        number.setText(level);
    }
}
