/*
 * Lets the top bar overlap the feed when the first channel item has a background image, with a
 * header background view behind the bar whose alpha follows list scrolling. addTopBarToContainer
 * stacks that background under the bar. On inflate and on remote item updates, the channel
 * controller picks a FrameLayout content container (bar overlaps content) or a vertical
 * LinearLayout (bar sits above content) and swaps it in through replaceContainerLayoutWith. The
 * scroll listener compares the list header's position with the bar's bottom edge to fade the
 * background in. Channel and tab changes re-enable the current pager item's header.
 */
package com.calteno.open.feedsimpl.feeds;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feeds.ui.framework.list.HeaderFooterListView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.widget.CChannelContentView;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelPagerAdapter;
import unnamed.DateFilterUtils;
import unnamed.FeedsChannelController;
import unnamed.FeedsUiEntryImpl;
import unnamed.RecyclableBundle;
import unnamed.PlayerOptions2;

public abstract class OverlapTopBarFeedsFragment extends FeedsFragmentHasBottomPadding {
    private static final String TAG = OverlapTopBarFeedsFragment.class.getSimpleName();

    /**
     * Holds the bar passed in, not the wrapping FrameLayout, because onScroll measures the bar's
     * own window position and height; addTopBarToContainer must run before any scroll callback
     * reads it.
     */
    private View mTopBarView;

    /**
     * Acts only when the current pager item is a CChannelPagerItemView; other item types are left
     * as they are.
     */
    private void ensureHeaderEnabled() {
        IPagerItemView view = currentPagerItemView();
        if (view instanceof CChannelPagerItemView) {
            ((CChannelPagerItemView) view).enableHeader(true);
        }
    }

    @Override
    public void addTopBarToContainer(View topBar) {
        mTopBarView = topBar;

        if (null != mHeaderBgView) {
            // A view that still has a parent cannot be added to another group, so it is detached
            // first.
            if (null != mHeaderBgView.getParent()) {
                ((ViewGroup) mHeaderBgView.getParent()).removeView(mHeaderBgView);
            }

            FrameLayout barContainer = new FrameLayout(getContext());
            barContainer.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Added before the bar so the background is drawn beneath it in the shared
            // FrameLayout.
            barContainer.addView(mHeaderBgView);
            barContainer.addView(topBar);

            super.addTopBarToContainer(barContainer);
        } else {
            super.addTopBarToContainer(topBar);
        }
    }

    /**
     * Clamps the value to the range 0 to 1 before applying it, so 1.3 becomes 1 and -0.2 becomes
     * 0.
     */
    public void changedHeaderBgViewAlpha(float alpha) {
        if (alpha < 0){
            alpha = 0f;
        }else if (alpha > 1){
            alpha = 1f;
        }
        mHeaderBgView.setAlpha(alpha);
    }

