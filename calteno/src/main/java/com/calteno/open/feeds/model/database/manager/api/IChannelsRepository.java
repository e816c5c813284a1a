/*
 * Repository over the channel list. Most reads and writes deliver their result through a
 * DataCallback, while readChannelListSync and mergeChannelListSync return it directly. It also
 * exposes a flag for allowing an empty channel list, updates to single channel items or the
 * selected sub-channel, and per-channel and per-sub-channel refresh times.
 */
package com.calteno.open.feeds.model.database.manager.api;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.base.proxy.DataCallback;

import java.util.List;

public interface IChannelsRepository {

    /**
     * 读取文章频道数据
     */
    void readChannelList(DataCallback<List<ChannelItem>> callback);

    /**
     * 同步读取文章频道数据
     */
    List<ChannelItem> readChannelListSync();

    /**
     * 删除原有的频道数据，写入新的频道数据
     */
    void replaceChannelList(final List<ChannelItem> list, DataCallback<List<ChannelItem>> callback);

    void mergeChannelList(final List<ChannelItem> list, final DataCallback<List<ChannelItem>> callback);

    List<ChannelItem> mergeChannelListSync(final List<ChannelItem> list);

    void saveChannelList(final List<ChannelItem> list, DataCallback<List<ChannelItem>> callback);

    /**
     * Paired with setAllowEmptyChannelList; reads the flag saying whether an empty channel list is
     * accepted.
     */
    boolean isAllowEmptyChannelList();

    void setAllowEmptyChannelList(boolean allow);

    void updateChannelItem(ChannelItem channelItem);

    void updateCurrentSelectedSubChannel(ChannelItem channelItem);

    long readChannelArticlesRefreshTime(long channelId);

    void saveChannelArticlesRefreshTime(long channelId, long refreshTime);

    long readSubChannelRefreshTime(long channelId, long subchannelId);

    void saveSubChannelRefreshTime(long channelId, long subchannelId, long refreshTime);

    /**
     * Unlike the other refresh-time methods, clearing reports completion through a callback that
     * carries no value.
     */
    void cleanChannelArticlesRefreshTime(DataCallback<Void> callback);
}
