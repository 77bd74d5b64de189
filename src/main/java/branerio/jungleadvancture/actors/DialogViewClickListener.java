/*
 * Advances a DialogView on every touch-down: it raises the view's index, then calls advance, which
 * shows that line or finishes. Returning true claims the touch.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// listener for dialog view
class DialogViewClickListener extends ClickListener {
    final DialogView view;

    DialogViewClickListener(DialogView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        view.index += 1;
        view.advance();
        return true;
    }
}
