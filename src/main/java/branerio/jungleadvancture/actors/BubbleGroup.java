/*
 * Shows a row of five identical bubble images in a scene2d Group and hides them from right to left
 * as a fill fraction passed to updateVisibility drops. The constructor lays the images out side by
 * side and sizes the group, then calls reset, which puts the stored fill back at 1.
 */
package branerio.jungleadvancture.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import branerio.jungleadvancture.screens.JungleGame;

public class BubbleGroup extends Group{
    private float fill;
    private Image bubble1;
    private Image bubble2;
    private Image bubble3;
    private Image bubble4;
    private Image bubble5;

    public BubbleGroup(){
        bubble1 = new Image(JungleGame.atlas.findRegion("bubble"));


        Array<Image> bubbles = new Array<Image>();

        bubbles.add(bubble1);
        bubble2 = new Image(JungleGame.atlas.findRegion("bubble"));

        bubbles.add(bubble2);
        bubble3 = new Image(JungleGame.atlas.findRegion("bubble"));
        bubbles.add(bubble3);
        bubble4 = new Image(JungleGame.atlas.findRegion("bubble"));
        bubbles.add(bubble4);
        bubble5 = new Image(JungleGame.atlas.findRegion("bubble"));
        bubbles.add(bubble5);

        float cumulativeWidth = 0;

        // Each image is placed at the summed width of those before it, so 10-pixel images land at
        // x 0, 10, 20, 30 and 40. The group width is five times one image's width, which only
        // matches because all five use the same region.
        for (Image t : bubbles) {
            this.addActor(t);
            t.setX(cumulativeWidth);
            cumulativeWidth += t.getWidth();
            this.setWidth(t.getWidth()*5);
        }

        reset();
    }

    private void clearState() {

    }

      /** Restores the fill level to full */
    public void reset() {
        fill = 1.0f;
        clearState();
    }

    /**
     * All five are shown first, and then each threshold hides one more from the right. A fill of
     * 0.5 hides bubble5 and bubble4 and leaves three, while the last bubble stays until fill is
     * 0.05 or less.
     */
    public void updateVisibility(float fill) {
        bubble1.setVisible(true);
        bubble2.setVisible(true);
        bubble3.setVisible(true);
        bubble4.setVisible(true);
        bubble5.setVisible(true);
        if (fill <= 0.8f) {
            bubble5.setVisible(false);
        }
        if (fill <= 0.6f) {
            bubble4.setVisible(false);
        }
        if (fill <= 0.4f) {
            bubble3.setVisible(false);
        }
        if (fill <= 0.2f) {
            bubble2.setVisible(false);
        }
        if (fill <= 0.05f){
            bubble1.setVisible(false);
        }

    }

}
