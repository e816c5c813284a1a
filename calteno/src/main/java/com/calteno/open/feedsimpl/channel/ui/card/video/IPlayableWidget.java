package com.calteno.open.feedsimpl.channel.ui.card.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.FeedItem;

/**
 * 支持底层视频播放 Widget 视图的接口定义
 */
public interface IPlayableWidget {
    /**
     * 当前视频播放 Widget 视图是否包含支持播放的 FeedItem 数据
     */
    boolean hasVideo(@Nullable FeedItem item);

    /**
     * 卡片视图部分 UI 控件的显示控制
     */
    void showCardUI(boolean show);

    /**
     * 卡片是否正处于显示视频播放控件等内容
     */
    boolean isCardUIShowing();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * Playback state queries. The interface does not declare them mutually exclusive.
     */
    boolean isPreparing();

    boolean isPlaying();

    boolean isPlayCompleted();

    /**
     * 播放
     *
     * @param byUser 是否是由用户主动操作触发的
     */
    void play(boolean byUser);

    /**
     * 更新数据
     */
    void updateArticleInfo(@NonNull FeedItem article);
}
