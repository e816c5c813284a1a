/*
 * Declares the lifecycle callbacks a channel tab receives from its host. Unlike ExactTabListenter,
 * it delivers the whole InfoFlowResponse when article data arrives, uses pause and resume in place
 * of foreground and background, and has no screen-size or content-change callbacks.
 */
package com.calteno.open.feedsimpl.channel.videochannel;

import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;

import unnamed.RecyclableBundle;

/**
 * 业务侧与framework交互的生命周期接口.
 */
public interface TabLifecycleListenter {
    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onArticleDataResponse(@NonNull InfoFlowResponse response);

    void onEnterTab();

    void onExitTab();

    void onTabPause();

    void onTabResume();

    /**
     * 处理来自framework和其它业务模块的回调
     */
    boolean handleEvent(int eventID, RecyclableBundle args, RecyclableBundle ext);

    void onDestroy();

    void onScrollStateChanged(@NonNull AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem,
                  int visibleItemCount, int totalItemCount);
}
