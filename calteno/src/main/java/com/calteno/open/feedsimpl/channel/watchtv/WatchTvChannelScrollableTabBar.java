/*
 * Provides the scrollable tab bar for the watch-TV channel. It builds each tab as a
 * WatchTvChannelTitleItemView instead of the parent's item view, then applies the usual setup to
 * it: reset with the tab data and index, the bar itself set as the click listener, and the
 * configuration for that index.
 */
package com.calteno.open.feedsimpl.channel.watchtv;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.feeds.ui.framework.tab.ITabViewFactory;
import com.calteno.open.feeds.ui.framework.tab.ScrollableTabBar;
import com.calteno.open.feedsimpl.channel.widget.title.CChannelScrollableTabBar;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

/**
 * watchtv channel scrollable tab bar。 和channel tab bar 差别在：
 * 使用特殊的WatchTvChannelTitleItemView
 */
public class WatchTvChannelScrollableTabBar extends CChannelScrollableTabBar {
    private static transient IpChange $ipChange;

    public WatchTvChannelScrollableTabBar(
            @NonNull Context context,
            List<ChannelItem> tabs,
            IObserver observer,
            @NonNull ITabViewFactory viewFactory) {
        super(context, tabs, observer, viewFactory);
    }

    @Override
    public AbstractTabView createTabView(ScrollableTabBar.TabData data, int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49151")) {
            return (AbstractTabView) change.ipc$dispatch("49151", new Object[]{this, data, index});
        }
        // A null TabData yields a null tab view, and none of the setup steps run.
        WatchTvChannelTitleItemView tabView = null;
        if (data != null) {
            tabView = new WatchTvChannelTitleItemView(getContext());
            // The tab is reset with its data and index before configTabView runs for the same
            // index.
            resetTabView(tabView, data, index);
            // The bar handles the clicks for every tab it creates.
            tabView.setOnClickListener(this);
            configTabView(tabView, index);
        }
        return tabView;
    }
}
