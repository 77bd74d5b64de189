/*
 * Click listener that forwards each click to openRate on the main menu screen supplied to its
 * constructor.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RateClickListener extends ClickListener {
    final MainMenuScreen owner;

    RateClickListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.openRate();
    }
}
