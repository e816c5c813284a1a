package com.calteno.open.feedsimpl.channel.pager;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.foundation.utils.event.IObserver;

/**
 * Description: CChannelPagerItemView的header extension，例如配置header view，处理header view的各种回调，比如onLayout、onListScroll等
 */
public interface IChannelPagerItemHeaderExtension {

    /**
     * 初始化
     */
    void init(@NonNull Context context, @NonNull CChannelPagerItemView container,
              @NonNull ChannelItem channelItem, @NonNull IObserver showMarkObserver);

    /**
     * 判断头部是否显示
     */
    boolean isShown();

    /**
     * 设置顶部bar部分的高度
     */
    void setTopBarHeight(int topBarHeight);

    /**
     * 获取头部View未收起时原本的底边Y坐标值
     */
    int getHeaderViewOriginalBottom();

    /**
     * 列表滚动时回调
     */
    void onListScroll(int dy);

    /**
     * 列表第一个Item不可见时回调
     */
    void onListFirstItemInvisible();

    /**
     * 布局完成
     */
    void onLayout(boolean changed, int l, int t, int r, int b);

    /**
     * 判断touch事件优先级，是header抢占事件，还是feeds原列表获取
     */
    boolean determineTouchEventPriority(MotionEvent ev, int touchSlop, int headerViewOriginalBottom);

    /**
     * 栏目切换
     */
    void onChannelItemChanged(@NonNull ChannelItem channelItem);

    /**
     * 资源释放
     */
    void onRelease();

}
