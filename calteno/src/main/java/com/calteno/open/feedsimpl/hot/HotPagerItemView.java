/*
 * Channel page that puts a themed background image behind a pull-to-refresh feed list and moves it
 * as the list scrolls and is pulled. The image sits at index 0 with the header's height;
 * HotFragment's scroll listener calls onListScroll and onListFirstItemInvisible to move it, and
 * the overridden doScrollTo scales it and the refresh header during a pull. The list and the
 * empty-state view both get the hot_header layout, with the update label hidden in the empty
 * state. LottieHeaderViewFactory gives the refresh header one Lottie asset for pulling and
 * refreshing.
 */
package com.calteno.open.feedsimpl.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.list.FeedsListView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.HeaderProgressView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IHeaderLoadingLayout;
import com.calteno.open.feeds.ui.common.pulltorefresh.IRefreshableViewFactory;
import com.calteno.open.feeds.ui.framework.list.HeaderFooterListView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsPullToRefreshListView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.theme.extra.widget.ThemeCompatImageView;

import unnamed.ChannelInitConfig;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.StringResources8;
import unnamed.ViewIds9;

public class HotPagerItemView extends CChannelPagerItemView {
    /**
     * Asset used for both the pull-down and the refreshing animation in LottieHeaderViewFactory.
     */
    private static final String LOTTIE_ASSET_NAME = "hot_loading.json";

    /**
     * Background image under the list header; its translation follows the header and its scale
     * grows during a pull.
     */
    private ImageView mBaseHeaderImageView;

    public HotPagerItemView(Context context, ChannelInitConfig
            channelInitConfig, IObserver eventBus) {
        super(context, channelInitConfig, eventBus);

        mBaseHeaderImageView = new ThemeCompatImageView(context);
        mBaseHeaderImageView.setBackgroundResource(DrawableResourceIds2.hot_head_bg);
        // Added at index 0 so it is drawn below the children the base class adds, with height
        // equal to the header dimension.
        addView(mBaseHeaderImageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeaderHeight()));
    }

    /**
     * Read from resources on each call; sets the image height and the distance used to hide it
     * fully.
     */
    private int getHeaderHeight() {
        return ResHelper.getDimenAsInt(DimenResIds.hot_header_height);
    }

    @Override
    public String generateRefreshSuccessTip() {
        return ResHelper.getString(StringResources8.feeds_hot_refresh_success);
    }

    @Override
    public void initEmptyListView() {
        super.initEmptyListView();
        FeedsListStateView feedsListStateView = getEmptyView();
        // Inflated with the state view as parent for layout params but not attached, then added as
        // a header whose update label starts hidden.
        final View header = LayoutInflater.from(getContext()).inflate(LayoutRes7.hot_header, feedsListStateView,
                false);
        header.findViewById(ViewIds9.tv_last_update).setVisibility(View.GONE);
        feedsListStateView.addHeaderView(header);
    }

    @Override
    public AbsFeedsPullToRefreshListView onCreatePullToRefresh() {
        CFeedsPullToRefreshListView listView = new CFeedsPullToRefreshListView(getContext()) {

            @Override
            public IRefreshableViewFactory<FeedsListView> getViewFactory() {
                return new LottieHeaderViewFactory();
            }

            @Override
            public void doScrollTo(int x, int y) {
                super.doScrollTo(x, y);
                // Pull distance as a fraction of the refresh area; with a 200 px area, y = -100
                // gives 0.5.
                float progress = Math.abs(y / (float) getHeader().getRefreshAreaHeight());
                if (y <= 0) { //避免下拉的时候往下跑
                    // The image grows by twice the pull distance over its height: pulling 60 px on
                    // a 300 px image gives scale 1 + 120/300 = 1.4.
                    float scale = 1.0f + (float) Math.abs(y * 2) / mBaseHeaderImageView.getHeight();
                    mBaseHeaderImageView.setScaleX(scale);
                    mBaseHeaderImageView.setScaleY(scale);
                }
                View headerView = getHeader().getView();
                float scale;
                float alpha;
                // At rest the refresh header is reset to no offset, full size and fully opaque.
                if (y == 0) {
                    headerView.setTranslationY(0);
                    scale = alpha = 1;
                } else {
                    int real = 0;
                    if (headerView instanceof PullToRefreshHeaderView) {
                        real = ((PullToRefreshHeaderView) headerView).getHeaderProgressView().getHeight();
                    }
                    // While pulled, the header is shifted by the pull offset plus 100 dp plus the
                    // progress view's height, then scaled and faded by progress capped at 1.
                    headerView.setTranslationY(y + ResHelper.dpToPx(100f) + real);
                    scale = Math.min(1, progress);
                    alpha = scale;
                }
                headerView.setScaleX(scale);
                headerView.setScaleY(scale);
                headerView.setAlpha(alpha);

            }

        };
        // Adds the hot_header layout to the list, whose title and tv_last_update label HotFragment
        // fades and fills.
        final HeaderFooterListView listView1 = (FeedsListView) listView.getRefreshableView();
        View header = LayoutInflater.from(getContext()).inflate(LayoutRes7.hot_header, listView1,
                false);
        listView1.addHeaderView(header);
        IHeaderLoadingLayout headerLoadingView = listView.getHeader();
        // Only a PullToRefreshHeaderView exposes the progress view, so the tip colors are set just
        // for that header type.
        if (headerLoadingView instanceof PullToRefreshHeaderView) {
            PullToRefreshHeaderView header1 = (PullToRefreshHeaderView) headerLoadingView;
            HeaderProgressView headerProgressView = header1.getHeaderProgressView();
            headerProgressView.setTipsBackgroundResId(ColorResources5.common_default_translate);
            headerProgressView.setTipsTextResId(ColorResources5.common_white_color);
        }
        return listView;
    }

    @Override
    public void onListFirstItemInvisible() {
        // Moves the image up by its full height so it sits wholly above its place once the header
        // has scrolled away.
        mBaseHeaderImageView.setTranslationY(-getHeaderHeight());
    }

    @Override
    public void onListScroll(int top) {
        // Moves the image by the same offset as the header's top, keeping the two aligned while
        // the header is partly visible.
        mBaseHeaderImageView.setTranslationY(top);
    }

    /**
     * Header factory that reuses the base setup, then swaps in the hot Lottie asset for both
     * animation phases.
     */
    public static class LottieHeaderViewFactory extends CFeedsPullToRefreshListView.CFeedsRefreshableViewFactory {

        @Override
        public void setupHeaderView(PullToRefreshHeaderView headerView) {
            super.setupHeaderView(headerView);
            HeaderProgressView headerProgressView = headerView.getHeaderProgressView();
            headerProgressView.setRefreshingLottieName(LOTTIE_ASSET_NAME);
            headerProgressView.setPullDownLottieName(LOTTIE_ASSET_NAME);
        }
    }
}
