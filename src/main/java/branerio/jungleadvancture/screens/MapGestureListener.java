/*
 * Turns touch gestures on a PagerGroup into carousel movement by writing that group's shared
 * fields directly. Touch-down marks a drag in progress, notifies the page listener and remembers
 * the pressed actor. Pan then shifts the scroll offset, touch-up ends the drag, and a fast enough
 * fling asks PagerGroup to snap to a page.
 */
package branerio.jungleadvancture.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class MapGestureListener extends ActorGestureListener {

    final PagerGroup carousel;

    MapGestureListener(PagerGroup carousel) {
        this.carousel = carousel;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        carousel.dragging = true;
        carousel.settled = false;
        if (carousel.pageListener != null) {
            carousel.pageListener.onChanged();
        }

        Actor target = event.getTarget();
        // getTarget is declared to return an Actor, so this check only filters out a null target.
        if (target instanceof Actor) {
            carousel.pressedActor = event.getTarget();
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        carousel.dragging = false;
        super.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // Pan moves the offset only while it lies within overscroll of either end. With 3 pages of
        // width 100 and overscroll 20, that range is -20 to 220.
        if (carousel.scrollOffset >= -carousel.overscroll
                && carousel.scrollOffset <= ((carousel.content.getChildren().size - 1) * carousel.pageWidth + carousel.overscroll)) {
            // Subtracting deltaX means a leftward drag, which has a negative deltaX, raises the
            // offset.
            carousel.scrollOffset = carousel.scrollOffset - deltaX;
            carousel.cancelPress();
        }
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        // Only flings faster than minFlingSpeed pick a page. Slower ones leave the offset where
        // pan put it.
        if (Math.abs(velocityX) > carousel.minFlingSpeed) {
            if (velocityX > 0) {
                // A positive velocity passes currentPage minus 2 and a negative one passes
                // currentPage, so with currentPage 3 these requests are for 1 and 3.
                PagerGroup.requestSnap(carousel, carousel.currentPage - 2);
            } else {
                PagerGroup.requestSnap(carousel, carousel.currentPage);
            }
        }
        // Every fling, fast or slow, cancels the pending press.
        carousel.cancelPress();
    }
}
