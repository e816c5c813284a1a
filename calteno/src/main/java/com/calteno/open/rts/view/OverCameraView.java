/*
 * Shows a yellow outlined square focus marker over the image for a short time after a tap.
 * setTouchFoucusRect centres a square of side 2 × distinct on the tap point, shifts it to stay
 * within 0..maxRight and 0..maxBottom, stores it and requests a redraw. Each onDraw that paints
 * the square also reschedules disDrawRunnable, which clears the square 500 ms later and redraws.
 * The bounds come from DisplayUtils3 at construction and are read again on every configuration
 * change.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DisplayUtils3;

public class OverCameraView extends AppCompatImageView {

    private int left;
    private int right;
    private int maxRight;
    private int maxBottom;
    private int top;
    private int bottom;

    private Paint touchFocusPaint;
    private Rect touchFocusRect;

    /**
     * Half of dpToPx(50). If dpToPx(50) returns 150, distinct is 75 and the square is 150 px wide.
     */
    private int distinct; //矩形框的半边长度

    public OverCameraView(Context context) {
        this(context, null);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Kept in one field so removeCallbacks can match the same instance that postDelayed queued; a
     * new method reference on each draw would never be removed.
     */
    private final Runnable disDrawRunnable = this::disDrawTouchFocusRect;

    // 绘制对焦框
    private void drawTouchFocusRect(Canvas canvas) {
        if (touchFocusRect != null) {
            canvas.drawRect(touchFocusRect, touchFocusPaint);
            // Each draw cancels the pending hide and queues a new one, so repeated taps or redraws
            // keep the square visible until 500 ms after the last one.
            removeCallbacks(disDrawRunnable); //移除消息
            postDelayed(disDrawRunnable, 500);
        }
    }

    private void init() {
        touchFocusPaint = new Paint();
        touchFocusPaint.setColor(Color.YELLOW);
        touchFocusPaint.setStyle(Paint.Style.STROKE);
        touchFocusPaint.setStrokeWidth(3);
        distinct = DisplayUtils3.dpToPx(50) / 2;
        initDisplayMaxValue();
    }

    private void initDisplayMaxValue() {
        // Clamping limits; re-read on configuration change so a rotation updates the limits.
        maxRight = DisplayUtils3.getResourcesWidth();
        maxBottom = DisplayUtils3.getResourcesHeight();
    }

    public void disDrawTouchFocusRect() {
        touchFocusRect = null;
        postInvalidate();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initDisplayMaxValue();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        drawTouchFocusRect(canvas);
        super.onDraw(canvas);
    }

    /**
     * Example with distinct 75 and a tap at (30, 400): left is -45, so it clamps to 0 and right
     * becomes 150. The right and bottom checks run last, so they win when both sides overflow.
     */
    public void setTouchFoucusRect(float x, float y) {
        //点击后中心放到点击区域中心
        left = (int) (x - distinct);
        top = (int) (y - distinct);

        right = (int) (x + distinct);
        bottom = (int) (y + distinct);

        if (left < 0) {
            left = 0;
            right = distinct * 2;
        }
        if (top < 0) {
            top = 0;
            bottom = distinct * 2;
        }
        if (right > maxRight) {
            right = maxRight;
            left = maxRight - distinct * 2;
        }
        if (bottom > maxBottom) {
            bottom = maxBottom;
            top = maxBottom - distinct * 2;
        }
        // A new Rect replaces any earlier one; the redraw paints it and starts the 500 ms hide.
        touchFocusRect = new Rect(left, top, right, bottom);
        postInvalidate();
    }
}
