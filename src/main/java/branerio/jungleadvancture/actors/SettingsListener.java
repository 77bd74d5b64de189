/*
 * Click listener that opens the level's talk dialog each time its actor is pressed and released
 * over it.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SettingsListener extends ClickListener {
    final Level level;

    SettingsListener(Level level) {
        this.level = level;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        level.showTalkDialog();
    }
}
