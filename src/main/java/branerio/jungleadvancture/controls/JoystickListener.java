package branerio.jungleadvancture.controls;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class JoystickListener extends ClickListener {
    final Joystick joystick;

    JoystickListener(Joystick joystick) {
        this.joystick = joystick;
    }

    /**
     * Only x matters. The super call decides whether the touch is claimed, and only a claimed
     * touch brings touchDragged and touchUp here.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        joystick.updateFromTouch(x, y); // Update what to show when the joystick is press down
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        joystick.updateFromTouch(x, y); // Update what to show when the joystick is being dragged
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Any release returns the joystick to direction 0, so isLeft and isRight both become
        // false.
        joystick.setDirection(0); // The joystick is no longer being touched so reset to original pattern
        super.touchUp(event, x, y, pointer, button);
    }
}
