/*
 * Builds the concrete pull-to-refresh widget for the feed list by filling in the hooks of
 * AbsFeedsPullToRefreshListView with FeedsListView as the scrollable content. The base class gets
 * two things from here: a footer container whose height comes from the bottom state bar dimension,
 * and a factory that creates the list, header and footer views.
 */
package com.calteno.open.feeds.ui.biz.pullrefresh;

import android.content.Context;
import android.widget.LinearLayout;

import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.list.FeedsListView;
import com.calteno.open.feeds.ui.biz.pullrefresh.footer.PullToRefreshFooterView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout;
import com.calteno.open.feeds.ui.common.pulltorefresh.IHeaderLoadingLayout;
import com.calteno.open.feeds.ui.common.pulltorefresh.IRefreshableViewFactory;

import unnamed.DimenIds;
import unnamed.FooterViewUtils;
import unnamed.ResHelper;

public class DefaultFeedsPullToRefreshListView
        extends AbsFeedsPullToRefreshListView<FeedsListView> {

    public DefaultFeedsPullToRefreshListView(Context context) {
        super(context, 3);
    }

    @Override
    public LinearLayout createFooterContainer() {
        // The container is built around the already created mRefreshableView, so it can only be
        // requested after the base class has made the list through the factory.
        return FooterViewUtils.createFooterLayout(getContext(), mRefreshableView,
                ResHelper.getDimenAsInt(DimenIds.infoflow_bottom_statebar_height));
    }

    @Override
    public IRefreshableViewFactory<FeedsListView> getViewFactory() {
        // A new factory is returned on every call; none is cached or shared.
        return new DefaultViewFactory();
    }

    /**
     * Pairs FeedsListView with the default PullToRefreshHeaderView and PullToRefreshFooterView;
     * each call builds a fresh instance from the given context.
     */
    public static class DefaultViewFactory implements IRefreshableViewFactory<FeedsListView> {

        @Override
        public FeedsListView createRefreshableView(Context context) {
            return new FeedsListView(context);
        }

        @Override
        public IFooterLoadingLayout createFooterLayout(Context context) {
            return new PullToRefreshFooterView(context);
        }

        @Override
        public IHeaderLoadingLayout createHeaderLayout(Context context) {
            return new PullToRefreshHeaderView(context);
        }
    }
}
