/*
 * Shows feed cards from a BaseFeedsAdapter in a ListView and sends card clicks to an IObserver as
 * event 22 with the card and its data. Scroll callbacks go through FeedsListViewScrollHelper, and
 * an internal dispatcher fans them out to every registered OnFeedsScrollListener. A
 * ListViewAnimHelper wraps layout and drawing to animate items and draw a snapshot. Cards are
 * unbound when recycled or detached, and list state is saved on detach and restored on the next
 * attach. initAdapter must run before destroy, getCurrentChannelId or notifyDataSetChanged, since
 * those use the adapter without a null check.
 */
package com.calteno.open.feeds.ui.biz.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.list.BaseFeedsAdapter;
import com.calteno.open.feeds.ui.base.list.BaseFeedsListView;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.ui.ThrottleListItemClickListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DrawableResources3;
import unnamed.ExposureParamKeys;
import unnamed.FeedItemWrapper;
import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.ListViewAnimHelper;
import unnamed.ViewUtils3;
import unnamed.ViewHelper;

@SuppressLint("ViewConstructor")
public class FeedsListView extends BaseFeedsListView<BaseFeedsAdapter> implements IProcessor {

    // Position jumped to before smooth scrolling back to the top
    private static final int START_SCROLL_POSITION = 10;
    /**
     * Stays null until initAdapter runs; unbindChild and getItemCount allow for null, but the
     * other adapter calls do not.
     */
    @Nullable
    private BaseFeedsAdapter mAdapter;
    private ListViewAnimHelper mAnimationHelper;
    /**
     * Posted by scrollToTop to snap to row 0 once the smooth scroll has had 200 ms. Touch down,
     * goSelection, notifyDataSetChanged, detach and destroy remove it so a stale snap cannot
     * override a newer position.
     */
    private Runnable mToTopTask = new Runnable() {
        @Override
        public void run() {
            setSelection(0);
        }
    };
    private FeedsListViewScrollHelper mScrollHelper;
    private List<OnFeedsScrollListener> mFeedsScrollListeners;
    /**
     * Handed to the scroll helper as its single listener. The copy-on-write list lets a listener
     * add or remove itself during a callback without a ConcurrentModificationException.
     */
    private OnFeedsScrollListener mOnFeedsScrollListener = new OnFeedsScrollListener() {

        @Override
        public void onListTop() {
            for (OnFeedsScrollListener onFeedsScrollListener : mFeedsScrollListeners) {
                if (onFeedsScrollListener != null) {
                    onFeedsScrollListener.onListTop();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            for (OnFeedsScrollListener onFeedsScrollListener : mFeedsScrollListeners) {
                if (onFeedsScrollListener != null) {
                    onFeedsScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }

        @Override
        public void onScrollDown() {
            for (OnFeedsScrollListener onFeedsScrollListener : mFeedsScrollListeners) {
                if (onFeedsScrollListener != null) {
                    onFeedsScrollListener.onScrollDown();
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            for (OnFeedsScrollListener onFeedsScrollListener : mFeedsScrollListeners) {
                if (onFeedsScrollListener != null) {
                    onFeedsScrollListener.onScrollStateChanged(view, scrollState);
                }
            }
        }

        @Override
        public void onScrollUp() {
            for (OnFeedsScrollListener onFeedsScrollListener : mFeedsScrollListeners) {
                if (onFeedsScrollListener != null) {
                    onFeedsScrollListener.onScrollUp();
                }
            }
        }
    };
    /**
     * Receives click events; the scroll helper gets it only through setObserver.
     */
    public IObserver mObserver;
    /**
     * Cleared on every ACTION_DOWN. While it is true, item clicks are not forwarded to the
     * observer.
     */
    private boolean mLayoutScrolled;
    /**
     * State taken in onDetachedFromWindow and applied again in onAttachedToWindow.
     */
    private Parcelable mParcelable;
    /**
     * Y of the latest ACTION_MOVE in view coordinates, set back to 0 on up or cancel.
     */
    public float mLastMoveY;

    public FeedsListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mAnimationHelper = new ListViewAnimHelper(this);
        // A zero cache color hint makes scrolling draw rows over the real background rather than
        // an opaque fill.
        setCacheColorHint(0);
        setVerticalFadingEdgeEnabled(false);
        setDivider(null);
        initItemClickListener();
        mAnimationHelper.reset();
        ViewUtils3.setLayoutDirection(this, View.LAYOUT_DIRECTION_LTR);
        ViewUtils3.setVerticalScrollbarThumb(this, ResHelper.getDrawable(DrawableResources3.scrollbar_thumb));
        // Both state colors are transparent, so pressing a row draws no highlight.
        setSelector(DrawableUtils.createPressedStateDrawable(Color.TRANSPARENT, Color.TRANSPARENT));
        // Unbinds each card as it enters the scrap heap, so it drops its data before it is bound
        // to another item.
        setRecyclerListener(new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                unbindChild(view);
            }
        });

        setNestedScrollingEnabled(true);
        // mObserver is still unset here, so setObserver has to pass a later observer on to the
        // helper.
        mScrollHelper = new FeedsListViewScrollHelper(this, mOnFeedsScrollListener, mObserver, this);
        // Created after the helper, which is safe because the dispatcher reads this field only
        // when a callback arrives.
        mFeedsScrollListeners = new CopyOnWriteArrayList<>();
    }

    private void initItemClickListener() {
        setOnItemClickListener(new ThrottleListItemClickListener() {
            @Override
            public void onItemSafeClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    if (view instanceof AbstractCard) {
                        AbstractCard card = (AbstractCard) view;
                        // Assumes adapter items are FeedItemWrapper instances; the value is only
                        // checked for null.
                        FeedItemWrapper feedItem = (FeedItemWrapper) adapter.getItem(position);
                        if (card.isCardClickable() && feedItem != null && !mLayoutScrolled && mObserver != null) {
                            RecyclableBundle bundle = RecyclableBundle.obtain();
                            bundle.put(ExposureParamKeys.DATA, card.getData());
                            bundle.put(ExposureParamKeys.PARENT_DATA, card.getParentData());
                            bundle.put(ExposureParamKeys.CARD, card);
                            bundle.put(ExposureParamKeys.INDEX, position);
                            // The bundle is recycled as soon as handleEvent returns, so its
                            // entries are valid only during that call.
                            mObserver.handleEvent(22, bundle, null);
                            bundle.recycle();
                        }
                    }
                }
            }
        });
    }

    /**
     * Unbinds a card view and lets the adapter release the data bound to it.
     */
    private void unbindChild(@Nullable View child) {
        // Children that are not cards, such as headers, are skipped.
        if (child instanceof AbstractCard) {
            AbstractCard card = (AbstractCard) child;
            card.unbind();
            if (mAdapter != null) {
                mAdapter.doExtraUnbindOperation(card.getData());
            }
        }
    }

    @Override
    public void addOnFeedsScrollListener(OnFeedsScrollListener onFeedsScrollListener) {
        // Null and already registered listeners are ignored, so each one is called once per event,
        // in the order it was added.
        if (onFeedsScrollListener != null && !mFeedsScrollListeners.contains(onFeedsScrollListener)) {
            mFeedsScrollListeners.add(onFeedsScrollListener);
        }
    }

    @Override
    public void destroy() {
        removeCallbacks(mToTopTask);
        mAnimationHelper.reset();
        mAdapter.destroy();
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent event, int clientX, int clientY) {
        View child;
        boolean hasPriority = false;

        // Only the first child under the touch point decides
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (ViewHelper.getScreenRect(child).contains(clientX, clientY)) {
                if (child instanceof IScrollableTabItem && ((IScrollableTabItem) child).determineTouchEventPriority(event)) {
                    hasPriority = true;
                }
                break;
            }
        }
        return hasPriority;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after the children so the animation snapshot sits on top of them.
        mAnimationHelper.drawSnapshot(canvas);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Tells whether the helper changed the canvas for this child; restoreCanvas uses that flag
        // to undo only what was applied.
        boolean hasTransformation = mAnimationHelper.applyItemAnimation(canvas, child);
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        mAnimationHelper.restoreCanvas(canvas, hasTransformation);
        return drawn;
    }

