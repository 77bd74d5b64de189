/*
 * Drives a PressButton from touch input, writing its pressed flag and image visibility directly on
 * press and on release.
 */
package branerio.jungleadvancture.controls;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PressButtonListener extends ClickListener {
    final PressButton button;

    PressButtonListener(PressButton button) {
        this.button = button;
    }

    /**
     * Returning true makes scene2d deliver the matching touchUp to this listener; the
     * ClickListener base handling is not called here.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {

        // Set pressed image visibility
        this.button.pressed = true;
        this.button.releasedImage.setVisible(false);
        this.button.pressedImage.setVisible(true);

        return true;
    }

    /**
     * Restores the released look and clears the flag that isPressed reports.
     */
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
                        int button) {

        // Set released image visibility
        this.button.releasedImage.setVisible(true);
        this.button.pressedImage.setVisible(false);
        this.button.pressed = false;
    }
}
