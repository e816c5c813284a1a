/*
 * Contract building a channel reference from a card, ID, refresh flag and data; it may return
 * null.
 */
package com.calteno.open.service.module.services.feeds;

import androidx.annotation.Nullable;

public interface IFeedsChannelRefProxyService {

    @Nullable
    Object createChannelRef(Object channelCard, long channelId, boolean isPullRefresh, Object data);
}
