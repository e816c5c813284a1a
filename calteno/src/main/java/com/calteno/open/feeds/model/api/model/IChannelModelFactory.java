/*
 * Builds one ChannelModel for a given ChannelType from the network API it is handed; arguments and
 * result are all non-null, so an implementation must not return null.
 */
package com.calteno.open.feeds.model.api.model;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;

public interface IChannelModelFactory {
    /**
     * 创建一个ChannelModel
     * @param channelType 当前的频道
     * @param network 可以根据频道的不同而使用不同的network，也可以共用一个
     * @return ChannelModel
     */
    @NonNull
    ChannelModel createChannelModel(@NonNull ChannelType channelType, @NonNull IFeedsNetWorkApi network);
}
