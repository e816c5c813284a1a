/*
 * Adds per-item spacing on the sides chosen by a bit mask and can paint that spacing with a
 * drawable. getItemOffsets asks the SpaceProvider for each selected side separately, and swaps
 * left and right for grid items in right-to-left layouts. onDraw then paints a strip beside each
 * visible child. The strip's size is the space the provider returns for the combined vertical or
 * horizontal bits, inset by mDecorationPadding. Without a drawable, only the offsets are applied.
 */
package com.calteno.open.framework.ui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 单个间距绘制助手
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static transient IpChange $ipChange;
    /**
     * Each side is a single bit so sides can be combined; ALL sets all four.
     */
    public static final int TOP = 0x01;
    public static final int START = 0x02;
    public static final int END = 0x04;
    public static final int BOTTOM = 0x08;
    public static final int ALL = TOP | START | END | BOTTOM;

    private static final int BASE = TOP;

    /**
     * Recomputed from the parent's layout direction on every getItemOffsets call.
     */
    private boolean isRTL = false;
    private SpaceProvider mSpaceProvider;
    private int mDirection;
    private Drawable mDecorationDrawable;
    /**
     * Insets subtracted from each painted strip's bounds; all zero until setPadding is called.
     */
    private Rect mDecorationPadding = new Rect();

    /**
     * return目标位置放置的view的间距
     */
    public interface SpaceProvider {
        /**
         * In getItemOffsets the provider receives one side flag. The draw methods pass the masked
         * horizontal or vertical bits instead, which can be two flags together. pos is the adapter
         * position, and spanIndex is 0 outside grid layouts.
         */
        int space(int direction, int pos, int spanIndex);
    }

    public SpaceItemDecoration(@ColorInt int color, int direction, SpaceProvider spaceProvider) {
        mSpaceProvider = spaceProvider;
        mDirection = direction;
        mDecorationDrawable = new ColorDrawable(color);
    }

    public SpaceItemDecoration(Drawable drawable, int direction, SpaceProvider spaceProvider) {
        mSpaceProvider = spaceProvider;
        mDirection = direction;
        mDecorationDrawable = drawable;
    }

    /**
     * Leaves mDecorationDrawable null, so onDraw paints nothing until setColor creates a drawable.
     */
    public SpaceItemDecoration(int direction, SpaceProvider spaceProvider) {
        mSpaceProvider = spaceProvider;
        mDirection = direction;
    }

    private boolean isDirection(int direction) {
        if (AndroidInstantRuntime.support($ipChange, "33676")) {
            return (Boolean) $ipChange.ipc$dispatch("33676", new Object[]{this, direction});
        }
        // True only if every bit of the argument is set in mDirection, so a mask of START | TOP
        // passes for START alone.
        return (mDirection & direction) == direction;
    }

    private int getSpanIndex(RecyclerView.LayoutParams layoutParams) {
        if (AndroidInstantRuntime.support($ipChange, "33671")) {
            return (int) $ipChange.ipc$dispatch("33671", new Object[]{this, layoutParams});
        }
        int spanIndex = 0;
        // Staggered and plain grid layout params both report their column; any other layout gets
        // 0.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        } else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            spanIndex = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        }
        return spanIndex;
    }

    private boolean isSupportRTLSpanIndex(RecyclerView.LayoutParams layoutParams) {
        if (AndroidInstantRuntime.support($ipChange, "33715")) {
            return (boolean) $ipChange.ipc$dispatch("33715", new Object[]{this, layoutParams});
        }
        // Only GridLayoutManager items get the RTL left/right swap, so staggered grids and linear
        // lists keep START on the left.
        return (layoutParams instanceof GridLayoutManager.LayoutParams);
    }


    /**
     * Matches only when direction is exactly END, not a mask containing it, and spanIndex is the
     * last span (spanCount - 1).
     */
    public static boolean isEndPos(int spanIndex, int direction, int spanCount) {
        if (AndroidInstantRuntime.support($ipChange, "33686")) {
            return (boolean) $ipChange.ipc$dispatch("33686", new Object[]{spanIndex, direction, spanCount});
        }
        return spanIndex == spanCount - 1 && direction == END;
    }

    public static boolean isStartPos(int spanIndex, int direction, int spanCount) {
        if (AndroidInstantRuntime.support($ipChange, "33700")) {
            return (boolean) $ipChange.ipc$dispatch("33700", new Object[]{spanIndex, direction, spanCount});
        }
        // Same rule as isEndPos, applied to the first span: the direction must be exactly START.
        return spanIndex == 0 && direction == START;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (AndroidInstantRuntime.support($ipChange, "33664")) {
            $ipChange.ipc$dispatch("33664", new Object[]{this, outRect, view, parent, state});
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = layoutParams.getViewAdapterPosition();
        int spanIndex = getSpanIndex(layoutParams);

        boolean isSupportRTLSpanIndex = isSupportRTLSpanIndex(layoutParams);
        // getLayoutDirection exists from API 17, so older devices are always treated as
        // left-to-right.
        isRTL = Build.VERSION.SDK_INT >= 17 && parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Each side is requested with its own single flag. Sides not in mDirection keep whatever
        // outRect already holds.
        if (isDirection(START)) {
            // In a right-to-left grid the start side is on the right, so the start space goes to
            // outRect.right, and END below goes to left.
            if (isRTL && isSupportRTLSpanIndex) {
                outRect.right = mSpaceProvider.space(START, pos, spanIndex);
            } else {
                outRect.left = mSpaceProvider.space(START, pos, spanIndex);
            }
        }
        if (isDirection(TOP)) {
            outRect.top = mSpaceProvider.space(TOP, pos, spanIndex);
        }
        if (isDirection(END)) {
            if (isRTL && isSupportRTLSpanIndex) {
                outRect.left = mSpaceProvider.space(END, pos, spanIndex);
            } else {
                outRect.right = mSpaceProvider.space(END, pos, spanIndex);
            }
        }
        if (isDirection(BOTTOM)) {
            outRect.bottom = mSpaceProvider.space(BOTTOM, pos, spanIndex);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        if (AndroidInstantRuntime.support($ipChange, "33645")) {
            $ipChange.ipc$dispatch("33645", new Object[]{this, c, parent});
            return;
        }
        // Each strip spans the parent's full height inside its padding, whatever the child's
        // height.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            int spanIndex = getSpanIndex((RecyclerView.LayoutParams) child.getLayoutParams());
            int pos = layoutParams.getViewAdapterPosition();

            // With both START and END set, the provider gets START | END, and the strip goes on
            // the left because isDirection(START) is checked first.
            int space = mSpaceProvider.space(mDirection & (START | END), pos, spanIndex);
            // Zero or negative space draws nothing for that child.
            if (space <= 0) {
                continue;
            }

            int left;
            int right;
            if (isDirection(START)) {
                // Uses the child's raw left and right edges, without the RTL swap done in
                // getItemOffsets. Example: child left 200 and space 16 give a strip from 184 to
                // 200.
                left = child.getLeft() - space;
                right = child.getLeft();
            } else {
                left = child.getRight();
                right = child.getRight() + space;
            }

            mDecorationDrawable.setBounds(left + mDecorationPadding.left, top + mDecorationPadding.top,
                    right - mDecorationPadding.right, bottom - mDecorationPadding.bottom);
            mDecorationDrawable.draw(c);

        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (AndroidInstantRuntime.support($ipChange, "33654")) {
            $ipChange.ipc$dispatch("33654", new Object[]{this, c, parent});
            return;
        }
        final int left = parent.getPaddingLeft();
        // Strips span the parent's full width inside its padding; TOP wins over BOTTOM when both
        // are set.
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int spanIndex = getSpanIndex(params);
            int pos = params.getViewAdapterPosition();

            int space = mSpaceProvider.space(mDirection & (TOP | BOTTOM), pos, spanIndex);
            if (space <= 0) {
                continue;
            }

            int top;
            int bottom;
            if (isDirection(TOP)) {
                top = child.getTop() - space;
                bottom = child.getTop();
            } else {
                top = child.getBottom();
                bottom = child.getBottom() + space;
            }

            // Skips empty or inverted strips; the check runs before the padding insets are
            // applied.
            if (top < bottom) {
                mDecorationDrawable.setBounds(left + mDecorationPadding.left, top + mDecorationPadding.top,
                        right - mDecorationPadding.right, bottom - mDecorationPadding.bottom);
                mDecorationDrawable.draw(c);
            }

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (AndroidInstantRuntime.support($ipChange, "33723")) {
            $ipChange.ipc$dispatch("33723", new Object[]{this, c, parent, state});
            return;
        }
        // onDraw paints beneath the item views, so a strip shows only where no child covers it.
        super.onDraw(c, parent, state);
        if (mDecorationDrawable == null) {
            return;
        }

        // Vertical and horizontal strips are painted in separate passes, so with ALL both passes
        // run.
        if (isDirection(TOP) || isDirection(BOTTOM)) {
            drawVertical(c, parent);
        }
        if (isDirection(START) || isDirection(END)) {
            drawHorizontal(c, parent);
        }
    }

    public void setColor(@ColorInt int color) {
        if (AndroidInstantRuntime.support($ipChange, "33734")) {
            $ipChange.ipc$dispatch("33734", new Object[]{this, color});
            return;
        }
        // ColorDrawable.setColor needs API 11. Otherwise, or when a non-colour drawable was given,
        // a new ColorDrawable replaces the current one.
        if ((mDecorationDrawable instanceof ColorDrawable) && Build.VERSION.SDK_INT >= 11) {
            ((ColorDrawable) mDecorationDrawable).setColor(color);
        } else {
            mDecorationDrawable = new ColorDrawable(color);
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        if (AndroidInstantRuntime.support($ipChange, "33743")) {
            $ipChange.ipc$dispatch("33743", new Object[]{this, left, top, right, bottom});
            return;
        }
        // Each value shrinks every strip from that side; for example, top 4 starts a 16 px strip 4
        // px lower, leaving 12 px painted.
        mDecorationPadding.set(left, top, right, bottom);
    }
}
