package com.calteno.open.framework.ui.listener;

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
     * Still abstract here; each implementation decides when onSingleClick is called.
     */
    @Override
    void onClick(View v);
}
