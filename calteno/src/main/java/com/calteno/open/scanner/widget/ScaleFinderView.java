package com.calteno.open.scanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The finder frame of the scan page. Pinching over it zooms the camera, a double tap zooms in one step, and a
 * double tap after that reverts the zoom.
 */
public class ScaleFinderView extends View {

    public interface OnZoomOperatedListener {
        void onZoomReverted();
        void setZoom(float zoom);
        void startContinuousZoom(float zoom);
    }

    private static final float DOUBLE_TAP_ZOOM = 50f;

    private OnZoomOperatedListener listener;
    private float zoom;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public ScaleFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(0f, Math.min(100f, zoom + (detector.getScaleFactor() - 1f) * 100f));
                if (listener != null) listener.setZoom(zoom);
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener == null) return true;
                if (zoom > 0f) {
                    zoom = 0f;
                    listener.onZoomReverted();
                } else {
                    zoom = DOUBLE_TAP_ZOOM;
                    listener.startContinuousZoom(zoom);
                }
                return true;
            }
        });
    }

    public void setOnZoomOperatedListener(OnZoomOperatedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }
}
