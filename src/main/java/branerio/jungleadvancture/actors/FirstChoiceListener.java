/*
 * When the first answer is clicked, runs the dialog info's first-choice action and then the view's
 * finish callback, which finish does not call when choices are shown.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FirstChoiceListener extends ClickListener {
    final DialogView view;

    FirstChoiceListener(DialogView view) {
        super();
        this.view = view;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        view.dialog.getInfo().onFirstChoice();
        view.callback.onFinish();
    }
}
