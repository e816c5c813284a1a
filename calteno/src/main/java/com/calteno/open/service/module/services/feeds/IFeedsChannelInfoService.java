/*
 * Contract checking whether a channel ID matches a hard-coded channel name.
 */
package com.calteno.open.service.module.services.feeds;

public interface IFeedsChannelInfoService {

    boolean matchHardCodeChannelIdByChannelName(@FeedsHardCodeChannelName String channelName, long channelId);
}
