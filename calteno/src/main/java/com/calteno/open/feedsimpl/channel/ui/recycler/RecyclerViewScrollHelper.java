/*
 * Turns RecyclerView scroll callbacks into list-level signals. onScrolled first forwards the raw
 * scroll. While a drag or fling is active, it sends event 445 or 446 when the first visible
 * position rises or falls. It then compares the first child's top against a saved baseline to call
 * onListTop, onScrollUp or onScrollDown. onScrollStateChanged detects the last item resting at the
 * bottom, resets the baseline and reports the list when idle, and passes every state on to the
 * listener and the processor. Both callbacks cast the layout manager to LinearLayoutManager and
 * read the adapter, so the list needs both set before it scrolls.
 */
package com.calteno.open.feedsimpl.channel.ui.recycler;

import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;

import unnamed.EventKeys;
import unnamed.RecyclableBundle;

/**
 * RecyclerView ScrollListener
 */
public class RecyclerViewScrollHelper extends RecyclerView.OnScrollListener {
    private RecyclerView                mRecyclerView;
    private OnRecyclerScrollListener    mRecyclerScrollListener;
    private IObserver                   mObserver;
    private IProcessor                  mProcessor;
    private int                         mTouchSlop;
    /**
     * Baseline top of the first child, where 0 means unset; it is reset to 0 on each idle state.
     */
    private int                         mOldTop;
    /**
     * True only while the list is dragging or settling, and gates events 445 and 446.
     */
    private boolean                     mScrollFlag;
    /**
     * First visible position at the last 445/446 check, updated only while mScrollFlag is set.
     */
    private int                         mLastVisibleItemPosition;
    /**
     * First visible position seen by the previous onScrolled call.
     */
    private int                         mOldFirstVisibleItem;

    public RecyclerViewScrollHelper(RecyclerView recyclerView, OnRecyclerScrollListener recyclerScrollListener, IObserver observer, IProcessor processor) {

        mRecyclerView = recyclerView;

        // Density-scaled slop, and direction callbacks need the first child to move more than
        // twice this distance.
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();

        mRecyclerScrollListener = recyclerScrollListener;

        mObserver = observer;
        mProcessor = processor;
    }

    private void notifyCurShowItem() {

        RecyclableBundle args = RecyclableBundle.obtain();
        args.put(EventKeys.RECYCLER_VIEW, mRecyclerView);
        // The bundle carries the RecyclerView under RECYCLER_VIEW, is used once for event 43, and
        // is recycled after handleEvent returns.
        mObserver.handleEvent(43, args, null);
        args.recycle();
    }

    private void onListViewScroll(RecyclerView view, int firstVisibleItem) {

        //判断列表是否滑动到顶部
        int firstItemTop = 0;
        View firstViewItem = view.getChildAt(0);

        if (firstViewItem != null) {
            firstItemTop = firstViewItem.getTop();
        }
        // Because 0 means unset, the first call after a reset only records the baseline. Example:
        // the top reads -40, the baseline becomes -40, the difference is 0 and no direction fires.
        if (mOldTop == 0) {
            mOldTop = firstItemTop;
        }

        // Fires on every onScrolled call while position 0 is first and its top sits exactly at 0,
        // not only once on arrival.
        if (firstVisibleItem == 0 && mRecyclerScrollListener != null) {
            View firstChild = view.getChildAt(0);
            if (firstChild != null && firstChild.getTop() == 0) {
                mRecyclerScrollListener.onListTop();
            }
        }

        // Example: slop 8 gives a threshold of 16. A baseline of -40 and a top of -60 differ by
        // 20, and with the same first item the smaller top calls onScrollDown. The baseline then
        // becomes -60.
        if (Math.abs(firstItemTop - mOldTop) > mTouchSlop * 2) {
            //判断向上滑动还是向下滑动
            if (mRecyclerScrollListener != null) {
                // When the first visible position changed, the two tops belong to different items,
                // so the direction comes from comparing positions instead.
                if (firstVisibleItem == mOldFirstVisibleItem) {
                    if (firstItemTop > mOldTop) {
                        //向上滑动
                        mRecyclerScrollListener.onScrollUp();
                    } else if (firstItemTop < mOldTop) {
                        //向下滑动
                        mRecyclerScrollListener.onScrollDown();
                    }
                } else if (firstVisibleItem < mOldFirstVisibleItem) {
                    mRecyclerScrollListener.onScrollUp();
                } else {
                    mRecyclerScrollListener.onScrollDown();
                }
            }
            mOldTop = firstItemTop;
        }
        // Updated on every call, while mOldTop moves only after the threshold is crossed.
        mOldFirstVisibleItem = firstVisibleItem;
    }

    private void onScroll(RecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, RecyclerView.OnScrollListener listener) {

        onListViewScroll(view, firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int totalItemCount = mRecyclerView.getAdapter().getItemCount();

        if (newState == RecyclerView.SCROLL_STATE_IDLE && mRecyclerScrollListener != null) {
            //最后一个item完全显示出来
            if (layoutManager.findFirstVisibleItemPosition() + mRecyclerView.getChildCount() == totalItemCount) {
                View lastVisibleView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
                if (lastVisibleView != null && lastVisibleView.getBottom() == mRecyclerView.getHeight()) {
                    mRecyclerScrollListener.onScrollDown();
                }
            }
        }

        // This overload resets mOldTop, notifies on idle, calls the listener and sends command 1.
        onScrollStateChanged(recyclerView, newState, mRecyclerScrollListener);

        // Set after the listener and processor have seen the state, so the flag only affects later
        // onScrolled calls.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mScrollFlag = false;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

            mScrollFlag = true;
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            mScrollFlag = true;
        } else {
            mScrollFlag = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int totalItemCount = mRecyclerView.getAdapter().getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.findLastVisibleItemPosition() - firstVisibleItem;

        if (mRecyclerScrollListener != null) {
            // The listener gets the raw offsets before any of this class's own checks.
            mRecyclerScrollListener.onScrolled(recyclerView, i, i1);
        }

        // Example: during a fling, first visible moving from 4 to 5 sends 445, and moving back to
        // 4 sends 446. Programmatic scrolls while idle do not update the stored position, so the
        // next drag compares against the older value.
        if (mScrollFlag) {
            if (firstVisibleItem > mLastVisibleItemPosition) {
                //上滑
                mObserver.handleEvent(445, null, null);
            }
            if (firstVisibleItem < mLastVisibleItemPosition) {
                //下滑
                mObserver.handleEvent(446, null, null);
            }
            mLastVisibleItemPosition = firstVisibleItem;
        }

        onScroll(recyclerView, firstVisibleItem, visibleItemCount, totalItemCount, mRecyclerScrollListener);
    }

    private void onScrollStateChanged(RecyclerView view, int scrollState, RecyclerView.OnScrollListener listener) {

        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Clearing the baseline makes the next onScrolled take a fresh one, so movement from
            // before the pause is not counted.
            mOldTop = 0;
            notifyCurShowItem();
        }
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }

        // Command 1 is sent for every state, not only idle, with the state stored under
        // SCROLL_STATE.
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.SCROLL_STATE, scrollState);
        mProcessor.processCommand(1, bundle, null);
        bundle.recycle();
    }

}
