/*
 * Contract for a container that receives an updated channel list, which may be null.
 */
package com.calteno.open.president;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

import java.util.List;

public interface IChannelCardListWidgetContainer {

    void updateChannelList(@Nullable List<ChannelItem> channelItemList);

}
