/*
 * Registered through AutoService as an IFeedsChannelRefProxyService provider, this class wraps a
 * channel and its article model into a ChannelPositionIndex, and does so for a single channel type
 * only.
 */
package com.calteno.open.president.feeds;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.service.module.services.feeds.IFeedsChannelRefProxyService;

import unnamed.ChannelPositionIndex;
import unnamed.ChannelArticleModel;

@AutoService({
        IFeedsChannelRefProxyService.class
})
public class PresidentFeedsChannelRefProxyServiceImpl implements IFeedsChannelRefProxyService {
    private static transient IpChange $ipChange;

    @Nullable
    @Override
    public Object createChannelRef(Object channelInfo, long channelId, boolean firstScreen, Object channelArticle) {
        if (AndroidInstantRuntime.support($ipChange, "26672")) {
            return $ipChange.ipc$dispatch("26672", new Object[]{this, channelInfo, channelId, firstScreen, channelArticle});
        }
        // Both instanceof checks fail on null, so null or mistyped arguments return null. Any
        // channel whose type is not the learning calendar type also returns null. Otherwise
        // channelId and firstScreen are passed through unchanged.
        if (channelInfo instanceof ChannelItem && channelArticle instanceof ChannelArticleModel) {
            if (((ChannelItem) channelInfo).channelType == ChannelItemType.PRESIDENT_LEARNING_CALENDAR.type) {
                return new ChannelPositionIndex((ChannelItem) channelInfo, channelId, firstScreen, (ChannelArticleModel) channelArticle);
            }
        }
        return null;
    }
}
