/*
 * Touch handler for the pause dialog's sound status label. It flips the stored sound setting,
 * relabels and recolours the label, and turns sound effects on or off through the owning dialog.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.jungleadvancture.screens.JungleGame;

class SoundToggleListener extends ClickListener {
    final PauseDialog owner;
    private final Label label;

    SoundToggleListener(PauseDialog owner, Label label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // When turning off, the setting is saved before sound is disabled. When turning on, sound
        // is enabled before the setting is saved.
        if (JungleGame.settings.isSoundOn()) {
            JungleGame.settings.disableSound();
            label.setText("OFF");
            // This changes this label's own style in place. PauseDialog gives it a style separate
            // from the caption labels.
            label.getStyle().fontColor = new Color(0x1f1d14ff);

            owner.applySound(false);

        } else {
            owner.applySound(true);
            JungleGame.settings.enableSound();
            label.setText("ON");
            label.getStyle().fontColor = new Color(0xcb0707ff);
        }

        // Returning true claims the touch, so the toggle happens on press rather than on release.
        return true;
    }
}
