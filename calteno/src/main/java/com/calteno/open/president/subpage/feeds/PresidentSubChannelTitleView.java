/*
 * Sub-page channel title view that reuses the president channel title view with its own background
 * drawable. Its tab bar factory method builds a PresidentChannelScrollableTabBar rather than the
 * sub-channel bar in this package, and registers this view as the configuration-change observer.
 */
package com.calteno.open.president.subpage.feeds;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.title.ChannelScrollableTabBar;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.president.feeds.PresidentChannelScrollableTabBar;
import com.calteno.open.president.feeds.PresidentChannelTitleView;

import java.util.List;

import unnamed.DrawableIds2;

public class PresidentSubChannelTitleView extends PresidentChannelTitleView {

    public PresidentSubChannelTitleView(@NonNull Context context, @Nullable IObserver onConfigureChange) {
        super(context, onConfigureChange);
        setBackgroundResource(DrawableIds2.president_subpage_channeltitle_bg);
    }

    @Override
    public ChannelScrollableTabBar onCreateScrollableTabBar(@NonNull Context context,
                                                            List<ChannelItem> channelItems,
                                                            @NonNull IChannelTitleViewFactory titleViewFactory) {
        // Passing PresidentSubChannelTitleView.this as the IObserver argument requires this view
        // to be an IObserver through its parent. titleViewFactory is handed on unchanged.
        return new PresidentChannelScrollableTabBar(context, channelItems, PresidentSubChannelTitleView.this,
                titleViewFactory);
    }
}
