/*
 * Passes the context, observer and title-view factory straight to ChannelContentView and adds no
 * behaviour, so everything else comes from that superclass.
 */
package com.calteno.open.feedsimpl.channel.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.foundation.utils.event.IObserver;

public class CChannelContentView extends ChannelContentView {

    public CChannelContentView(@NonNull Context context, IObserver observer, @NonNull IChannelTitleViewFactory channelTitleViewFactory) {
        super(context, observer, channelTitleViewFactory);
    }

}
