/*
 * Click listener that calls openMoreGames on the main menu screen it was built with, once for each
 * click it receives.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MoreClickListener extends ClickListener {
    final MainMenuScreen owner;

    MoreClickListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.openMoreGames();
    }
}
