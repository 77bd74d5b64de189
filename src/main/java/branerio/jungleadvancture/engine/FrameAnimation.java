/*
 * Cuts an atlas region into equal frames and plays lists of frame numbers over time, drawing the
 * current one. act or drawFrame moves the clock on; advance steps through the list, wraps or
 * stops, and tells each AnimationListener. The array passed in is the one played, so changing it
 * later changes playback.
 */
package branerio.jungleadvancture.engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Frames cut from one atlas region, numbered row by row, played as a list of frame numbers. It is
 * drawn centred on its position, so as the child of an actor whose origin is its centre it needs
 * no offset.
 */
public class FrameAnimation extends Actor {
    private TextureRegion[] regions;
    /**
     * Together with finished being true, a fresh animation shows frame 0 and does not advance
     * until a play call.
     */
    private int[] frames = {0};
    private int index;
    private boolean loop;
    private boolean finished = true;
    private float time;
    /**
     * Seconds per frame; the default plays 12 frames a second.
     */
    private float frameTime = 1 / 12f;
    private Array<AnimationListener> listeners = new Array<AnimationListener>();

    public FrameAnimation() {
    }

    public FrameAnimation(TextureRegion region, int frameWidth, int frameHeight) {
        TextureRegion[][] grid = region.split(frameWidth, frameHeight);
        // Regions are stored row by row, so frame number = row * columns + column; with 3 columns,
        // frame 4 is row 1, column 1. split drops any partial frame at the right or bottom edge.
        regions = new TextureRegion[grid.length * grid[0].length];
        int n = 0;
        for (TextureRegion[] row : grid)
            for (TextureRegion frame : row)
                regions[n++] = frame;
        setSize(frameWidth, frameHeight);
    }

    public void playFrames(int[] frames, boolean loop) {
        this.frames = frames;
        this.loop = loop;
        index = 0;
        time = 0;
        finished = false;
    }

    /**
     * Plays the frames from first to last, both included.
     */
    public void play(int first, int last, boolean loop) {
        // play(2, 4, ...) plays 2, 3, 4; a last below first gives a negative array size and
        // throws.
        int[] range = new int[last - first + 1];
        for (int i = 0; i < range.length; i++)
            range[i] = first + i;
        playFrames(range, loop);
    }

    /**
     * Holds one frame; a held frame never reports an end.
     */
    public void setFrame(int frame) {
        playFrames(new int[] {frame}, false);
        // Set after playFrames, which clears it, so advance neither steps nor reports an end for
        // the held frame.
        finished = true;
    }

    public int getFrame() {
        return frames[index];
    }

    public TextureRegion getFrame(int frame) {
        return regions[frame];
    }

    public void setFps(int fps) {
        // Zero fps gives an infinite frame time, which holds the current frame.
        frameTime = 1f / fps;
    }

    /**
     * Adds a listener; earlier ones stay.
     */
    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        advance(delta);
    }

    private void advance(float delta) {
        time += delta;
        // A large delta steps several frames at once and the remainder carries over: at 12 fps a
        // delta of 0.2 steps twice and keeps about 0.033.
        while (!finished && time >= frameTime) {
            time -= frameTime;
            if (index < frames.length - 1) {
                index++;
            } else if (loop) {
                index = 0;
            } else {
                // The animation stays on its last frame, and the flag ends the loop, so the end is
                // reported once per play.
                finished = true;
                for (AnimationListener listener : listeners)
                    listener.onAnimationEnd();
            }
        }
        // Runs on every tick, after any end report, and also once finished.
        for (AnimationListener listener : listeners)
            listener.onFrame(getFrame());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float w = getWidth(), h = getHeight();
        // The origin is the frame's centre, so scale and rotation turn about x,y, which is the
        // centre.
        batch.draw(regions[getFrame()], getX() - w / 2, getY() - h / 2, w / 2, h / 2, w, h,
                getScaleX(), getScaleY(), getRotation());
    }

    /**
     * Advances by delta and draws, for an animation kept outside the scene.
     */
    public void drawFrame(Batch batch, float delta) {
        advance(delta);
        // Full parent alpha, as no parent is drawing it.
        draw(batch, 1);
    }
}
