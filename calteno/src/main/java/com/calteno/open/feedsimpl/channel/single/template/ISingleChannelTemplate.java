/*
 * Declares the per-channel hooks a single-channel page asks about: whether a header is shown and
 * in which mode, whether tapping the title bar refreshes, how the ChannelRefProxy for a channel is
 * built, and what extra arguments go onto a page view.
 */
package com.calteno.open.feedsimpl.channel.single.template;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;

import unnamed.ChannelArticleModel;

public interface ISingleChannelTemplate {
    boolean enableHeader(@Nullable ChannelItem item);

    boolean isOverHeadMode(@Nullable ChannelItem item);

    boolean needRefreshingWhenClickTitleBar(@NonNull ChannelItem item);

    ChannelRefProxy createChannelRefProxy(ChannelType channelType, ChannelItem channelItem, long currentPageUID, boolean needPrepareDataOnCreate, ChannelArticleModel channelArticleModel, int position);

    void putExtraPageArgsIfNeed(View pageView, @Nullable ChannelItem channelItem, int bizType);
}
