package com.calteno.open.feedsimpl.channel.ui.card.slide;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ArticleItem;

/**
 * 滑动卡片子项组件
 */
public interface ISlideItemWidget {
    /**
     * 绑定数据
     * @param itemId id
     * @param index widget 在内部list集合中的位置
     * @param data 数据
     */
    void bind(long itemId, int index, @NonNull ArticleItem data);

    /**
     * 返回widget的数据
     */
    @NonNull
    ArticleItem getData();

    /**
     * 可被添加进外部组件的实体
     */
    View getView();

    /**
     * 初始化
     */
    void init(@Nullable IObserver observer);

    /**
     * 渲染
     */
    void render();

    /**
     * 设置组件内部位置
     */
    void setPosition(int position);

    /**
     * 标签切换
     */
    void setTabId(int tabId);

    /**
     * 解绑
     */
    void unbind();
}
