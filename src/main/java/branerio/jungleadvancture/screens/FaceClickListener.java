/*
 * Click listener that forwards each click to openFaces on the main menu screen passed to its
 * constructor, ignoring the click position.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FaceClickListener extends ClickListener {
    final MainMenuScreen owner;

    FaceClickListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.openFaces();
    }
}
