/*
 * InteractiveObject whose looping animation shows frames 1, 2, 0 twice, then frame 0 for thirteen
 * steps.
 */
package branerio.jungleadvancture.actors;

public class FrameSetup extends InteractiveObject {

    @Override
    protected void initFrames()
    {
        int[] list = { 1, 2, 0, 1, 2, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0 };

        frames = list;
        frameIndex = 0;
    }

}
