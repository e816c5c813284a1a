/*
 * Creates ChannelRefProxy instances bound to a channel as strong or weak references, and cleans or
 * recycles cached data for a channel id.
 */
package com.calteno.open.feeds.model.innermodel.article;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

public interface IChannelRef {

    ChannelRefProxy createChannelRef(ChannelItem channelItem, long channelId, boolean isStrongRef);

    void cleanData(long channelId);

    void recycleData(long cmsChannelId);
}
