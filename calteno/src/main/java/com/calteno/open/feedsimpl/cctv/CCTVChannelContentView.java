/*
 * Lays out a CCTV channel page, sizing the channel title bar to the full width and to the CCTV bar
 * height, and returning no divider view.
 */
package com.calteno.open.feedsimpl.cctv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feedsimpl.channel.widget.CChannelContentView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.ResHelper;

public class CCTVChannelContentView extends CChannelContentView {
    public CCTVChannelContentView(Context context, IObserver observer,
                                  IChannelTitleViewFactory titleViewFactory) {
        super(context, observer, titleViewFactory);
    }

    /**
     * Height comes from the same CCTV bar dimension that CCTVFragment reports as its header
     * height, so the title bar and the header space stay equal.
     */
    @NonNull
    @Override
    public LinearLayout.LayoutParams getChannelTitleViewLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ResHelper.getDimenAsInt(DimenResIds.infoflow_cctvchannel_bar_height));
    }

    @Nullable
    @Override
    public View createDividerView() {
        return null;
    }
}
