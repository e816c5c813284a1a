/*
 * Contract for one page in a channel pager. It adds channel setup, refresh triggers, tab
 * lifecycle, empty and error states and scroll-to-top to command processing and scrollable-tab
 * behavior. AbsPagerItemView implements it, routes tab enter, exit, pause and resume into
 * processCommand, and reports -1 channel ids before initByChannelItem.
 */
package com.calteno.open.feeds.ui.base.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.foundation.utils.event.IProcessor;

public interface IPagerItemView extends IProcessor, IScrollableTabItem {

    void autoPull(ChannelRefreshType refreshType, int bottomRefreshedTopPosition);

    void delayToManualPull();

    void destroyTabView();

    long getChannelId();

    long getCurrentChannelId();

    /**
     * 列表内的所有数据刷新
     */
    @Deprecated
    void onRefreshList();

    /**
     * The item must not be null. The base implementation stores it and updates the page tracker.
     */
    void initByChannelItem(@NonNull ChannelItem item);

    /**
     * 设置参数
     */
    @Deprecated
    void setBundleExtra(Bundle bundle);

    void netErrorRetry();

    /**
     * The item must not be null; the base class does nothing here.
     */
    void onChannelAttributesChanged(@NonNull ChannelItem item);

    void onClickBottomToRefresh();

    void onClickBottomToScrollTop();

    /**
     * 进入Tab
     */
    void onEnterTab(boolean resumeRefresh);

    /**
     * 退出（切换）Tab
     */
    void onExitTab(boolean bottomReachedTopPosition);

    void onFeedsContentNotExpired();

    void onFirstShown();

    /**
     * PAGER被拖动切换
     */
    void onGoingToVisibleByDragged();

    void onNestedScroll(int scollY, int scrolledToTopY);

    void onThemeChanged();

    void switchToNormalIfEmpty();

    void switchToErrorIfEmpty();

    void switchToEmpty();

    /**
     * 滚动到列表顶部
     */
    void scrollToTop();

    void onTabResume();

    void onTabPause();

    /**
     * The item must not be null; the base class does nothing unless handled through its dispatch
     * handler.
     */
    void setChannelItemAndUpdateView(@NonNull ChannelItem channelItem);

    /**
     * onTabIndexUpdated in the base class also ends here, and it keeps only the new index.
     */
    void setTabIndex(int index);
}
