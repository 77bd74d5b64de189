package branerio.jungleadvancture.controls;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import branerio.jungleadvancture.screens.JungleGame;

/**
 * <p>
 * A two-sided joystick: pressing its left or right half shows the matching image.
 * </p>
 */
public class Joystick extends Group {
    private int direction;
    private Image baseImage;
    private Image rightImage;
    private Image leftImage;

    /**
     * @param size specify the size of the joystick.
     */
    public Joystick(float size) {
        baseImage = new Image(JungleGame.atlas.findRegion("joystick"));
        addActor(baseImage); // Adding the base image to the joystick layout

        float scalar = 1f;
        // The image is only ever enlarged, keeping its aspect ratio. For example, a base 64 high
        // with size 128 gives scalar 2, so both sides double.
        if (baseImage.getHeight() < size) { // Calculating the scalar for resizing the image
            scalar = size / baseImage.getHeight();
        }

        baseImage.setHeight(baseImage.getHeight() * scalar); // Set the new height
        baseImage.setWidth(baseImage.getWidth() * scalar); // Set the new width

        // Both direction images are sized from this, and updateFromTouch splits at half of this
        // width.
        setSize(baseImage.getWidth(), baseImage.getHeight()); // Keep the layout with same size as base image

        rightImage = new Image(JungleGame.atlas.findRegion("joystick_right"));
        rightImage.setSize(getWidth(), getHeight());
        addActor(rightImage);

        leftImage = new Image(JungleGame.atlas.findRegion("joystick_left"));
        leftImage.setSize(getWidth(), getHeight());
        addActor(leftImage);

        // Start status
        setDirection(0);

        addListener(new JoystickListener(this));
    }

    /**
     * @param x x position on the joystick where the player has pressed on
     * @param y y position on the joystick where the player has pressed on
     *          when x > width / 2.0f, the joystick will show the image to right;
     *          when x <= width / 2.0f, the joystick will show the image to left.
     */
    final void updateFromTouch(float x, float y) {
        // A touch exactly on the midpoint counts as left. Drags past either edge keep reporting
        // that side.
        if (x > getWidth() / 2f) {
            setDirection(1);
        }

        else {
            setDirection(2);
        }
    }

    /**
     * @param direction 0 is normal direction; 1 is to the right; 2 is to the left
     */
    final void setDirection(int direction) {

        // Hide all three first so a call with 0, 1 or 2 leaves exactly one image visible.
        baseImage.setVisible(false);
        rightImage.setVisible(false);
        leftImage.setVisible(false);

        if (direction == 0) {
            baseImage.setVisible(true);
        }

        if (direction == 1) {
            rightImage.setVisible(true);
        }

        if (direction == 2) {
            leftImage.setVisible(true);
        }

        this.direction = direction;
    }

    /**
     * @return true if and only if when the joystick is pressed to the left
     */
    public boolean isLeft() {
        return direction == 2;
    }

    /**
     * @return true if and only if when the joystick is pressed to the right
     */
    public boolean isRight() {
        return direction == 1;
    }
}
