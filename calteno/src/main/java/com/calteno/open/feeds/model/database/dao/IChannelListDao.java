/*
 * Declares storage operations for the channel list. They cover reading the list and replacing it
 * wholesale with clearAndBatchInsert, and updating single items or the selected sub-channel. They
 * also keep per-channel and per-sub-channel article refresh times as long values that can be read,
 * written and cleared.
 */
package com.calteno.open.feeds.model.database.dao;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

import java.util.List;

public interface IChannelListDao {

    List<ChannelItem> queryChannelList();

    void clearAndBatchInsert(@Nullable List<ChannelItem> channelList);

    void updateChannelItem(ChannelItem item);

    void updateCurrentSelectedSubChannel(ChannelItem item);

    long queryChannelArticlesRefreshTime(long channelId);

    void updateChannelArticlesRefreshTime(long channelId, long refreshTime);

    long querySubChannelArticlesRefreshTime(long channelId, long subChannelId);

    void updateSubChannelArticlesRefreshTime(long channelId, long subchannelId, long refreshTime);

    void cleanChannelArticlesRefreshTime();
}
