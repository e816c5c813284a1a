package com.calteno.open.feedsimpl.channel.ui.card.video;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.FeedItemWrapper;

/**
 * 支持高亮状态的卡片接口定义
 */
public interface IHighlightStateCard {
    /// 获取卡片 UI 内容绑定数据
    @Nullable
    FeedItemWrapper getAbstractCardData();

    /// 卡片处于高亮状态？
    boolean isHighlight();

    /**
     * 卡片高亮状态事件回调
     *
     * @param state 状态id  {@link IHighlightStateCard.State#NORMAL} , {@link IHighlightStateCard.State#HIGHLIGHT}, {@link IHighlightStateCard.State#RESET}
     * @param byUser 是否是用户主动响应
     */
    void onStateChanged(@State int state, boolean byUser);

    /// 卡片是否开启了高亮状态管理？
    boolean isHighlightEnable(boolean needReport);

    /// 尝试触发卡片高亮状态下的自动播放
    void tryTriggerHighlightCardAutoPlay();

    // 卡片高亮状态
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({State.NORMAL, State.HIGHLIGHT, State.RESET})
    @interface State {
        // Default state. Retention is SOURCE, so @State is only checked by lint, and any int still
        // compiles and runs.
        int NORMAL = 0;
        /// 高亮状态
        int HIGHLIGHT = 1;
        /// 重置状态
        int RESET = 2;
    }
}
