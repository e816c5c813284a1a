package com.calteno.open.framework.ui.gesture;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Hears the gestures on a player's touch layer; each returns whether it took the gesture. What a
 * listener leaves out is not taken.
 */
public interface GestureListener {
    default boolean onDown(@NonNull MotionEvent event) {
        return false;
    }

    default boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
        return false;
    }

    default boolean onDoubleTap(@NonNull MotionEvent event) {
        return false;
    }

    default boolean onContextClick(@NonNull MotionEvent event) {
        return false;
    }

    default boolean onLongPress(@NonNull MotionEvent event, boolean isScaleMode) {
        return false;
    }

    default boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    default boolean onLongPressScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    default void onScaleMode(boolean scaleMode) {
    }
}
