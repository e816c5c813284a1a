package com.calteno.open.common.photoview.model.util;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Touch helpers of the photo browser.
 */
public class ViewUtils {

    /** The direction a finger moves in; NONE until it has moved past the touch slop. */
    public enum Orientation {
        NONE, TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * The direction of a move by (dx, dy): along the axis it moved most on, NONE while both are
     * within the touch slop.
     */
    public static Orientation getScrollOrientation(Context context, float dx, float dy) {
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
            return Orientation.NONE;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? Orientation.LEFT : Orientation.RIGHT;
        }
        return dy < 0 ? Orientation.TOP : Orientation.BOTTOM;
    }
}
