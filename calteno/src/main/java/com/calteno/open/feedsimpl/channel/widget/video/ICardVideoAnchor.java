/*
 * Contract for a feed card that hosts a video: it exposes the container view, its feed item and
 * context, and lets a caller check, remove and locate the attached video view.
 */
package com.calteno.open.feedsimpl.channel.widget.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.calteno.open.video.interfaces.IVideoAnchor;

import unnamed.FeedItem;

public interface ICardVideoAnchor extends IVideoAnchor {
    // 获取视频附着视图父容器
    @Nullable
    View getVideoView();

    // 获取信息体
    @Nullable
    FeedItem getArticle();

    // 是否附着视频视图
    boolean isVideoViewAttached();

    // 获取上下文
    Context getContext();

    // 移除视图
    void removeVideoView();

    // 获取当前视频视图的底部位置
    int getVideoViewBottom();
}
