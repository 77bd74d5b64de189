/*
 * Click listener that calls exitGame on its owning main menu screen each time the button it is
 * attached to is clicked.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExitClickListener extends ClickListener {
    final MainMenuScreen owner;

    ExitClickListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.exitGame();
    }
}
