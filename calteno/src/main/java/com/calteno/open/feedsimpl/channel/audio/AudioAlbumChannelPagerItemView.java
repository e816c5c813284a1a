/*
 * Channel pager for audio albums that only swaps in its own empty-list handling. A
 * FeedsListStateView shows an LTR FeedsListEmptyView, and a click while the state view reports
 * state 1 resets it and reloads the channel. The reload goes through autoPull when pull-down
 * refresh is enabled; otherwise it marks the refresh as MANUAL and calls onTabFirstLevelRefresh
 * directly.
 */
package com.calteno.open.feedsimpl.channel.audio;

import android.content.Context;
import android.view.View;

import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ChannelInitConfig;

@Deprecated
public class AudioAlbumChannelPagerItemView extends CChannelPagerItemView {
    private static final String TAG = "AudioAlbumChannelPagerItemView";

    public AudioAlbumChannelPagerItemView(Context context, ChannelInitConfig config, IObserver observer) {
        super(context, config, observer);
    }

    @Override
    public void initEmptyListView() {
        mFeedsListStateView = new FeedsListStateView(getContext(), this);
        // The factory builds the content view when the state view needs it, so each created empty
        // view gets setLTR.
        mFeedsListStateView.init(new FeedsListStateView.ContentViewFactory() {
            @Override
            public View create(final Context context) {
                FeedsListEmptyView emptyView =  new FeedsListEmptyView(getContext(), AudioAlbumChannelPagerItemView.this);
                emptyView.setLTR();
                return emptyView;
            }
        });
        mFeedsListStateView.setOnClickListener(new FeedsListStateView.OnClickListener() {
            @Override
            public void onClick(View v, final int state) {
                // Only state 1 triggers a reload; clicks in any other state are ignored.
                if (state == 1) {
                    mFeedsListStateView.onInit();
                    // With pull-down disabled autoPull is skipped, so mRefreshType is set by hand
                    // before the first-level refresh is requested.
                    if (mPullToRefreshView.isPullToDownRefreshEnabled()) {
                        autoPull(ChannelRefreshType.MANUAL, 2);
                    } else {
                        mRefreshType = ChannelRefreshType.MANUAL;
                        onTabFirstLevelRefresh(mRefreshType, mRefreshingType);
                    }
                }
            }
        });
    }
}
