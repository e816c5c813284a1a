package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Snap helper that snaps to blocks of items, a block being the number of items that fit
 * completely inside the RecyclerView.
 */

public class SnapToBlock extends SnapHelper {
    /**
     * If the runtime reports support for this id, the call is handed to it and the method body is
     * skipped; the same guard opens every method below.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "SnapToBlock";
    /**
     * Position and left (top when vertical) offset of the first visible item at the previous findSnapPosition call,
     * used to tell the scroll direction.
     */
    private int mPriorFirstPosition = RecyclerView.NO_POSITION;
    private int mPriorPositionOffset;
    private int mBlockSize;
    // Maximum number of positions to move on a fling.
    private int mMaxPositionsToMove;
    /**
     * Blocks a single fling may move; mMaxPositionsToMove is this times mBlockSize.
     */
    private final int mMaxFlingBlocks;
    // Largest item size along the scroll direction.
    private int mItemDimension;
    // The orientation helper used the LayoutManager.
    private OrientationHelper mOrientationHelper;
    // The RecyclerView being attached.
    private RecyclerView mRecyclerView;
    private SnapBlockCallback mSnapBlockCallback;

    /**
     * Callback for notification about when the snap position has changed.
     */
    public interface SnapBlockCallback {
        /**
         * Called when an item becomes the snap item.
         *
         * @param position The position of snap item.
         */
        void onBlockSnap(int position);

        /**
         * Called when scrolling stopped in the snap position.
         *
         * @param position The position of snap item.
         */
        void onBlockSnapped(int position);
    }

    /**
     * Default constructor for SnapToBlock, where a fling moves at most one block.
     */
    public SnapToBlock() {
        // One block per fling, so a fling moves exactly one block at most.
        this(1);
    }

    /**
     * Snap helper that will snap to a block of items. Will also limit the number
     * of items that can be moved in a fling.
     *
     * @param maxFlingBlocks Maximum number of blocks that can be moved in a fling.
     */
    public SnapToBlock(int maxFlingBlocks) {
        super();
        mMaxFlingBlocks = maxFlingBlocks;
    }

    /**
     * Picks the snap position from the first visible item and the direction it moved
     * since the previous call.
     */
    private int findSnapPosition(LinearLayoutManager layoutManager) {
        // This has side effects: every call overwrites the stored prior position and offset, so
        // calling it twice in a row can give different results.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47078")) {
            return (Integer) ipChange.ipc$dispatch("47078", new Object[]{this, layoutManager});
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        View firstView = layoutManager.findViewByPosition(firstVisibleItem);
        int firstPositionOffset = layoutManager.canScrollVertically() ? firstView.getTop() : firstView.getLeft();
        int snapPosition;
        // Same first item as last time: the direction comes from how its offset changed. If the
        // offset is unchanged, the current item is kept.
        if (firstVisibleItem == mPriorFirstPosition) {
            if (firstPositionOffset == mPriorPositionOffset) {
                snapPosition = firstVisibleItem;
            } else if (isDirectionToBottom(layoutManager, (mPriorPositionOffset - firstPositionOffset) < 0)) {
                snapPosition = roundUpToBlockSize(firstVisibleItem + 1);
            } else {
                snapPosition = roundDownToBlockSize(firstVisibleItem);
            }
        } else if (firstVisibleItem > mPriorFirstPosition) {
            snapPosition = roundUpToBlockSize(firstVisibleItem);
        } else {
            snapPosition = roundDownToBlockSize(firstVisibleItem);
        }

        mPriorFirstPosition = firstVisibleItem;
        mPriorPositionOffset = firstPositionOffset;
        return snapPosition;
    }

