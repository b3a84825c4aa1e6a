// Stand-in for the com.kuassivi.view progress ring widget, which no registry here serves: an
// ImageView that draws its shown progress as an arc over the image and animates the shown progress
// towards the one set.
package com.kuassivi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressProfileView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final ValueAnimator animator = new ValueAnimator();
    private float progress;
    private float shownProgress;

    public ProgressProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(0xFF, 0x40, 0x81));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /** Sets the progress, out of 100, that the next animation moves to. */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    /** Starts animating the shown progress to the one set. */
    public void a() {
        animator.setFloatValues(shownProgress, progress);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(3, 3, getWidth() - 3, getHeight() - 3);
        canvas.drawArc(bounds, -90, 360 * shownProgress / 100, false, paint);
    }
}
