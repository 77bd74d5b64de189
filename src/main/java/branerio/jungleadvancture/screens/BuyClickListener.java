/*
 * Click listener that calls openShop on the main menu screen given to its constructor; the event
 * and click coordinates are not used.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuyClickListener extends ClickListener {
    final MainMenuScreen owner;

    BuyClickListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.openShop();
    }
}
