package com.calteno.open.common.adapter.view.framework;

import android.view.MotionEvent;

/**
 * 支持浏览功能的TextView，需支持文字的可滚动。
 */
public interface IBrowserTextView {

    /**
     * 响应UP事件
     *
     * @param e e
     * @param touchSlop touchSlop
     */
    void onKeyUp(MotionEvent e, float touchSlop);

    /**
     * 滚动文字
     * @param e event
     * @param dy 滚动的y距离
     */
    void onScrollText(MotionEvent e, float dy);
}
