/*
 * Moves a DotsProgressBar's highlighted dot one step in its current direction, reversing at either
 * end, then triggers a redraw.
 */
package branerio.jungleadvancture.worldsuperboy;

class DotsAnimator implements Runnable {
    final DotsProgressBar bar;

    DotsAnimator(DotsProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.activeIndex = bar.activeIndex + bar.direction;

        // With 6 dots, starting from -1, the index runs 0…5, then 4…0, then 1 again.
        if (bar.activeIndex < 0) {
            bar.activeIndex = 1;
            bar.direction = 1;
        } else if (bar.activeIndex > (bar.dotsCount - 1)) {
            // With fewer than two dots there is nowhere to bounce, so the index stays at 0.
            if ((bar.dotsCount - 2) >= 0) {
                bar.activeIndex = bar.dotsCount - 2;
                bar.direction = -1;
            } else {
                bar.activeIndex = 0;
                bar.direction = 1;
            }
        }
        bar.invalidate();
        // Reschedules itself every 300 ms until restart or the view's detach removes the callback.
        bar.handler.postDelayed(bar.animator, 300);
    }
}
