/*
 * Callbacks for the top title bar: fade its alpha on list scroll, toggle its mask, and report its
 * height.
 */
package com.calteno.open.feedsimpl.channel.single;

public interface ITitleBarHandler {


    /**
     * 列表滚动时回调，以改变顶部bar的透明度
     * @param alpha 透明度
     */
    void onAlphaChanged(float alpha);

    /**
     * 设置顶部bar蒙层隐藏或显示
     */
    void setTitleBarMaskVisibility(boolean isShow);

    /**
     * 获取顶部Bar的高度
     */
    int getTitleBarHeight();
}
