/*
 * Declares the callbacks a channel tab implementation receives from its host: window attach and
 * detach, article data arrival (carrying only the request's ChannelMethodType), tab entry and
 * exit, foreground and background, screen-size and content changes, scroll events, generic events
 * and destruction.
 */
package com.calteno.open.feedsimpl.channel.videochannel;

import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.network.framework.NetConstDef;

import unnamed.RecyclableBundle;

/**
 * 业务侧与framework交互的生命周期接口.
 */
public interface ExactTabListenter {
    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onArticleDataResponse(@NonNull NetConstDef.ChannelMethodType method);

    void onEnterTab();

    void onExitTab();

    void onTabForeGround();

    void onTabBackGround();

    void onSmallestScreenSize();

    void onTabContentChanged();

    /**
     * 处理来自framework和其它业务模块的回调
     */
    boolean handleEvent(int eventID, RecyclableBundle args, RecyclableBundle ext);

    void onDestroy();

    void onScrollStateChanged(AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem,
                  int visibleItemCount, int totalItemCount);
}
