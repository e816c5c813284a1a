/*
 * Turns AbsListView scroll callbacks into feed-level direction, top-reached and observer events.
 * onScrollStateChanged records the state, resets the per-gesture tracking, forwards the state to
 * the listener and sends it to the processor. onScroll forwards to the listener and, during a drag
 * or fling, sends observer events when the first visible index moves. It then calls
 * onListViewScroll, which reports up or down only while the finger is dragging. When scrolling
 * settles to idle, the observer receives the list view.
 */
package com.calteno.open.feeds.ui.biz.list;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;

import unnamed.EventKeys;
import unnamed.RecyclableBundle;

/**
 * 滚动辅助类
 */
public class FeedsListViewScrollHelper implements AbsListView.OnScrollListener {
    /**
     * Last state seen by onScrollStateChanged; onListViewScroll judges direction only while this
     * is SCROLL_STATE_TOUCH_SCROLL.
     */
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private FeedsListView mListView;
    /**
     * Density-scaled touch slop in pixels; twice this is the distance the finger must travel
     * before a direction is reported.
     */
    private int mTouchSlop;
    /**
     * True during a drag or fling; gates the index-based observer events in onScroll.
     */
    private boolean mScrollFlag;
    /**
     * Set by onScroll during a drag or fling, so the idle check for reaching the top runs only
     * after real movement.
     */
    private boolean mActualScrolled;
    /**
     * Baseline finger Y for the debounce; 0 means unset, and it is reset to 0 when a drag starts
     * and when scrolling goes idle.
     */
    private float mLastMotionY;
    private OnFeedsScrollListener mListScrollListener;
    private IObserver mObserver;
    /**
     * First visible index from the last flagged onScroll, compared to choose event 445 or 446.
     */
    private int mLastVisibleItemPosition;
    private IProcessor mProcessor;

    public FeedsListViewScrollHelper(FeedsListView listView, OnFeedsScrollListener listener, IObserver observer, IProcessor processor) {
        mListView = listView;
        mTouchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
        mListScrollListener = listener;
        mObserver = observer;
        mProcessor = processor;
    }

    /**
     * 通知当前显示的Item
     */
    private void notifyCurShowItem() {
        if (mObserver == null) {
            return;
        }
        // 把当前的listview传给观察者
        RecyclableBundle data = RecyclableBundle.obtain();
        data.put(EventKeys.LIST_VIEW, mListView);
        // The bundle is returned to its pool once handleEvent returns.
        mObserver.handleEvent(43, data, null);
        data.recycle();
    }

    /**
     * First visible index from the previous onListViewScroll call; if it changed, direction comes
     * from the index instead of the finger delta.
     */
    private int mOldFirstVisibleItem;

    /**
     * listview滚动事件的回调
     */
    private void onListViewScroll(AbsListView view, int firstVisibleItem) {
        // Top is reported only when item 0 is first and its view sits flush with the list's top
        // edge.
        if (firstVisibleItem == 0) {
            View firstView = view.getChildAt(0);
            if (firstView != null && firstView.getTop() == 0) {
                mListScrollListener.onListTop();
            }
        }

        // 只判断手指move时候的滚动
        if (mScrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            return;
        }

        // 增加一个阈值来消抖
        if (mLastMotionY == 0) {
            mLastMotionY = mListView.mLastMoveY;
        }
        // Example: slop 8 gives a threshold of 16; with baseline 300 and finger at 320, the delta
        // of 20 passes, and with an unchanged first item onScrollUp fires.
        if (Math.abs(mListView.mLastMoveY - mLastMotionY) > 2 * mTouchSlop) {
            if (firstVisibleItem == mOldFirstVisibleItem) {
                if (mListView.mLastMoveY > mLastMotionY) {
                    // 顶部露出上面的cell，向下滚动
                    mListScrollListener.onScrollUp();
                } else if (mListView.mLastMoveY < mLastMotionY) {
                    mListScrollListener.onScrollDown();
                }
            } else {
                // listview手指直接滚出了contentView的顶部,向下滚动
                if (firstVisibleItem < mOldFirstVisibleItem) {
                    mListScrollListener.onScrollUp();
                } else {
                    // listview手指直接滚出了contentView的底部,向上滚动
                    mListScrollListener.onScrollDown();
                }
            }
            // Moving the baseline only after a report lets each further 2*slop of travel report
            // again.
            mLastMotionY = mListView.mLastMoveY;
        }

        //更新当前可视区域的第一个Item索引
        mOldFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mListScrollListener != null) {
            mListScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (mScrollFlag) {
            mActualScrolled = true;
            // A larger index sends event 445, a smaller one 446, and an equal one neither.
            if (firstVisibleItem > mLastVisibleItemPosition) {
                if (mObserver != null) {
                    mObserver.handleEvent(445, null, null);
                }
            }

            if (firstVisibleItem < mLastVisibleItemPosition) {
                if (mObserver != null) {
                    mObserver.handleEvent(446, null, null);
                }
            }
            mLastVisibleItemPosition = firstVisibleItem;
        }
        onListViewScroll(view, firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mActualScrolled) {
            // 滚动都停止以后，判断第一个可见的view是否到顶，如果到顶则回调onScrollUp
            int firstVisibleItem = mListView.getFirstVisiblePosition();
            if (firstVisibleItem == 0 && mListView.getChildAt(firstVisibleItem).getTop() == 0) {
                mListScrollListener.onScrollUp();
            }
        }
        // 手指拖动滚动时状态为SCROLL_STATE_TOUCH_SCROLL，
        // 用手指甩动惯性滚动的为SCROLL_STATE_FLING
        if (scrollState == SCROLL_STATE_IDLE) {
            // Clearing the baseline makes the next drag start its debounce from its own first
            // position.
            mLastMotionY = 0;
            mActualScrolled = false;

            notifyCurShowItem();
            mScrollFlag = false;
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            mLastMotionY = 0;
            mScrollFlag = true;
        } else {
            // Any other state sets the flag only for a fling.
            mScrollFlag = scrollState == SCROLL_STATE_FLING;
        }
        mScrollState = scrollState;
        if (mListScrollListener != null) {
            mListScrollListener.onScrollStateChanged(view, scrollState);
        }

        RecyclableBundle data = RecyclableBundle.obtain();
        data.put(EventKeys.SCROLL_STATE, scrollState);
        // Command 1 carries the new state to the processor after the listener has been told.
        mProcessor.processCommand(1, data, null);
        data.recycle();
    }

    public void setObserver(IObserver observer) {
        mObserver = observer;
    }
}
