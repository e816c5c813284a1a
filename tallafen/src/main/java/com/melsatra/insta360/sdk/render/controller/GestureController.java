package com.melsatra.insta360.sdk.render.controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import org.rajawali3d.ATransformable3D;
import org.rajawali3d.cameras.Camera;

/**
 * Turns the held objects by dragging: a horizontal drag turns them about the vertical axis, a
 * vertical drag about the horizontal one, each only while allowed. A drag across the whole view
 * turns by the camera's field of view. The gesture listener hears every gesture first.
 */
public class GestureController extends PanoramaController {
    private final Camera camera;
    private final GestureDetector detector;
    private GestureDetector.OnGestureListener onGestureListener;
    private boolean horizontalEnabled = true;
    private boolean verticalEnabled = true;
    private double yaw;
    private double pitch;
    private final float viewWidth;

    public GestureController(Context context, Camera camera) {
        this.camera = camera;
        this.viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (onGestureListener != null) {
                    onGestureListener.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onGestureListener != null && onGestureListener.onSingleTapUp(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (onGestureListener != null) {
                    onGestureListener.onScroll(e1, e2, distanceX, distanceY);
                }
                turn(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return onGestureListener != null && onGestureListener.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onGestureListener != null) {
                    onGestureListener.onLongPress(e);
                }
            }

            @Override
            public void onShowPress(MotionEvent e) {
                if (onGestureListener != null) {
                    onGestureListener.onShowPress(e);
                }
            }
        });
    }

    public void setOnGestureListener(GestureDetector.OnGestureListener onGestureListener) {
        this.onGestureListener = onGestureListener;
    }

    public void setHorizontalEnabled(boolean horizontalEnabled) {
        this.horizontalEnabled = horizontalEnabled;
    }

    public void setVerticalEnabled(boolean verticalEnabled) {
        this.verticalEnabled = verticalEnabled;
    }

    private void turn(float distanceX, float distanceY) {
        if (!enabled || getHolders() == null) {
            return;
        }
        double degreesPerPixel = camera.getFieldOfView() / viewWidth;
        if (horizontalEnabled) {
            yaw += distanceX * degreesPerPixel;
        }
        if (verticalEnabled) {
            pitch = Math.max(-90, Math.min(90, pitch + distanceY * degreesPerPixel));
        }
        for (ATransformable3D holder : getHolders()) {
            holder.setRotation(pitch, yaw, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enabled && detector.onTouchEvent(event);
    }
}
