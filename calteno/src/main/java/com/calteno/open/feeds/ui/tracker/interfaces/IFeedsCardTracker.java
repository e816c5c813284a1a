/*
 * Tracker contract for card exposure, click and like events. Each takes the channel type and the
 * wrapped feed item, and all but monitorTrackCardExposure also take a String map of extra
 * arguments.
 */
package com.calteno.open.feeds.ui.tracker.interfaces;

import com.calteno.open.feeds.model.api.bean.ChannelType;

import java.util.Map;

import unnamed.FeedItemWrapper;

public interface IFeedsCardTracker extends IFeedsTracker {
    void trackCardExposure(ChannelType channelType, FeedItemWrapper feedItem, Map<String, String> args);

    void monitorTrackCardExposure(ChannelType channelType, FeedItemWrapper feedItem);

    void trackCardClick(ChannelType channelType, FeedItemWrapper feedItem, Map<String, String> args);

    void trackCardLikeClick(ChannelType channelType, FeedItemWrapper feedItem, Map<String, String> args);
}
