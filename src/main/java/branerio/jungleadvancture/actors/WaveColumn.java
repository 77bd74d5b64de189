/*
 * One 64x16 surface wave animation and its offset from the water's position. It picks one of five
 * orderings of frames 0 to 2 at random and loops them at 6 fps, so neighbouring columns run out of
 * step.
 */
package branerio.jungleadvancture.actors;

import branerio.jungleadvancture.engine.FrameAnimation;
import branerio.jungleadvancture.screens.JungleGame;

// class for wave animations
class WaveColumn {
    // offset from the water's centre
    public float x;
    public float y;
    public FrameAnimation wave;

    public WaveColumn() {
        wave = new FrameAnimation(JungleGame.atlas.findRegion("water_surface"), 64, 16);
        int[] ids;
        ids = new int[]{0, 1, 2};
        // r is 0 to 4, and each value matches one branch below. The starting ids equal the r == 0
        // order.
        int r = (int) (5 * Math.random());
        if (r == 0) {
            ids = new int[]{0, 1, 2};
        }
        if (r == 1) {
            ids = new int[]{1, 2, 0};
        }
        if (r == 2) {
            ids = new int[]{2, 1, 0};
        }
        if (r == 3) {
            ids = new int[]{0, 2, 1};
        }
        if (r == 4) {
            ids = new int[]{1, 0, 2};
        }
        wave.setFps(6);
        wave.playFrames(ids, true);

    }
}
