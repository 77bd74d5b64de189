/*
 * Draws a fill image over a bar image and sets the fill's width to a share of the bar's width.
 */
package branerio.jungleadvancture.engine.game.actors.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.jungleadvancture.screens.JungleGame;

/**
 * HUD bar filled to the hero's share of health.
 */
public class HealthBar extends Group {
    private Image fill;

    public HealthBar() {
        Image bar = new Image(JungleGame.atlas.findRegion("health_bar"));
        addActor(bar);
        fill = new Image(JungleGame.atlas.findRegion("health_fill"));
        addActor(fill);
        setSize(bar.getWidth(), bar.getHeight());
    }

    public void setRatio(float ratio) {
        // Only negative ratios are clamped, to 0: a ratio of 0.5 on a 200-wide bar gives a fill
        // 100 wide.
        fill.setWidth(getWidth() * Math.max(0, ratio));
    }
}
