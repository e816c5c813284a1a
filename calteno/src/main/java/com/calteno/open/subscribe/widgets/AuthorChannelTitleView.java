/*
 * Builds a channel title strip that uses AuthorChannelScrollableTabBar as its tab bar and reports
 * that it takes no part in theme changes. initChannelTabBar creates the bar through
 * onCreateScrollableTabBar and selects the tab at the given offset. It then adds the bar at a
 * fixed height of 44 dp with weight 1, so the bar takes the leftover space of this layout. The
 * view passes itself to the bar as the title observer, so tab events come back here.
 */
package com.calteno.open.subscribe.widgets;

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

import unnamed.DisplayUtils3;

public class AuthorChannelTitleView extends ChannelTitleView {
    private static transient IpChange $ipChange;

    public AuthorChannelTitleView(@NonNull Context context, IObserver titleObserver) {
        super(context, titleObserver);
    }

    @Override
    public void initChannelTabBar(@NonNull Context context, List<ChannelItem> channels, int offset) {
        if (AndroidInstantRuntime.support($ipChange, "18748")) {
            $ipChange.ipc$dispatch("18748", new Object[]{this, context, channels, offset});
        } else {
            // mTitleViewFactory is inherited and must already be set here, because it is passed on
            // as the bar's non-null factory.
            mChannelTabBar = onCreateScrollableTabBar(context, channels, mTitleViewFactory);
            // offset is a tab index; for example, 0 selects the first channel in the list.
            mChannelTabBar.setSelectedTabIndex(offset);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils3.dpToPx(44.0F));
            // Because of weight 1, the layout gives the bar its leftover space along its
            // orientation on top of the wrapped width.
            params.weight = 1;
            addView(mChannelTabBar, params);
        }

    }


    @Override
    public ChannelScrollableTabBar onCreateScrollableTabBar(@NonNull Context context, List<ChannelItem> channels, @NonNull IChannelTitleViewFactory factory) {
        if (AndroidInstantRuntime.support($ipChange, "18963")) {
            return ((ChannelScrollableTabBar) $ipChange.ipc$dispatch("18963", new Object[]{this, context, channels, factory}));
        }

        // Passing this as the IObserver sends the bar's title events back to this view.
        return new AuthorChannelScrollableTabBar(context, channels, this, factory);
    }

    @Override
    public boolean enableThemeChange() {
        if (AndroidInstantRuntime.support($ipChange, "18671")) {
            return (((Boolean) $ipChange.ipc$dispatch("18671", new Object[]{this})).booleanValue());
        }
        // Returning false opts this view out of the theme change handling; its tab colors come
        // from fixed theme resources.
        return false;
    }


}
