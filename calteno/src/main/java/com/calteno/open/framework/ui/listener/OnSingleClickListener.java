package com.calteno.open.framework.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 解决快速点击重复响应的问题
 */
public interface OnSingleClickListener extends View.OnClickListener {

    /**
     * 最小的点击间隔
     */
    long MIN_CLICK_INTERVAL = 500;

    /**
     * 单击的响应事件
     */
    void onSingleClick(View v);

    /**
     * 上次传给 onSingleClick 的点击时间
     */
    long[] LAST_CLICK_TIME = {-MIN_CLICK_INTERVAL};

    /**
     * Passes a click on to onSingleClick unless the last one passed on was less than
     * MIN_CLICK_INTERVAL ago.
     */
    @Override
    default void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - LAST_CLICK_TIME[0] >= MIN_CLICK_INTERVAL) {
            LAST_CLICK_TIME[0] = now;
            onSingleClick(v);
        }
    }
}
