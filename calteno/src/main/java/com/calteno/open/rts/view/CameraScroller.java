/*
 * Lays its children out in one row so that the child at the selected index sits centered, then
 * freezes those positions after the first layout that has children. After that, selection changes
 * show on screen only through scrolling. BottomView starts scrolls on the public mScroller, and
 * computeScroll applies the Scroller's offset to this view each frame until the scroll finishes.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class CameraScroller extends ViewGroup {

    public Scroller mScroller;
    public int duration = 300;
    private int selectedIndex = 0;
    /**
     * Set after the first layout with at least one child; from then on onLayout returns without
     * moving anything.
     */
    private boolean hasLayout;


    public CameraScroller(Context context, AttributeSet atts) {
        super(context, atts);
        mScroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        // While the Scroller reports progress, scroll to its current offset and invalidate to
        // request another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
        super.computeScroll();
    }

    /**
     * 获取当前选中项的index
     */
    public int getCurrentSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (hasLayout) {
            return;
        }
        int count = getChildCount();
        // Sum of the measured widths of the children left of the selected one.
        int preWidth = 0;
        int currentSelectedIndex = getCurrentSelectedIndex();
        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            if (itemView == null) {
                return;
            }
            if (i < currentSelectedIndex) {
                preWidth += itemView.getMeasuredWidth();
            }
        }

        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            if (itemView == null) {
                return;
            }
            if (i == 0) {
                if (getChildAt(currentSelectedIndex) == null) {
                    return;
                }
                // Left edge of the first child, chosen so the selected child lands centered: width
                // 1000, 100 px children and index 2 give (1000 - 100) / 2 - 200 = 250, putting
                // child 2 at 450 to 550.
                int l1 = (getWidth() - getChildAt(currentSelectedIndex).getMeasuredWidth()) / 2 - preWidth;
                int l2 = 0;
                int l3 = l1 + itemView.getMeasuredWidth();
                int l4 = bottom - top;
                itemView.layout(l1, l2, l3, l4);
            } else {
                View childBefore = getChildAt(i - 1);
                if (childBefore == null) {
                    return;
                }
                // Each later child starts at the right edge of the one before it and fills the
                // full height.
                int itemViewL1 = childBefore.getRight();
                int itemViewL2 = 0;
                int itemViewL3 = itemViewL1 + itemView.getMeasuredWidth();
                int itemViewL4 = bottom - top;
                itemView.layout(itemViewL1, itemViewL2, itemViewL3, itemViewL4);
            }
        }
        // An empty layout, or one that returned early above, leaves this false, so layout is tried
        // again on the next pass.
        hasLayout = count > 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both the children and this view take the parent's spec sizes as given.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * 设置选择index
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int leftIndex;
    public int rightIndex;
}
