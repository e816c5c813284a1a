/*
 * Lets the channel pager ask how many view types exist, which type the channel at a position uses,
 * and create the item view for a tab index.
 */
package com.calteno.open.feeds.ui.biz.pager;

import android.content.Context;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ChannelInitConfig;

public interface IChannelPagerFactory {

    int getViewTypeCount();

    int getViewType(int position, ChannelItem item);

    IPagerItemView createPagerItem(Context context, int tabIndex, ChannelInitConfig config, IObserver observer);
}
