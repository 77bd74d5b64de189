/*
 * Overrides initFrames to set a 19-entry frames list, which cycles 4, 5, 3 twice and then holds 3,
 * and sets frameIndex to 3.
 */
package branerio.jungleadvancture.actors;

/**
 * The child helper of the maps: frames 3 to 5 of "other", its portrait frame 3.
 */
public class ChildHelper extends InteractiveObject {
    @Override
    protected void initFrames()
    {
        int[] list = { 4, 5, 3, 4, 5, 3, 3, 3, 3, 3,
                3, 3, 3, 3, 3, 3, 3, 3, 3 };
        frames = list;
        frameIndex = 3;
    }
}
