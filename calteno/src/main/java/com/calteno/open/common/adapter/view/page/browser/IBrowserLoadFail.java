/*
 * Callbacks that a browser page's load-failure view raises for back, reload and tap.
 */
package com.calteno.open.common.adapter.view.page.browser;

public interface IBrowserLoadFail {

    /** 返回按钮点击的事件. */
    void onBack();

    /** 重新加载数据的事件. */
    void onReloadPhoto();

    /** 点击了加载失败的区域. */
    void onTap();
}
