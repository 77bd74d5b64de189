package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * When the second answer is clicked, runs the dialog info's second-choice action and then the
 * view's finish callback, which finish does not call when choices are shown.
 */
class SecondChoiceListener extends ClickListener {
    final DialogView view;

    SecondChoiceListener(DialogView view) {
        super();
        this.view = view;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        view.dialog.getInfo().onSecondChoice();
        view.callback.onFinish();
    }
}
