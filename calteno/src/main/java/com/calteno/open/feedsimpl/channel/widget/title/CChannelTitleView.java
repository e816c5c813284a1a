/*
 * Channel title view that replaces the default scrollable tab bar with CChannelScrollableTabBar.
 * It passes itself as that bar's observer and, after the superclass has set up the tab bar, turns
 * off the bar's cursor drawing. The superclass calls onCreateScrollableTabBar to get the bar, and
 * initChannelTabBar then adjusts it.
 */
package com.calteno.open.feedsimpl.channel.widget.title;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.title.ChannelScrollableTabBar;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

public class CChannelTitleView extends ChannelTitleView {
    private static transient IpChange $ipChange;

    public CChannelTitleView(Context context, IObserver observer,
                             @NonNull IChannelTitleViewFactory factory) {
        super(context, observer, factory);
    }

    /**
     * Runs after the superclass setup, so the flag applies to the bar the superclass leaves in
     * mChannelTabBar.
     */
    @Override
    public void initChannelTabBar(@NonNull Context context, List<ChannelItem> channelList, int subChId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49998")) {
            ipChange.ipc$dispatch("49998", new Object[]{this, context, channelList, Integer.valueOf(subChId)});
            return;
        }
        super.initChannelTabBar(context, channelList, subChId);
        this.mChannelTabBar.setNeedDrawCursor(false);
    }

    /**
     * No click interceptor is installed here, so the returned bar starts with the default click
     * handling.
     */
    @Override
    public ChannelScrollableTabBar onCreateScrollableTabBar(@NonNull Context context, List<ChannelItem> channelList, @NonNull IChannelTitleViewFactory factory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49999")) {
            return (ChannelScrollableTabBar) ipChange.ipc$dispatch("49999", new Object[]{this, context, channelList, factory});
        }
        return new CChannelScrollableTabBar(context, channelList, this, factory);
    }
}
