/*
 * Turns touches on a camera preview into camera control: a short tap sets a focus point and draws
 * a focus marker, and a two-finger pinch steps the camera zoom. onTouchEvent runs a small state
 * machine in mode. DOWN records the start point and enters DRAG, and a second finger placed far
 * enough away stores the start spacing and enters ZOOM. MOVE in ZOOM adjusts the zoom, and a
 * lifting finger returns to NONE. addOverCameraView has to run before a tap reaches the focus
 * handling, because that path draws on the overlay it creates.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.LiveEngineManager;

public class LiveZoomFrameLayout extends FrameLayout {
    public LiveZoomFrameLayout(@NonNull Context context) {
        super(context);
    }

    public LiveZoomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveZoomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    /**
     * 手指点击事件
     */
    public int mode = NONE;

    /**
     * Midpoint of the first two fingers, set when a pinch starts.
     */
    public PointF mid = new PointF();
    private boolean canPointFocus = true;

    /**
     * 获取两手指中心点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Finger spacing in pixels at the start of a pinch. Every MOVE compares against this value,
     * not against the spacing of the previous MOVE.
     */
    private double oldDist;
    private double currentScale = 1d;
    private OverCameraView mOverCameraView;

    /**
     * 添加第二层View，用于实现增加聚焦光圈
     */
    public void addOverCameraView() {
        mOverCameraView = new OverCameraView(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mOverCameraView, lp);
    }

    public float fromX = 0f, fromY = 0f;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                fromX = event.getX();
                fromY = event.getY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // A pinch that starts with the fingers 10 px apart or less keeps mode at DRAG, so
                // the MOVE events that follow do not zoom.
                if (oldDist > 10f) {
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // handled the same way as ACTION_UP
            case MotionEvent.ACTION_UP:
                mode = NONE;
                float toX = event.getX();
                float toY = event.getY();
                // A lift within 3 px of the DOWN point on both axes counts as a tap. For example,
                // down at (100,100) and up at (102,101) focuses at (102,101), while up at
                // (104,100) does not. Returning false here is the only path that reports the event
                // as unconsumed.
                if (Math.abs(toX - fromX) < 3 && Math.abs(toY - fromY) < 3) {
                    performClick();
                    if (canPointFocus) {
                        LiveEngineManager.getInstance().setFocusPoint(toX, toY);
                        mOverCameraView.setTouchFoucusRect(toX, toY);
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM) {
                    // The level is re-read from the engine on every MOVE, so each step builds on
                    // the engine's current value.
                    currentScale = LiveEngineManager.getInstance().getZoomLevel();
                    double newDist = spacing(event);
                    if (newDist > 10f) {
                        // Zoom moves by a fixed 0.02 per MOVE, not by the spacing ratio. Fingers
                        // wider apart than at pinch start add 0.02; equal or narrower spacing
                        // subtracts it. For example, level 1.50 with spacing 300 against a start
                        // of 200 gives 1.52. The result is then clamped to the range 1 to 3.
                        float scale = (float) ((newDist / oldDist > 1 ? 0.02f : -0.02f) + currentScale);
                        if (scale > 3) {
                            scale = 3;
                        }
                        if (scale < 1) {
                            scale = 1;
                        }
                        LiveEngineManager.getInstance().setCameraZoom(scale);
                    }
                }
                break;
        }
        return true;
    }

    public void setCameraCanPointFocus(boolean b) {
        canPointFocus = b;
    }


    /**
     * 计算两个手指之间的距离
     */
    private double spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

}
