/*
 * Parameterless callback contract: one void method and no payload.
 */
package com.calteno.open.framework.ui.widget.pickerview.wheelview.listener;

/**
 * 滚动监听
 */
public interface OnWheelViewScrollListener {
    void onWheelViewScroll();
}
