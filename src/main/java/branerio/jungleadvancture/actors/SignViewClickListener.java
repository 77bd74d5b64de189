/*
 * Closes a SignView on touch-down. Dismissing the sign makes isOpen false until the hero walks
 * away. Returning true claims the touch.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// dismisses the sign and closes its view
class SignViewClickListener extends ClickListener {
    final SignView view;

    SignViewClickListener(SignView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        view.sign.dismiss();
        view.closeListener.onClose();
        return true;
    }
}
