/*
 * Stores refresh times for channels and sub-channels, and maps a sub-channel id to its channel id.
 */
package com.calteno.open.feeds.model.innermodel.channel;

public interface IChannelModelService {

    void saveChannelRefreshTime(long channelId, long systemTime);

    void saveSubChannelRefreshTime(long channelId, long subId, long systemTime);

    long getChannelIdWithSubChannelId(long subChannelId);
}