    /**
     * Returns the distance needed to align the target view and notifies the callback.
     */
    @Override
    @NonNull
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47076")) {
            return (int[]) ipChange.ipc$dispatch("47076", new Object[]{this, layoutManager, targetView});
        }
        int[] snapDistances = getScrollToAlignView(layoutManager, targetView);
        if (mSnapBlockCallback != null) {
            // Zero distance on both axes means the target is already aligned, so this reports a
            // finished snap instead of a pending one.
            if (snapDistances[0] == 0 && snapDistances[1] == 0) {
                mSnapBlockCallback.onBlockSnapped(layoutManager.getPosition(targetView));
            } else {
                mSnapBlockCallback.onBlockSnap(layoutManager.getPosition(targetView));
            }
        }
        return snapDistances;
    }

    /**
     * Returns the view to snap to, or starts a smooth scroll towards the snap position
     * when that view is not laid out.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47080")) {
            return (View) ipChange.ipc$dispatch("47080", new Object[]{this, layoutManager});
        }
        // Block size and item size are not known until a child has been laid out, so this retries
        // on every call.
        initItemDimensionIfNeeded();
        int snapPosition = findSnapPosition((LinearLayoutManager) layoutManager);
        if (snapPosition == RecyclerView.NO_POSITION) {
            return null;
        }

        // If the snap view is not laid out, a smooth scroll towards it is started. Returning null
        // leaves SnapHelper with nothing to align right now.
        View snapView = layoutManager.findViewByPosition(snapPosition);
        if (snapView != null) {
            return snapView;
        } else {
            RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);
            if (smoothScroller != null) {
                smoothScroller.setTargetPosition(snapPosition);
                layoutManager.startSmoothScroll(smoothScroller);
            }
            return null;
        }
    }

    /**
     * Finds the target snap position of the RecyclerView.
     * This is used by RecyclerView for flings.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47082")) {
            return (Integer) ipChange.ipc$dispatch("47082", new Object[]{this, layoutManager, velocityX, velocityY});
        }
        // In case the item dimension has not been initialized yet.
        initItemDimensionIfNeeded();

        // Horizontal velocity takes precedence. With no velocity on either axis the fling gets no
        // target.
        int[] distances = calculateScrollDistance(velocityX, velocityY);
        if (velocityX != 0) {
            return getTargetPosition(distances[0]);
        } else if (velocityY != 0) {
            return getTargetPosition(distances[1]);
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    /**
     * @return 滑动结束后 SmoothScroller 需要达到的距离
     */
    public int[] getScrollToAlignView(RecyclerView.LayoutManager layoutManager, View targetView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47085")) {
            return (int[]) ipChange.ipc$dispatch("47085", new Object[]{this, layoutManager, targetView});
        }
        int[] out = new int[2];

        // In RTL the target's end is aligned with the RecyclerView's right edge, so the distance
        // is usually zero or negative. In LTR its start is aligned with the left edge.
        if (layoutManager.canScrollHorizontally()) {
            if (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                out[0] = getOrientationHelper(layoutManager).getDecoratedEnd(targetView) - mRecyclerView.getWidth();
            } else {
                out[0] = getOrientationHelper(layoutManager).getDecoratedStart(targetView);
            }
        }

        if (layoutManager.canScrollVertically()) {
            // Snap similarly for the vertical case.
            out[1] = getOrientationHelper(layoutManager).getDecoratedStart(targetView);
        }

        return out;
    }

    /**
     * Turns a fling distance into a target position. For example, delta 1000, mItemDimension 300
     * and block size 3 give 1000/300 = 3 items, rounded up to 3. The result is clamped between one
     * block and mMaxPositionsToMove.
     */
    public int getTargetPosition(int delta) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47086")) {
            return (Integer) ipChange.ipc$dispatch("47086", new Object[]{this, delta});
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int amount = roundUpToBlockSize(Math.abs(delta) / mItemDimension);
        if (amount >= mBlockSize) {
            if (amount > mMaxPositionsToMove) {
                amount = mMaxPositionsToMove;
            }
        } else {
            amount = mBlockSize;
        }
        // The amount is negated when a negative delta and a horizontal RTL layout do not coincide.
        boolean checkBackward = delta < 0;
        boolean checkReverse = layoutManager.getOrientation() == RecyclerView.HORIZONTAL
                && layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The sign of amount has to match the adapter order, which is reversed for horizontal RTL.
        if (checkBackward != checkReverse) {
            // 如果相反，需要更改移动的方向
            amount *= -1;
        }
        boolean bottomDirection = isDirectionToBottom(layoutManager, delta < 0);
        if (bottomDirection) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int blockOffset = roundDownToBlockSize(firstVisibleItem);
            int targetPosition = blockOffset + amount;
            // Clamp past the end to the start of the last partial block: 10 items with block size
            // 3 give 10 - 1 = 9.
            if (targetPosition >= layoutManager.getItemCount()) {
                targetPosition = roundDownToBlockSize(layoutManager.getItemCount() - 1);
            }
            return targetPosition;
        } else {
            // Going backwards, the offset is computed from one block past the first visible item,
            // and amount is negative here. Negative targets are clamped to 0.
            int lastVisibleItem = layoutManager.findFirstVisibleItemPosition() + mBlockSize;
            int blockOffset = roundDownToBlockSize(lastVisibleItem);
            int targetPosition = blockOffset + amount;
            if (targetPosition < 0) {
                targetPosition = 0;
            }
            return targetPosition;
        }
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47073")) {
            ipChange.ipc$dispatch("47073", new Object[]{this, recyclerView});
            return;
        }
        // Null detaches the helper and also drops the callback.
        if (recyclerView == null) {
            mRecyclerView = null;
            mOrientationHelper = null;
            mItemDimension = 0;
            mSnapBlockCallback = null;
        } else if (recyclerView != mRecyclerView) {
            mRecyclerView = recyclerView;
            mOrientationHelper = null;
            mItemDimension = 0;
            initItemDimensionIfNeeded();
        }
        // Fields are set before this call because SnapHelper snaps to an existing view while
        // attaching, which reaches findSnapView and needs mRecyclerView.
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Computes the largest item size along the scroll direction and the number of items
     * that fit completely inside the RecyclerView (the block size), since items can have
     * various sizes and the flinging distance is adjusted based on that.
     */
    private void initItemDimensionIfNeeded() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47087")) {
            ipChange.ipc$dispatch("47087", new Object[]{this});
            return;
        }
        if (mItemDimension != 0) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // With no child laid out, mItemDimension stays 0 so a later call tries again.
        View child = layoutManager.getChildAt(0);
        if (child == null) {
            return;
        }
        Rect bounds = new Rect();
        layoutManager.getDecoratedBoundsWithMargins(child, bounds);

        // Bounds are shifted by the first child's start so that offsets are measured from it. In
        // RTL, start is the first child's right edge minus the RecyclerView width.
        int start;
        if (layoutManager.canScrollHorizontally()) {
            if (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                start = bounds.left;
            } else {
                start = bounds.right - mRecyclerView.getWidth();
            }
        } else {
            start = bounds.top;
        }
        mItemDimension = 0;
        mBlockSize = 0;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View v = layoutManager.getChildAt(i);
            layoutManager.getDecoratedBoundsWithMargins(v, bounds);
            if (layoutManager.canScrollHorizontally()) {
                bounds.left -= start;
                bounds.right -= start;
                // Children that extend past the far edge are only partly visible. They are skipped
                // and do not count toward the block.
                if (bounds.right > mRecyclerView.getWidth()) {
                    continue;
                }
                // 只要满足此条件，说明存在一个可用于计算 block 的 viewHolder，即 view 在 RecyclerView 内的左右边界的 offset.right 不在其右边;
                mBlockSize++;
                if (bounds.right - bounds.left > mItemDimension) {
                    mItemDimension = bounds.right - bounds.left;
                }
            } else if (layoutManager.canScrollVertically()) {
                bounds.top -= start;
                bounds.bottom -= start;
                if (bounds.bottom > mRecyclerView.getHeight()) {
                    continue;
                }
                mBlockSize++;
                if (bounds.bottom - bounds.top > mItemDimension) {
                    mItemDimension = bounds.bottom - bounds.top;
                }
            }
        }
        // The block size is never left at 0, since the rounding helpers divide by it.
        if (mBlockSize == 0) {
            mBlockSize = 1;
        }

        // For example, a block size of 3 with 2 fling blocks allows 6 positions per fling.
        mMaxPositionsToMove = mBlockSize * mMaxFlingBlocks;
    }

    /**
     * Private helper method to help retrieve the correct OrientationHelper depending on the type
     * of RecyclerView.LayoutManager (whether it can scroll vertically or not).
     */
    private OrientationHelper getOrientationHelper(
            RecyclerView.LayoutManager layoutManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47084")) {
            return (OrientationHelper) ipChange.ipc$dispatch("47084", new Object[]{this, layoutManager});
        }

        // The helper is created once per attached view. Horizontal scrolling wins if both axes
        // scroll.
        if (mOrientationHelper == null) {
            if (layoutManager.canScrollHorizontally()) {
                mOrientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            } else if (layoutManager.canScrollVertically()) {
                mOrientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
            } else {
                throw new IllegalStateException("RecyclerView must be scrollable");
            }
        }

        return mOrientationHelper;
    }

    /**
     * For example, with block size 3, 7 becomes 6. Requires mBlockSize to be non-zero.
     */
    private int roundDownToBlockSize(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47091")) {
            return (Integer) ipChange.ipc$dispatch("47091", new Object[]{this, i});
        }
        return i - (i % mBlockSize);
    }

    /**
     * For example, with block size 3, 7 becomes roundDown(9) = 9, and 6 stays 6.
     */
    private int roundUpToBlockSize(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47092")) {
            return (Integer) ipChange.ipc$dispatch("47092", new Object[]{this, i});
        }
        return roundDownToBlockSize(i + mBlockSize - 1);
    }

    /**
     * Vertical layouts return the negation of forward. Horizontal layouts return true when the RTL
     * state matches forward.
     */
    public boolean isDirectionToBottom(RecyclerView.LayoutManager lm, boolean forward) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47089")) {
            return (Boolean) ipChange.ipc$dispatch("47089", new Object[]{this, lm, forward});
        }
        if (lm.canScrollVertically()) {
            return !forward;
        } else {
            boolean r = ((lm.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) == forward);
            return r;
        }
    }

    /**
     * Sets the SnapBlockCallback for receiving notifications about when the
     * snapping position has changed.
     *
     * @param callback the SnapBlockCallback to send notifications to.
     */
    public void setSnapBlockCallback(@Nullable SnapBlockCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47094")) {
            ipChange.ipc$dispatch("47094", new Object[]{this, callback});
            return;
        }
        mSnapBlockCallback = callback;
    }
}
