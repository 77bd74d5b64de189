/*
 * Custom view that draws a row of dotsCount circles, with the dot at activeIndex in black and the
 * rest in a pale fill. A Handler repeatedly runs the shared DotsAnimator, which moves activeIndex
 * back and forth and invalidates the view. restart resets the position and reposts the animator,
 * and detaching from the window removes it.
 */
package branerio.jungleadvancture.worldsuperboy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

    private int measuredHeight;

    private float dotRadius;

    private int measuredWidth;

    private Paint activePaint;

    private Paint inactivePaint;

    public DotsProgressBar(final Context context) {
        super(context);
        init(context);
    }

    public DotsProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotsProgressBar(final Context context, final AttributeSet attrs,
                           final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context ct) {
        dotRadius =8;
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#000000"));
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#F0E8D0"));
        // Field initializers, including handler and animator, run before any constructor body, so
        // restart sees both set and its -1 is not overwritten afterwards.
        restart();
    }

    /**
     * Bound to the looper of the thread that constructs the view, so the animator runs on that
     * thread.
     */
    Handler handler = new Handler();

    public void restart() {
        // Starts at -1 so the first animator run lands on dot 0.
        activeIndex = -1;
        direction = 1;
        // Removing any queued run first keeps two animator loops from running at once.
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    /**
     * Stops the animator loop once the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(animator);
        super.onDetachedFromWindow();
    }

    int activeIndex =0;
    private int dotSpacing = 7;

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Left offset that centres the row. Example: width 300 with 6 dots of radius 8 and spacing
        // 7 spans 96 + 35 = 131, giving xStart 84.5.
        float xStart = (measuredWidth - dotsCount * dotRadius * 2 - (dotsCount -1) * dotSpacing)/2;
        final float centerY = measuredHeight / 2;

        for (int i = 0; i < dotsCount; i++) {
            if (i == activeIndex) {
                canvas.drawCircle(xStart, centerY, dotRadius,
                        activePaint);
            } else {
                canvas.drawCircle(xStart, centerY, dotRadius,
                        inactivePaint);
            }
            xStart += dotRadius * 2 + dotSpacing;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The cast binds to dotRadius before doubling, so the default height is 16 plus vertical
        // padding; the width takes the spec's size in every mode.
        measuredHeight = (int) dotRadius * 2 + getPaddingBottom()
                + getPaddingTop();

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    int dotsCount =6;

    /**
     * Not redrawn here; the new count shows on the animator's next invalidate.
     */
    public void setDotsCount(final int dotsCount) {

        this.dotsCount = dotsCount;

    }

    int direction=1;
    Runnable animator = new DotsAnimator(this);
}
