package com.calteno.open.feeds.ui.common.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.framework.list.ListViewEx;

import unnamed.DimenIds;
import unnamed.FooterViewUtils;
import unnamed.Logger4;
import unnamed.ResHelper;

/**
 * Pull-to-refresh wrapper for a ListView. It registers itself as the list's scroll listener and
 * fires first-item and last-item callbacks within configurable slops.
 */
public abstract class AbsPullToRefreshListView<T extends ListView> extends AbsPullToRefreshView<T>
        implements AbsListView.OnScrollListener {
    private static final int DEFAULT_LAST_ITEM_SLOP = 2;
    private AbsListView.OnScrollListener mOnScrollListener;
    @Nullable
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    @Nullable
    private OnFirstItemVisibleListener mOnFirstItemVisibleListener;
    private int mLastItemSlop = DEFAULT_LAST_ITEM_SLOP;
    /**
     * Shares the same default of 2 as the last-item slop.
     */
    private int mFirstItemSlop = DEFAULT_LAST_ITEM_SLOP;
    /**
     * Starts at 1 so that the first scroll event at scrollY 0 counts as an upward move.
     * resetCurrentListScrollY restores this.
     */
    private int mCurrentListScrollY = 1;
    private ReadyForPullStartDeterminator mReadyForPullStartDeterminator;

    public AbsPullToRefreshListView(Context context) {
        super(context);
        // Set it to this so it can be used in ListActivity/ListFragment
        mRefreshableView.setOnScrollListener(this);
    }

    public AbsPullToRefreshListView(Context context, int mode) {
        super(context, mode);
        // Set it to this so it can be used in ListActivity/ListFragment
        mRefreshableView.setOnScrollListener(this);
    }

    public LinearLayout mFooterContainer;

    private FrameLayout.LayoutParams getEmptyViewLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    @Override
    public void addFooter() {
        // Created once and reused, so repeated addFooter calls attach the same container that
        // removeFooter later removes.
        if (mFooterContainer == null) {
            mFooterContainer = createFooterContainer();
        }
        FooterViewUtils.attachFooter(mFooterContainer, mRefreshableView, mFooter.getView(), getFooterHeight());
    }

    public LinearLayout createFooterContainer() {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    public int getFirstItemSlop() {
        return mFirstItemSlop;
    }

    public int getFooterHeight() {
        return ResHelper.getDimenAsInt(DimenIds.refresh_bottom_loading_height);
    }

    public int getLastItemSlop() {
        return mLastItemSlop;
    }

    /**
     * 判断ListView第0个Item是否完全可见
     *
     * @return true表示可见
     */
    public boolean isFirstItemVisible() {
        final Adapter adapter = mRefreshableView.getAdapter();
        // A missing or empty adapter counts as being at the top, so a pull can always start on an
        // empty list.
        if (null == adapter || adapter.isEmpty()) {
            Logger4.log("AbsPullToRefreshView", "isFirstItemVisible. Empty View.");
            return true;
        } else {
            // Positions 0 and 1 both qualify. The top of child 0 is then compared with the list's
            // own top.
            if (mRefreshableView.getFirstVisiblePosition() <= 1) {
                final View firstVisibleChild = mRefreshableView.getChildAt(0);
                if (firstVisibleChild != null) {
                    return firstVisibleChild.getTop() >= mRefreshableView.getTop();
                }
            }
        }
        return false;
    }

    /**
     * Returns whether the list is scrolled to the top so that a pull can start.
     *
     * @return true if the first item is visible and the determinator (if set)
     * allows pulling, otherwise false.
     */
    @Override
    public boolean isReadyForPullStart() {
        boolean result = isFirstItemVisible();
        if (!result) {
            return result;
        }
        // Check that the {@link ReadyForPullStartDeterminator} (if set) also allows us to start pulling
        if (null != mReadyForPullStartDeterminator) {
            // result is already true here, so the determinator alone decides.
            return result & mReadyForPullStartDeterminator.isReadyForPullStart();
        }
        return result;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount) {

        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        //call the FirstItemListener's callback only if the list has been scrolled up.
        if (mOnFirstItemVisibleListener != null && view instanceof ListViewEx) {
            int newScrollY = ((ListViewEx) view).getCurrentScrollY();
            // Fires only when scrollY decreased and the first visible position is below the slop.
            // With slop 2, positions 0 and 1 qualify.
            if (newScrollY < mCurrentListScrollY && firstVisibleItem < mFirstItemSlop) {
                mOnFirstItemVisibleListener.onFirstItemVisible(firstVisibleItem);
            }
            // Stored on every event, so the next comparison is against the latest offset.
            mCurrentListScrollY = newScrollY;
        }
        int lastVisiblePosition;
        if (totalItemCount > 0 && (lastVisiblePosition = view.getLastVisiblePosition()) >= 0) {
            int itemCount = view.getAdapter().getCount();
            //total items count minus footer and head count
            if (view.getAdapter() instanceof HeaderViewListAdapter) {
                int headerCount = ((HeaderViewListAdapter) view.getAdapter()).getHeadersCount();
                int footerCount = ((HeaderViewListAdapter) view.getAdapter()).getFootersCount();
                if (footerCount > 0 && lastVisiblePosition == itemCount - 1) {
                    lastVisiblePosition -= (headerCount + footerCount);
                } else if (headerCount > 0 && lastVisiblePosition > 0) {
                    lastVisiblePosition -= headerCount;
                }
                itemCount = itemCount - headerCount - footerCount;
            }
            // A slop that doesn't fit below the last index falls back to 2. With 10 items and slop
            // 3, firing starts at position 6. With 3 items and slop 5, the slop becomes 2, so the
            // threshold is 0.
            int lastSlop = itemCount - 1 > mLastItemSlop ? mLastItemSlop : DEFAULT_LAST_ITEM_SLOP;
            // No callback when there are no data items, for example only a header and footer.
            boolean callLastItemVisibleListener = itemCount - 1 >= 0
                    && lastVisiblePosition >= (itemCount - 1) - lastSlop;
            if (callLastItemVisibleListener
                    && null != mOnLastItemVisibleListener) {
                // Called on every scroll event while the condition holds, so listeners may see
                // repeated calls.
                mOnLastItemVisibleListener.onLastItemVisible(lastVisiblePosition);
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void removeFooter() {
        super.removeFooter();
        if (mFooterContainer != null) {
            mRefreshableView.removeFooterView(mFooterContainer);
        }
    }

    public void resetCurrentListScrollY() {
        mCurrentListScrollY = 1;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    @Override
    public final void setEmptyView(final View newEmptyView) {
        FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();

        if (null != newEmptyView) {
            // Makes the empty view consume taps instead of passing them through.
            newEmptyView.setClickable(true);

            // A view can have only one parent. addView would throw if it were still attached
            // elsewhere.
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }

            // Add Empty View to Wrapper
            refreshableViewWrapper.addView(newEmptyView, getEmptyViewLayoutParams());
        }

        // Passing null clears the list's empty view.
        mRefreshableView.setEmptyView(newEmptyView);
    }

    /**
     * Values of zero or less reset to 2 and are logged.
     */
    public void setFirstItemSlop(int firstItemSlop) {
        if (firstItemSlop > 0) {
            mFirstItemSlop = firstItemSlop;
        } else {
            mFirstItemSlop = DEFAULT_LAST_ITEM_SLOP;
            Logger4.log("loadPrevBefore", "firstItemSlop invalid : " + firstItemSlop + ", now set to default:" + mFirstItemSlop);
        }
    }

    @Override
    public void setOnFooterClickListener(View.OnClickListener listener) {
        // Applied only once the container exists. A listener set before the first addFooter is
        // dropped.
        if (mFooterContainer != null) {
            mFooterContainer.setOnClickListener(listener);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setLastItemSlop(int lastItemSlop) {
        if (lastItemSlop > 0) {
            mLastItemSlop = lastItemSlop;
        } else {
            mLastItemSlop = DEFAULT_LAST_ITEM_SLOP;
            Logger4.log("loadNextBefore", "lastItemSlop invalid : " + lastItemSlop + ", now set to default:" + mLastItemSlop);
        }
    }

    public final void setOnFirstItemItemVisibleListener(@Nullable final OnFirstItemVisibleListener listener) {
        mOnFirstItemVisibleListener = listener;
    }

    public final void setOnLastItemVisibleListener(@Nullable final OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    /**
     * Only stored. Calls are forwarded from onScroll and onScrollStateChanged.
     */
    public final void setOnScrollListener(final AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * Allows Determination of whether we can start pulling the List to refresh
     * from the Top.
     * <p>
     * Default implementation delegates the decision down to the AbsListView
     * version {@link AbsPullToRefreshListView#isFirstItemVisible()}
     *
     * @param determinator - determinator instance.
     */
    public void setReadyForPullStartDeterminator(ReadyForPullStartDeterminator determinator) {
        mReadyForPullStartDeterminator = determinator;
    }

    /**
     * Decides whether a pull to refresh may start.
     */
    public interface ReadyForPullStartDeterminator {

        /**
         * Called by {@link AbsPullToRefreshListView#isReadyForPullStart()} once the
         * first item is visible.
         *
         * @return true if ready, false otherwise.
         */
        boolean isReadyForPullStart();
    }

    /**
     * Interface definition for a callback to be invoked when the first item was
     * visible.
     */
    public interface OnFirstItemVisibleListener {

        /**
         * Called when the list was scrolled up near the first item.
         *
         * @param visibleId - The current first visible item position
         */
        void onFirstItemVisible(int visibleId);
    }

    /**
     * Interface definition for a callback to be invoked when the last item was
     * visible.
     */
    public interface OnLastItemVisibleListener {

        /**
         * Called when the list was scrolled near the last item.
         *
         * @param lastItemId - The current last visible item position
         */
        void onLastItemVisible(int lastItemId);
    }
}
