/*
 * Registered through AutoService as the ILocalChannelService implementation, and reports the
 * stored adcode for a feed type only when that type is the local channel's id.
 */
package com.calteno.open.feedsimpl.channel.local;

import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;
import com.calteno.open.service.module.services.feeds.ILocalChannelService;

/**
 * @Description 同城频道外部配置服务
 */
@AutoService(ILocalChannelService.class)
public class LocalChannelService implements ILocalChannelService {
    @Nullable
    @Override
    public String matchLocalChannelAdCode(long feedType) {
        ChannelItem localChannle = LocalChannelModel.getInstance().getLocalChannel();
        // Returns null when no local channel is loaded or the id differs; a match returns the
        // channel's localAdcode, which may itself be null.
        if (localChannle != null && feedType == localChannle.id) {
            return localChannle.localAdcode;
        }
        return null;
    }
}
