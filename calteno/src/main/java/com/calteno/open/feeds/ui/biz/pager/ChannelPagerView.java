/*
 * Hosts a full-size RecycleViewPager and turns its tab callbacks into observer events. The
 * constructor builds the pager with a quartic ease-out interpolator, the given adapter and an
 * inner listener. For each pager callback, the inner listener puts width, offset or tab indices
 * into a pooled bundle, passes it to the observer, recycles it, and then forwards the callback to
 * an optional outer listener. Drag start marks the AbsPagerItemView children as dragging, and a
 * tab change clears the mark. switchTabPager jumps to a tab and may scroll it to the top or
 * refresh it, with refreshes at most one per second.
 */
package com.calteno.open.feeds.ui.biz.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.calteno.open.feeds.ui.base.pager.AbsPagerItemView;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.framework.pager.RecycleViewPager;
import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.feeds.ui.framework.pager.TabPagerListener;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DrawableResources3;
import unnamed.EventKeys;
import unnamed.FeedsUiEntryImpl;
import unnamed.Logger4;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;

@SuppressLint("ViewConstructor")
public class ChannelPagerView extends FrameLayout {
    /**
     * Passed to setScrollDuration as the length of the pager's tab scroll animation.
     */
    private static final int DURATION = 400;
    /**
     * Minimum gap in milliseconds, measured with System.currentTimeMillis, between two refreshes
     * started by switchTabPager.
     */
    private static final long SCROLL_TO_TOP_AND_REFRESH_MIN_INTERVAL = 1000;
    /**
     * Gets every pager event as a code plus a pooled bundle; the bundle is recycled right after
     * handleEvent returns, so the observer must not keep it.
     */
    private IObserver mObserver;
    private RecycleViewPager.RecyclePageAdapter mChannelContentAdapter;
    private RecycleViewPager mRecycleViewPager;
    /**
     * Optional outer listener; each inner callback forwards to it after its own work, and while it
     * is null nothing is forwarded.
     */
    private TabPagerListener mTabPagerListener;
    private TabPager.TabScrollChangedListener mTabScrollChangedListener;
    /**
     * Time of the last refresh started by switchTabPager; it starts at 0, so the first refreshing
     * switch passes the interval check.
     */
    private long mLastTimeRefreshWhenSwitchTab;
    /**
     * Set on the pager in addChannelContent; it posts an observer event for each callback before
     * relaying the callback outward.
     */
    private TabPagerListener mInnerTabPagerListener = new TabPagerListener() {

        // Tab view that was last entered
        public IPagerItemView visibleTabView;
        // Set once a sliding offset has been forwarded and cleared in onTabChanged, so it spans
        // one tab transition.
        public boolean slidingStarted;

        @Override
        public void onBeginDragged(boolean isLeftDirection) {
            // Without a measured width the drag is ignored completely: no event, no dragging mark
            // and no forwarding.
            int width = getMeasuredWidth();
            if (width == 0) {
                return;
            }
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventKeys.PAGER_WIDTH, width);
            mObserver.handleEvent(212, bundle, null);
            bundle.recycle();

            // The neighbour the drag reveals: from tab 3, a left drag targets 2 and a right drag
            // targets 4; a left drag from tab 0 gives -1, which the bounds check skips.
            int tabIndex = mRecycleViewPager.getCurrentTab() + (isLeftDirection ? -1 : 1);
            if (tabIndex >= 0 && tabIndex < mChannelContentAdapter.getCount()) {
                View v = mRecycleViewPager.getTabView(tabIndex);
                if (v instanceof IPagerItemView) {
                    ((IPagerItemView) v).onGoingToVisibleByDragged();
                }
            }

            // The mark is cleared in onTabChanged, not in onEndDragged.
            setTabDragging(true);
            if (mTabPagerListener != null) {
                mTabPagerListener.onBeginDragged(isLeftDirection);
            }
        }

        @Override
        public void onEndDragged(boolean isDragEnd, TabPager.Direction direction) {
            if (mTabPagerListener != null) {
                mTabPagerListener.onEndDragged(isDragEnd, direction);
            }
        }

        @Override
        public void onTabChangeStart(int fromTabIndex, int toTabIndex) {
            onTabAction(214, fromTabIndex, toTabIndex);
            if (mTabPagerListener != null) {
                mTabPagerListener.onTabChangeStart(fromTabIndex, toTabIndex);
            }
        }

        @Override
        public void onTabChanged(int previousTab, int newTab) {
            onTabAction(213, previousTab, newTab);
            // Clears the dragging mark set in onBeginDragged, even when the index did not change.
            setTabDragging(false);

            // When the index stays the same, only the events are posted and the sliding flag is
            // reset; the enter and exit calls are skipped.
            if (mRecycleViewPager != null && previousTab != newTab) {
                if (visibleTabView != null && visibleTabView.getTabIndex() == newTab) {
                    visibleTabView.onExitTab(false);
                    visibleTabView = null;
                }
                View v = mRecycleViewPager.getTabView(previousTab);
                if (v instanceof IPagerItemView) {
                    IPagerItemView itemView = (IPagerItemView) v;
                    if (previousTab == itemView.getTabIndex()) {
                        // onEnterTab
                        itemView.onEnterTab(false);
                        visibleTabView = itemView;
                    }
                }
            }

            // A second event for the same change, posted after the enter and exit calls on the tab
            // views.
            onTabAction(4, previousTab, newTab);
            slidingStarted = false;

            if (mTabPagerListener != null) {
                mTabPagerListener.onTabChanged(previousTab, newTab);
            }
        }

