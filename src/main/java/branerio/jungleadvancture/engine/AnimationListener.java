/*
 * FrameAnimation calls onAnimationEnd before that tick's onFrame, and onFrame keeps firing after
 * the end.
 */
package branerio.jungleadvancture.engine;

/**
 * Told of a FrameAnimation's progress: the shown frame on every tick, and the end of a sequence
 * that does not loop.
 */
public interface AnimationListener {

    void onAnimationEnd();

    void onFrame(int frame);
}
