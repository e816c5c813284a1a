/*
 * Builds the tab row for CCTV channels, creating each tab as a CCTV title item so that item's text
 * sizes and selected-marker offsets apply to every tab.
 */
package com.calteno.open.feedsimpl.cctv;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.feeds.ui.framework.tab.ScrollableTabBar;
import com.calteno.open.feedsimpl.channel.widget.title.CChannelScrollableTabBar;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

public class CCTVChannelScrollableTabBar extends CChannelScrollableTabBar {


    public CCTVChannelScrollableTabBar(@NonNull Context context,
                                       List<ChannelItem> itemList, IObserver observer, @NonNull IChannelTitleViewFactory factory) {
        super(context, itemList, observer, factory);
    }

    /**
     * Returns null when tabData is null. Otherwise the new tab is filled from the data, given this
     * bar as its click listener, and then configured for its index, in that order.
     */
    @Override
    public AbstractTabView createTabView(ScrollableTabBar.TabData tabData, int index) {
        CCTVChannelTitleItemView tabView = null;
        if (tabData != null) {
            tabView = new CCTVChannelTitleItemView(getContext());
            resetTabView(tabView, tabData, index);
            tabView.setOnClickListener(this);
            configTabView(tabView, index);

        }
        return tabView;
    }

}
