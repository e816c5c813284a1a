package com.calteno.open.scanner.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan ray: a line that sweeps down over the finder frame while the camera scans.
 */
public class ScanRayView extends View {
    private final Paint paint = new Paint();
    private ScaleFinderView finderView;
    private ValueAnimator animator;
    private float position;

    public ScanRayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4f);
    }

    public void setFinderView(ScaleFinderView finderView) {
        this.finderView = finderView;
    }

    public void startScaleAnimation() {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View frame = finderView != null ? finderView : this;
        float y = frame.getHeight() * position;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }
}
