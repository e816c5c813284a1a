/*
 * Builds the channel content view for the sub-channel page by customising the shared feeds
 * components through nested anonymous subclasses. The content view gets a president title view and
 * no divider. Its pager adapter uses player options marked selected at index 0 and not visible,
 * and it creates normal pager items whose pull-to-refresh list has a footer height from resources,
 * a footer with its own text color and padding, and a themed header. Those items also get a state
 * view with an 84 dp bottom margin. Other pager types fall back to the default factory, and any
 * result that is a ChannelPagerItemView gets the load-more tips generator.
 */
package com.calteno.open.president.subpage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feeds.ui.biz.list.FeedsListView;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerItemView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout;
import com.calteno.open.feeds.ui.common.pulltorefresh.IRefreshableViewFactory;
import com.calteno.open.feedsimpl.channel.PagerViewType;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.widget.CChannelContentView;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsPullToRefreshListView;
import com.calteno.open.feedsimpl.channel.widget.refresh.CPullToRefreshFooterView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.president.feeds.PresidentFeedsListStateView;
import com.calteno.open.president.subpage.feeds.PresidentSubChannelTitleView;

import unnamed.CChannelTabViewFactory;
import unnamed.ChannelInitConfig;
import unnamed.ChannelPagerAdapter;
import unnamed.ChannelPagerItemFactory2;
import unnamed.ColorResources;
import unnamed.Dimen;
import unnamed.FeedFooterLoadMore;
import unnamed.FooterViewUtils;
import unnamed.PlayerOptions2;
import unnamed.PullToRefreshHeaderUtil;
import unnamed.ResHelper;

public class SubChannelChannelViewCreator {

    /**
     * Both footer-height methods read the same dimension, so the footer container's height and the
     * height the list reports always agree.
     */
    public static int getFooterHeight2() {
        return resolveFooterHeight();
    }

    public static int resolveFooterHeight() {
        return ResHelper.getDimenAsInt(Dimen.president_sub_channel_footer_height);
    }

    /**
     * Each call returns a new view. The anonymous classes use only static helpers from this class,
     * so the activity and controller go straight to CChannelContentView.
     */
    public static CChannelContentView createChannelContentView(@NonNull Activity activity, @NonNull ChannelContentController channelController) {
        return new CChannelContentView(activity, channelController, new CChannelTabViewFactory() {
            @NonNull
            @Override
            public ChannelTitleView createTitleView(@NonNull Context context, IObserver channelStateObserver) {
                return new PresidentSubChannelTitleView(context, channelStateObserver);
            }
        }) {
            @Override
            public ChannelPagerAdapter createChannelPagerAdapter(Context context, AbsListView.OnScrollListener onScrollListener, IObserver channelStateObserver) {
                // One options object is built per adapter and shared by every pager item that
                // adapter creates.
                PlayerOptions2 playerOptions = new PlayerOptions2();
                playerOptions.selected = true;
                playerOptions.index = 0;
                playerOptions.visible = false;
                return new ChannelPagerAdapter(context, onScrollListener, new ChannelPagerItemFactory2() {
                    @Override
                    public IPagerItemView createPagerItem(Context context, int pagerViewType, ChannelInitConfig channelInitConfig, IObserver channelStateObserver) {
                        IPagerItemView pagerItemView = null;
                        // PagerViewType.from maps the raw int type. Only PAGER_VIEW_TYPE_NORMAL
                        // gets the customised item; every other type uses the inherited factory.
                        if (PagerViewType.PAGER_VIEW_TYPE_NORMAL == PagerViewType.from(pagerViewType)) {
                            pagerItemView = new CChannelPagerItemView(context, channelInitConfig, channelStateObserver) {

                                @Override
                                public AbsFeedsPullToRefreshListView onCreatePullToRefresh() {
                                    return new CFeedsPullToRefreshListView(context) {
                                        @Override
                                        public LinearLayout createFooterContainer() {
                                            // The footer container is sized with the same height
                                            // that getFooterHeight reports below, so layout and
                                            // scroll calculations use one value.
                                            return FooterViewUtils.createFooterLayout(getContext(),
                                                    mRefreshableView, SubChannelChannelViewCreator.getFooterHeight2());
                                        }

                                        @Override
                                        public int getFooterHeight() {
                                            return SubChannelChannelViewCreator.getFooterHeight2();
                                        }

                                        @Override
                                        public IRefreshableViewFactory<FeedsListView> getViewFactory() {

                                            return new CFeedsPullToRefreshListView.CFeedsRefreshableViewFactory() {

                                                @Override
                                                public IFooterLoadingLayout createFooterLayout(Context context) {
                                                    // The footer text uses the level-4 color, and the
                                                    // footer gets 10 dp of bottom padding, converted to
                                                    // pixels through dpToPxInt.
                                                    CPullToRefreshFooterView footerLayout = new CPullToRefreshFooterView(context);
                                                    footerLayout.setTextColor(ResHelper.getColor(ColorResources.common_level4_color));
                                                    footerLayout.setPadding(0, 0, 0, ResHelper.dpToPxInt(10));
                                                    return footerLayout;
                                                }

                                                @Override
                                                public void setupHeaderView(PullToRefreshHeaderView mPullToRefreshHeaderView) {
                                                    // The header theme is applied with both boolean
                                                    // flags off.
                                                    PullToRefreshHeaderUtil.applyViewTheme(mPullToRefreshHeaderView, false, false);
                                                }

                                            };
                                        }

                                    };
                                }

                                @Override
                                public FeedsListStateView createFeedsListStateView(Context context, IObserver stateObserver) {
                                    // The state view is built with null attrs, a style of 0 and
                                    // its last flag false, and then gets an 84 dp bottom margin
                                    // converted to pixels.
                                    PresidentFeedsListStateView v = new PresidentFeedsListStateView(context, null, 0, false);
                                    v.updateBottomMargin(ResHelper.dpToPxInt(84));
                                    return v;
                                }
                            };
                        } else {
                            // For non-normal types, defers to ChannelPagerItemFactory2's own item
                            // creation.
                            pagerItemView = super.createPagerItem(context, pagerViewType, channelInitConfig, channelStateObserver);
                        }
                        // This runs after either branch, so both customised and default items get
                        // FeedFooterLoadMore when they are ChannelPagerItemView instances; other
                        // results are returned unchanged.
                        if (pagerItemView instanceof ChannelPagerItemView) {
                            ((ChannelPagerItemView) pagerItemView).setPullToRefreshTipsGenerator(new FeedFooterLoadMore());
                        }
                        return pagerItemView;
                    }
                }, playerOptions, channelStateObserver);
            }

            // Returning null leaves the content view without a divider view.
            @Nullable
            @Override
            public View createDividerView() {
                return null;
            }
        };
    }
}
