/*
 * Provides IFeedsChannelInfoService for ServiceLoader lookup via @AutoService, answering whether a
 * channel name matches a channel id.
 */
package com.calteno.open.feedsimpl.feeds;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.feeds.FeedsHardCodeChannelName;
import com.calteno.open.service.module.services.feeds.IFeedsChannelInfoService;

import unnamed.ChannelInfoLoader;

@AutoService(IFeedsChannelInfoService.class)
public class FeedsChannelInfoServiceImpl implements IFeedsChannelInfoService {

    @Override
    public boolean matchHardCodeChannelIdByChannelName(@FeedsHardCodeChannelName String channelName, long channelId) {
        // Delegates to the ChannelInfoLoader singleton with both arguments unchanged.
        return ChannelInfoLoader.getInstance().hasChannel(channelName, channelId);
    }
}