    public void enableLayoutAnimation(boolean enable) {
        mAnimationHelper.setEnabled(enable);
    }

    // Children are drawn in reverse order
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Reverses the order: with 3 children, i = 0 maps to child 2, so the first child is drawn
        // last and appears on top.
        if (childCount > 0) {
            return childCount - 1 - i;
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    public long getCurrentChannelId() {
        return mAdapter.getChannelId();
    }

    @Override
    public int getItemCount() {
        // Reports 0 before an adapter has been set.
        return getListAdapter() != null ? getListAdapter().getCount() : 0;
    }

    @Override
    public BaseFeedsAdapter getListAdapter() {
        return mAdapter;
    }

    @Override
    public void goSelection(int position) {
        removeCallbacks(mToTopTask);
        // Skips the call when that row is already first, which avoids a needless relayout.
        if (position != getFirstVisiblePosition()) {
            setSelection(position);
        }
    }

    @Override
    public void initAdapter(ChannelItem channelItem, long channelId, BaseFeedsAdapter adapter) {
        mAdapter = adapter;
        // The adapter gets its channel data before setAdapter, so the list's first query already
        // sees it.
        mAdapter.init(channelItem, channelId);
        setAdapter(mAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        removeCallbacks(mToTopTask);
        // Syncs the adapter's data first so the change notice describes the updated contents.
        mAdapter.syncData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestLayout();

        if (mParcelable != null) {
            // Brings back the position saved when the view was last detached.
            onRestoreInstanceState(mParcelable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(mToTopTask);
        // State is saved before super detaches, and the children are unbound afterwards.
        mParcelable = onSaveInstanceState();
        super.onDetachedFromWindow();

        int childrenCount = getChildCount();
        if (childrenCount > 0) {
            for (int i = 0; i < childrenCount; i++) {
                unbindChild(getChildAt(i));
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The helper records the layout change before super moves the children, so it can animate
        // from the old positions.
        mAnimationHelper.onLayoutChanged();
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public void onRefreshList() {
        mAnimationHelper.requestFade();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLayoutScrolled = false;
                removeCallbacks(mToTopTask);
                break;
            case MotionEvent.ACTION_MOVE:
                mLastMoveY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Falls through to default, which only breaks.
                mLastMoveY = 0.f;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle inParams, RecyclableBundle outParams) {
        // Forwards the command to each visible child that is an IProcessor. Their results are
        // ignored and the method always returns true.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            if (view instanceof IProcessor) {
                ((IProcessor) view).processCommand(commandId, inParams, outParams);
            }
        }
        return true;
    }

    @Override
    public void removeOnFeedsScrollListener(OnFeedsScrollListener onFeedsScrollListener) {
        mFeedsScrollListeners.remove(onFeedsScrollListener);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void scrollToTop() {
        int firstVisiblePosition = getFirstVisiblePosition();
        // Long jumps are cut short. From row 40 the list snaps to row 10, smooth scrolls to 0, and
        // the task snaps to 0 after 200 ms. From row 5 it only scrolls and posts the snap. From
        // row 0 nothing is posted.
        if (firstVisiblePosition > START_SCROLL_POSITION) {
            setSelection(START_SCROLL_POSITION);
            firstVisiblePosition = START_SCROLL_POSITION;
        }

        smoothScrollToPosition(0);

        if (firstVisiblePosition > 0) {
            postDelayed(mToTopTask, 200L);
        }
    }

    public void setAttachFromEmpty() {
        // Keeps the next refresh fade from playing when content arrives into an empty list.
        mAnimationHelper.suppressNextFade();
    }

    @Override
    public void setObserver(IObserver observer) {
        mObserver = observer;
        if (mScrollHelper != null) {
            mScrollHelper.setObserver(observer);
        }
    }

    @Override
    public void setOnScrollListener(final OnScrollListener listener) {
        // Wraps the caller's listener so the scroll helper sees each callback first. Passing null
        // still keeps the helper fed.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mScrollHelper != null) {
                    mScrollHelper.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (listener != null) {
                    listener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (mScrollHelper != null) {
                    mScrollHelper.onScrollStateChanged(absListView, scrollState);
                }
                if (listener != null) {
                    listener.onScrollStateChanged(absListView, scrollState);
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // A new adapter discards any animation state that belonged to the old rows.
        mAnimationHelper.reset();
    }

    @Override
    public void load(Bundle outParams) {
    }
}
