/*
 * Callbacks for header show and hide animations: each start gets the duration, each end says
 * whether it was canceled.
 */
package com.calteno.open.feedsimpl.channel.pager;

public interface IChannelPagerItemHeaderAnimListener {

    /**
     * 执行显示header动画
     */
    void onShowHeaderAnimStart(long duration);

    /**
     * 显示header动画结束
     */
    void onShowHeaderAnimEnd(boolean isCanceled);

    /**
     * 执行隐藏header动画
     */
    void onHideHeaderAnimStart(long duration);

    /**
     * 隐藏header动画结束
     */
    void onHideHeaderAnimEnd(boolean isCanceled);
}