        @Override
        public void onTabSelected(int previousTab, int newTab) {
            onTabAction(216, previousTab, newTab);
            if (mTabPagerListener != null) {
                mTabPagerListener.onTabSelected(previousTab, newTab);
            }
        }

        @Override
        public boolean onTabSlideOut() {
            if (mTabPagerListener != null) {
                mTabPagerListener.onTabSlideOut();
            }
            // Reports false to the pager whatever the outer listener returns.
            return false;
        }

        @Override
        public void onTabSliding(int pixelOffset, int pixelsTotal) {
            int width = getMeasuredWidth();
            // Negative offsets and an unmeasured pager are dropped before any event is posted.
            if (pixelOffset < 0 || width == 0) {
                return;
            }

            // Only offsets that arrive while the pager is scrolling reach the observer and the
            // outer listener; the others are only logged.
            if (mRecycleViewPager.isScrolling()) {
                RecyclableBundle bundle = RecyclableBundle.obtain();
                bundle.put(EventKeys.PAGER_WIDTH, width);
                bundle.put(EventKeys.SLIDE_OFFSET, pixelOffset);
                mObserver.handleEvent(215, bundle, null);
                bundle.recycle();
                if (!slidingStarted) {
                    slidingStarted = true;
                }
                if (mTabPagerListener != null) {
                    mTabPagerListener.onTabSliding(pixelOffset, pixelsTotal);
                }
            } else {
                Logger4.i("ChannelPagerView", "ChannelPagerView.onTabSliding, not scrolling.");
            }
        }
    };

    /**
     * The adapter is kept for getChannelCount and the neighbour bounds check; the observer must
     * not be null, since every tab event calls it.
     */
    public ChannelPagerView(Context context, RecycleViewPager.RecyclePageAdapter adapter, IObserver observer) {
        super(context);
        mObserver = observer;
        mChannelContentAdapter = adapter;
        addChannelContent(adapter);
    }

    private void addChannelContent(RecycleViewPager.RecyclePageAdapter adapter) {
        Interpolator interpolator = new QuartEaseOutInterpolator();
        mRecycleViewPager = new RecycleViewPager(getContext(), interpolator);
        // The number of recycled views kept per item view type comes from the feeds UI entry.
        mRecycleViewPager.setCachedCountPerItemViewType(FeedsUiEntryImpl.obtainInstance().
                getCachedCountPerTabItemViewType());

        mRecycleViewPager.setAdapter(adapter);
        mRecycleViewPager.setListener(mInnerTabPagerListener);
        mRecycleViewPager.setEdgeBouceDragger(3);

        // The left shadow resource is used for both edges.
        int shadowResId = DrawableResources3.tab_shadow_left;
        mRecycleViewPager.setEdgeEffect(ResHelper.getDrawable(shadowResId), ResHelper.getDrawable(shadowResId));
        mRecycleViewPager.enableScrollWhenChildStopSelfScroll();

        mRecycleViewPager.setOverScrolledStyle(1);
        mRecycleViewPager.setScrollDuration(DURATION);
        // Registers only a listener stored before this runs; later ones go through
        // addTabScrollChangedListener.
        if (mTabScrollChangedListener != null) {
            mRecycleViewPager.addTabScrollChangeListener(mTabScrollChangedListener);
        }

        // The pager fills the whole frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mRecycleViewPager, lp);
    }

    /**
     * The pager names the tab it goes to first and the tab it leaves second, under the keys the content view reads.
     */
    private void onTabAction(int actionType, int tab, int previousTab) {
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.KEY_TAB_INDEX, tab);
        bundle.put(EventKeys.KEY_PREVIOUS_TAB_INDEX, previousTab);
        mObserver.handleEvent(actionType, bundle, null);
        bundle.recycle();
    }

    private void setTabDragging(boolean isDragging) {
        if (mRecycleViewPager != null) {
            // Only the pager's direct children that are AbsPagerItemView get the mark; other
            // children are skipped.
            for (int i = 0; i < mRecycleViewPager.getChildCount(); i++) {
                View v = mRecycleViewPager.getChildAt(i);
                if (v instanceof AbsPagerItemView) {
                    ((AbsPagerItemView) v).onDraging(isDragging);
                }
            }
        }
    }

    public void addTabScrollChangedListener(TabPager.TabScrollChangedListener listener) {
        mTabScrollChangedListener = listener;
        // Stores the listener and also registers it on the pager at once when the pager exists.
        if (mRecycleViewPager != null) {
            mRecycleViewPager.addTabScrollChangeListener(listener);
        }
    }

    public void destroy() {
        View[] tabViews = getAllTabView();
        if (tabViews != null && tabViews.length > 0) {
            int length = tabViews.length;
            for (int i = 0; i < length; i++) {
                // Each tab view is cast to IPagerItemView, so every view the pager returns here
                // must implement it.
                IPagerItemView ipv = (IPagerItemView) tabViews[i];
                ipv.processCommand(4, null, null);
            }
        }

        if (mRecycleViewPager != null) {
            // Detaches the adapter only after every tab view has received command 4.
            mRecycleViewPager.setAdapter(null);
        }
    }

    /**
     * @return all tab views of the pager
     */
    public View[] getAllTabView() {
        return mRecycleViewPager.getAllTabView();
    }

    /**
     * @return number of channels in the adapter, 0 without adapter
     */
    public int getChannelCount() {
        if (mChannelContentAdapter != null) {
            return mChannelContentAdapter.getCount();
        }
        return 0;
    }

    public int getCurrentTab() {
        return mRecycleViewPager.getCurrentTab();
    }

    public IPagerItemView getCurrentTabView() {
        return (IPagerItemView) mRecycleViewPager.getCurrentTabView();
    }

    public int getNextTab() {
        return mRecycleViewPager.getNextTab();
    }

    public RecycleViewPager getRecycleViewPager() {
        return mRecycleViewPager;
    }

    /**
     * @param tab tab index
     * @return View
     */
    public View getTabPager(int tab) {
        if (mRecycleViewPager != null) {
            return mRecycleViewPager.getTabView(tab);
        } else {
            return null;
        }
    }

    public boolean isScrollFinish() {
        if (mRecycleViewPager != null) {
            return mRecycleViewPager.isScrollFinish();
        } else {
            // With no pager nothing can be moving, so scrolling counts as finished.
            return true;
        }
    }

    public void onRefreshList() {
        IPagerItemView ipv = getCurrentTabView();
        if (ipv != null) {
            ipv.onRefreshList();
        }
    }

    public void onTabClicked(int tabPosition, boolean smoothScroll) {
        // The flags are inverted and the pager still jumps smoothly: smoothScroll true only
        // switches, while false also scrolls the tab to the top and refreshes it.
        switchTabPager(tabPosition, !smoothScroll, !smoothScroll);
    }

    public void reset() {
        if (mRecycleViewPager != null) {
            mRecycleViewPager.snapToTab(0, false);
        }
    }

    public void setTabPagerListener(TabPagerListener listener) {
        mTabPagerListener = listener;
    }

    /**
     * do switch tab
     *
     * @param newTab        newTab
     * @param scrollToTop   scrollToTop
     * @param refreshTab    refreshTab
     */
    public void switchTabPager(int newTab, boolean scrollToTop, boolean refreshTab) {
        // Defaults smoothScroll to true.
        switchTabPager(newTab, scrollToTop, refreshTab, true);
    }

    public void switchTabPager(int newTab, boolean scrollToTop, boolean refreshTab, boolean smoothScroll) {
        mRecycleViewPager.jumpTab(newTab, smoothScroll);

        // The view is looked up after the jump; if it is not an IPagerItemView, the call does
        // nothing beyond the jump.
        View tabView = getTabPager(newTab);
        if (tabView instanceof IPagerItemView) {
            IPagerItemView itemView = (IPagerItemView) tabView;
            if (scrollToTop) {
                itemView.scrollToTop();
            }
            // Example: after a refresh at 10000 ms, a switch at 10800 ms (gap 800) skips the
            // refresh, and one at 11200 ms (gap 1200) refreshes; abs keeps the check on the size
            // of the gap.
            if (refreshTab && Math.abs(System.currentTimeMillis() - mLastTimeRefreshWhenSwitchTab) >
                    SCROLL_TO_TOP_AND_REFRESH_MIN_INTERVAL) {
                itemView.delayToManualPull();
                // The timestamp is recorded before onRefreshList, so a switch made during the
                // refresh is already throttled.
                mLastTimeRefreshWhenSwitchTab = System.currentTimeMillis();
                itemView.onRefreshList();
            }
        }
    }

    /**
     * Maps animation progress x to 1 - (1 - x)^4, which moves fast at the start and settles slowly
     * at the end.
     */
    public static class QuartEaseOutInterpolator implements Interpolator {

        private QuartEaseOutInterpolator() {
        }

        @Override
        public float getInterpolation(float x) {
            return easeOutQuart(x);
        }

        /**
         * Calculates the value of the quartic ease-out equation at time t.
         *
         * @param t The current value of time, which is needed to calculate the current position of the animation
         * @return The value of easing the equation at time t with quartEase
         */
        public static float easeOutQuart(float t) {
            // Examples: t=0 gives -(1-1)=0, t=0.5 gives -(0.0625-1)=0.9375, and t=1 gives 1, so
            // 0..1 maps onto 0..1.
            --t;
            return -(t * t * t * t - 1);
        }
    }
}
