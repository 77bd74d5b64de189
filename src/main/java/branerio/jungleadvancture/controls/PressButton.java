/*
 * Shows one of two images as a touch button and reports whether it is held. The
 * PressButtonListener attached in the constructor writes the package-private pressed flag and
 * swaps the two images' visibility, so isPressed reads state set by touch events.
 */
package branerio.jungleadvancture.controls;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PressButton extends Group {

    Image pressedImage;
    Image releasedImage;
    boolean pressed;

    /**
     * @param size specify the size of the press button.
     */
    public PressButton(Image released, Image pressed, float size) {
        this.releasedImage = released;
        this.pressedImage = pressed;

        // Both images become size by size only when the released image is shorter than size;
        // otherwise both keep their own dimensions.
        if (released.getHeight() < size) {
            released.setSize(size, size);
            pressed.setSize(size, size);
        }

        // The pressed image is added first, so the released image draws above it.
        addActor(pressed);
        addActor(released);

        setSize(pressed.getWidth(), pressed.getHeight());

        // Start with released button visible and pressed button hidden
        releasedImage.setVisible(true);
        pressedImage.setVisible(false);

        addListener(new PressButtonListener(this));
    }

    public boolean isPressed() {
        return pressed;
    }
}
