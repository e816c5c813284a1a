/*
 * Gesture states, with a helper that reports a change only when the mode differs and one side is
 * SCALE.
 */
package com.alibaba.android.uc.business.bailing.widget;

/**
 * NONE：没有缩放、无长按
 * SCALE：缩放中
 * LONG_PRESS：无缩放、长按中
 */
public enum GestureMode {
    NONE, SCALE, LONG_PRESS;

    public static boolean isScaleModeChanged(GestureMode preMode, GestureMode curMode) {
        // For example, NONE to LONG_PRESS gives false, while LONG_PRESS to SCALE or SCALE to NONE
        // gives true.
        return (preMode != curMode) && (preMode == SCALE || curMode == SCALE);
    }
}
