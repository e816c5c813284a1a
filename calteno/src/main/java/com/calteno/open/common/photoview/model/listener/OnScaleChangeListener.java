/*
 * Callback for pinch scaling that passes the scale factor and the focus point.
 */
package com.calteno.open.common.photoview.model.listener;

/**
 * 监听用户双指缩放的变化
 */

public interface OnScaleChangeListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
