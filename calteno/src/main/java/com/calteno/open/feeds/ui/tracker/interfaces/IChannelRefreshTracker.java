package com.calteno.open.feeds.ui.tracker.interfaces;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

/**
 * refreshType is a plain int. FeedsRefreshType lists the refresh codes used in the feeds UI.
 */
public interface IChannelRefreshTracker extends IFeedsTracker {
    /**
     * @param channelType type
     * @param channelItem selected channel item
     * @param refreshType refresh type
     * @param autoRefresh auto refresh or not
     */
    void trackRefresh(ChannelType channelType, ChannelItem channelItem, int refreshType, boolean autoRefresh);
}
