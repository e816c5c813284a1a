/*
 * Tracker contract for channel edit events: edit toggles, selecting or unselecting a channel, and
 * selection changes given either as old and new lists or as a single long.
 */
package com.calteno.open.feeds.ui.tracker.interfaces;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

import java.util.List;

public interface IChannelEditTracker extends IFeedsTracker {
    void trackEditClick(boolean isEdit, boolean fromBack);

    void trackSelectedClick(boolean isQuit, ChannelItem channelItem);

    void trackUnselectClick(ChannelItem channelItem);

    void trackSelectionChanged(List<ChannelItem> oldSelection, List<ChannelItem> newSelection);

    void trackSelectionChanged(long nearestChannelViewPagerItem);
}
