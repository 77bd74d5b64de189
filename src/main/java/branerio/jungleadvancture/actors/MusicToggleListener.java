/*
 * Touch handler for the pause dialog's music status label. It flips the stored music setting,
 * relabels and recolours the label to match, and mutes or unmutes music through the owning dialog.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.jungleadvancture.screens.JungleGame;

class MusicToggleListener extends ClickListener {
    final PauseDialog owner;
    private final Label label;

    MusicToggleListener(PauseDialog owner, Label label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // When turning off, the setting is saved before music is muted. When turning on, music is
        // unmuted before the setting is saved.
        if (JungleGame.settings.isMusicOn()) {
            JungleGame.settings.disableMusic();
            label.setText("OFF");
            // This changes the label's own style in place. PauseDialog gives each status label a
            // separate style, so only this label changes colour.
            label.getStyle().fontColor = new Color(0x1f1d14ff);

            owner.applyMusic(false);
        } else {
            owner.applyMusic(true);
            JungleGame.settings.enableMusic();
            label.setText("ON");
            label.getStyle().fontColor = new Color(0xcb0707ff);
        }

        // Returning true claims the touch, so the toggle fires on press rather than waiting for a
        // click.
        return true;
    }
}
