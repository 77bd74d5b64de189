/*
 * Forwards each click on the button it is attached to into goBack on the level select screen it
 * was built with.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {
    final LevelSelectScreen owner;

    BackClickListener(LevelSelectScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.goBack();
    }
}
