package com.calteno.open.common.adapter.view.page.browser;

/** 网络错误状态的处理接口.
 */
public interface IBrowserNetworkError {
    /** 返回按钮点击的事件. */
    void onBack();

    /** 重新加载数据的事件. */
    void onReloadPhoto();

    /** 点击了加载失败的区域. */
    void onTap();
}
