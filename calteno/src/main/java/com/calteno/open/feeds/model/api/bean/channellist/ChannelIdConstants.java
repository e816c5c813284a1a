/*
 * Shared channel constants; note that the invalid id and the default id are both -1.
 */
package com.calteno.open.feeds.model.api.bean.channellist;

/**
 * 常用频道ID定义
 */
public interface ChannelIdConstants {

    long CHANNEL_INVALID_ID = -1;

    int CHANNEL_INVALID_TYPE = -1;

    //全局默认频道ID定义
    long CHANNEL_DEFAULT_ID = -1;

    //春节频道ID
    long CHANNEL_SPRING_FESTIVAL_ID = 2019;
}
