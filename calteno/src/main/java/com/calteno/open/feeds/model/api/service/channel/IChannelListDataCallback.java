package com.calteno.open.feeds.model.api.service.channel;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

import java.util.List;

/**
 * Receives a channel type's channel list, or the error of its request.
 */
public interface IChannelListDataCallback {

    void onChannelListData(boolean updateChannel, List<ChannelItem> channelItems);

    void onChannelListRequestError(String code, String message);
}
