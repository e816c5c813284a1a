package com.calteno.open.common.adapter.view.page.browser;

/** 断网情况下的事件处理.
 */
public interface IBrowserOffline {
    /** 返回按钮点击的事件. */
    void onBack();
}
