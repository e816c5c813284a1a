package com.calteno.open.framework.ui.gesture;

/** The gesture a touch layer is in. */
public enum GestureState {
    NONE,
    SINGLE_TAP,
    DOUBLE_TAP,
    LONG_PRESS
}
