/*
 * Lets callers check, and then clear, a pending channel list update for one channel id.
 */
package com.calteno.open.feeds.ui.biz;

public interface IChannelDataBlocking {
    /**
     * 频道列表正在更新中
     */
    boolean isWaitingChannelListUpdate(int channelId);

    /**
     * 设置频道数据已更新
     */
    void setChannelListUpdated(int channelId);
}
