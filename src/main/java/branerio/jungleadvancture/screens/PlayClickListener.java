/*
 * Click listener for the play button that calls startPlay on its main menu screen and then
 * detaches itself, so later clicks no longer reach startPlay.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PlayClickListener extends ClickListener {
    final MainMenuScreen owner;

    PlayClickListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.startPlay();
        // Only react to the first click
        owner.playButton.removeListener(this);
    }
}