    @NonNull
    @Override
    public FeedsChannelController createChannelContentController(@NonNull Activity activity,
                                                                 @NonNull ChannelType chType) {
        return new FeedsChannelController(activity, chType, feedsEventObserver()) {
            // Starts false and records the hasBgImage result of the last completed layout update,
            // so the alpha is only reset when that result changes.
            public boolean lastHeaderState;

            @Override
            public void inflateChannelContent(List<ChannelItem> items) {
                super.inflateChannelContent(items);
                updateTopBarLayout(items);
            }

            public final void updateTopBarLayout(List<ChannelItem> items) {
                try {
                    // Only the first item decides the layout. An empty or null list throws here,
                    // the catch swallows it, and the container, alpha and lastHeaderState all stay
                    // unchanged.
                    boolean hasBgImage = DateFilterUtils.hasBgImage(items.get(0));
                    if (!hasBgImage && OverlapTopBarFeedsFragment.this.mTopBar != null) {
                        OverlapTopBarFeedsFragment.this.changedHeaderBgViewAlpha(1f);
                        // The vertical LinearLayout stacks the bar above the content, so the
                        // opaque background no longer overlaps the feed.
                        if (!(OverlapTopBarFeedsFragment.this.mContentContainer instanceof LinearLayout)) {
                            LinearLayout linearLayout = new LinearLayout(OverlapTopBarFeedsFragment.this.getContext());
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            OverlapTopBarFeedsFragment.this.replaceContainerLayoutWith(linearLayout);
                        }
                    } else {
                        // This branch also runs when there is no image but mTopBar is null; alpha
                        // then becomes 1, and only if the state flipped.
                        if (this.lastHeaderState != hasBgImage) {
                            OverlapTopBarFeedsFragment.this.changedHeaderBgViewAlpha(hasBgImage ? 0f : 1f);
                        }
                        if (!(OverlapTopBarFeedsFragment.this.mContentContainer instanceof FrameLayout)) {
                            OverlapTopBarFeedsFragment.this.replaceContainerLayoutWith(new FrameLayout(OverlapTopBarFeedsFragment.this.getContext()));
                        }
                    }
                    this.lastHeaderState = hasBgImage;
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void updateChannelItems(List<ChannelItem> items, boolean immediately,
                                           String source) {
                super.updateChannelItems(items, immediately, source);
                // Only items whose source is the string "remote" trigger a relayout; other sources
                // update the items without touching the container.
                if ("remote".equals(source)) {
                    updateTopBarLayout(items);
                }
            }
        };

    }

    @NonNull
    @Override
    public ChannelContentView createChannelContentView(Activity activity,
                                                       ChannelContentController controller) {
        return new CChannelContentView(activity, controller, getChannelTitleViewFactory()) {

            @Override
            public ChannelPagerAdapter createChannelPagerAdapter(Context context,
                                                                 AbsListView.OnScrollListener scrollListener,
                                                                 IObserver eventObserver) {
                // The adapter receives an options object with its enabled flag set to true; the
                // other fields keep their constructor defaults.
                PlayerOptions2 option = new PlayerOptions2();
                option.enabled = true;
                return new ChannelPagerAdapter(context, scrollListener, option, eventObserver);
            }
        };
    }

    /**
     * Public, so a subclass can supply another factory; by default it is taken from
     * FeedsUiEntryImpl.obtainInstance().
     */
    public IChannelTitleViewFactory getChannelTitleViewFactory() {
        return FeedsUiEntryImpl.obtainInstance().getChannelTitleViewFactory();
    }

    @Override
    public void initChannelContentView(ChannelContentView view) {
        super.initChannelContentView(view);
        view.setListScrollListener(new AbsListView.OnScrollListener() {
            private int[] mLocation = new int[2];

            // With exactly one child, an explicit positive layout height wins. WRAP_CONTENT and
            // MATCH_PARENT are negative constants, so they fall back to the measured height. With
            // any other child count, the container's own height is used.
            private int getListHeaderViewExpectHeight(@NonNull ViewGroup container) {
                if (container.getChildCount() == 1) {
                    View pagerHeaderView = container.getChildAt(0);
                    final int height = pagerHeaderView.getLayoutParams().height;
                    return height > 0 ? height : pagerHeaderView.getHeight();
                }
                return container.getHeight();
            }

            // Returns GONE unless the container has exactly one child, which makes onScroll treat
            // the header as hidden and show the background fully opaque.
            private int getListHeaderViewVisibility(@NonNull ViewGroup container) {
                if (container.getChildCount() == 1) {
                    return container.getChildAt(0).getVisibility();
                }
                return View.GONE;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (view instanceof HeaderFooterListView) {

                    IPagerItemView pagerItemView = currentPagerItemView();
                    // Casting later needs a CChannelPagerItemView; other pager items leave the
                    // alpha untouched.
                    if (!(pagerItemView instanceof CChannelPagerItemView)) {
                        return;
                    }

                    View headerView = ((HeaderFooterListView) view).getHeaderViewContainer();

                    ViewGroup headerViewContainer = (ViewGroup) headerView;
                    int expectHeaderHeight = getListHeaderViewExpectHeight(headerViewContainer);
                    boolean visible = expectHeaderHeight > 0
                        && getListHeaderViewVisibility(headerViewContainer) == View.VISIBLE;

                    if (!visible) {
                        changedHeaderBgViewAlpha(1.0f);
                        return;
                    }

                    headerView.getLocationInWindow(mLocation);

                    // Bottom edge of the top bar in window coordinates
                    mTopBarView.getLocationInWindow(mLocation);
                    int barBottom = mLocation[1] + mTopBarView.getHeight();
                    CChannelPagerItemView itemView = (CChannelPagerItemView) pagerItemView;
                    // A first visible item of 0 means the list header row is still on screen, so
                    // its top offset drives the fade.
                    if (firstVisibleItem == 0) {
                        View firstItem = view.getChildAt(0);
                        if (null == firstItem) {
                            changedHeaderBgViewAlpha(1f);
                            return;
                        }

                        itemView.onListScroll(firstItem.getTop());

                        // Fading applies only while the header's bottom edge is below the bar's
                        // bottom and the header is taller than that edge; otherwise the background
                        // is opaque.
                        boolean hideHeader = (firstItem.getTop() + expectHeaderHeight) > barBottom;
                        if (hideHeader && expectHeaderHeight > barBottom) {
                            // originalBottom is at least expectHeaderHeight, which here exceeds
                            // barBottom, so the divisor below is always positive.
                            int originalBottom = Math.max(
                                itemView.getHeaderViewOriginalBottom(), expectHeaderHeight);
                            // Example: header 600, barBottom 150, originalBottom 600. A top of 0
                            // gives 1 - 450/450 = 0 (transparent), a top of -225 gives 1 - 225/450
                            // = 0.5, and at -450 hideHeader turns false and the alpha becomes 1.
                            float alpha = 1 - (float) (expectHeaderHeight - barBottom
                                + firstItem.getTop()) / (originalBottom - barBottom);
                            alpha = alpha > 1.0f ? 1.0f : alpha < 0 ? 0 : alpha;
                            changedHeaderBgViewAlpha(alpha);
                        } else {
                            changedHeaderBgViewAlpha(1f);
                        }
                    } else {
                        // With the header scrolled out of the list, the item gets the offset where
                        // the header's bottom would meet the bar's bottom.
                        itemView.onListScroll(barBottom - expectHeaderHeight);
                        changedHeaderBgViewAlpha(1f);
                    }
                }
            }
        });
    }

    @Override
    public void onChannelReplaced(RecyclableBundle data) {
        super.onChannelReplaced(data);
        // Runs after the superclass so the header is enabled on the pager item that is current
        // once the replacement is done.
        ensureHeaderEnabled();
    }

    @Override
    public void onTabPagerChanged(RecyclableBundle data) {
        super.onTabPagerChanged(data);
        ensureHeaderEnabled();
    }

    public void replaceContainerLayoutWith(ViewGroup newDynamicLayout) {
        // If the container is not a child of mRootView this is -1, and addView then appends the
        // new layout at the end.
        int indexOfView = mRootView.indexOfChild(mContentContainer);
        mRootView.removeView(mContentContainer);

        // Children are collected from last to first, so they are re-added in reverse order
        List<View> views = new ArrayList<>();
        for (int i = mContentContainer.getChildCount() - 1; i >= 0; i--) {
            View view = mContentContainer.getChildAt(i);
            mContentContainer.removeView(view);
            views.add(view);
        }

        // The field is repointed before the children are re-added, so later instanceof checks in
        // updateTopBarLayout see the new layout type.
        mContentContainer = newDynamicLayout;
        mRootView.addView(mContentContainer, indexOfView,
            new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View view : views) {
            mContentContainer.addView(view);
        }
    }
}
