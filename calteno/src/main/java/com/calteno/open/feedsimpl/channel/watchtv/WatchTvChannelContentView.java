/*
 * Specialises CChannelContentView for the watch-TV page. It leaves out the divider view and sizes
 * the title bar to full width at the infoflow_watchtvchannel_bar_height dimension.
 * WatchTvChannelFragment reports the same dimension as its header bar height.
 */
package com.calteno.open.feedsimpl.channel.watchtv;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feedsimpl.channel.widget.CChannelContentView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.ResHelper;

/**
 * watchtv content View。 本页面没有分割线。
 */
public class WatchTvChannelContentView extends CChannelContentView {
    private static transient IpChange $ipChange;

    public WatchTvChannelContentView(
            @NonNull Context context,
            IObserver observer,
            @NonNull IChannelTitleViewFactory viewFactory) {
        super(context, observer, viewFactory);
    }

    @Override
    @Nullable
    public View createDividerView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49063")) {
            return (View) change.ipc$dispatch("49063", new Object[]{this});
        }
        // Returning null means the parent content view gets no divider to add.
        return null;
    }

    @Override
    @NonNull
    public LinearLayout.LayoutParams getChannelTitleViewLayoutParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49064")) {
            return (LinearLayout.LayoutParams) change.ipc$dispatch("49064", new Object[]{this});
        }
        // The title bar uses the full parent width and a fixed height taken from the dimension
        // resource, converted to int pixels by ResHelper.
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(DimenResIds.infoflow_watchtvchannel_bar_height)
        );
    }
}
