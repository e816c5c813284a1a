/*
 * Channel title container that builds a PresidentChannelScrollableTabBar and reports theme changes
 * as disabled. initChannelTabBar creates the bar through onCreateScrollableTabBar, applies the
 * default selection, and then adds the bar to this layout. Every method except the constructor
 * first forwards to $ipChange when a handler is registered for its id.
 */
package com.calteno.open.president.feeds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.title.ChannelScrollableTabBar;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

public class PresidentChannelTitleView extends ChannelTitleView {
    private static transient IpChange $ipChange;

    public PresidentChannelTitleView(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public boolean enableThemeChange() {
        if (AndroidInstantRuntime.support($ipChange, "26511")) {
            return (Boolean) $ipChange.ipc$dispatch("26511", new Object[]{this});
        }
        return  false;
    }

    @Override
    public void initChannelTabBar(@NonNull Context context, List<ChannelItem> channelItems, int defaultSelectedPosition) {
        if (AndroidInstantRuntime.support($ipChange, "26546")) {
            $ipChange.ipc$dispatch("26546", new Object[]{this, context, channelItems, defaultSelectedPosition});
            return;
        }
        // The bar is built through the overridable factory method. The parent's initChannelTabBar
        // is not called, so the bar is stored and added only here.
        mChannelTabBar = onCreateScrollableTabBar(context, channelItems, mTitleViewFactory);
        mChannelTabBar.setSelectedTabIndex(defaultSelectedPosition);
        // Weight 1 combined with a wrap-content size lets the bar take up the layout's leftover
        // space.
        LinearLayout.LayoutParams tabBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabBarParams.weight = 1f;
        addView(mChannelTabBar, tabBarParams);
    }

    @Override
    public ChannelScrollableTabBar onCreateScrollableTabBar(@NonNull Context context, List<ChannelItem> channelItems, @NonNull IChannelTitleViewFactory tabBarFactory) {
        if (AndroidInstantRuntime.support($ipChange, "26578")) {
            return (ChannelScrollableTabBar) $ipChange.ipc$dispatch("26578", new Object[]{this, context, channelItems, tabBarFactory});
        }
        // This view is passed as the bar's observer.
        return new PresidentChannelScrollableTabBar(context, channelItems, this, tabBarFactory);
    }
}
