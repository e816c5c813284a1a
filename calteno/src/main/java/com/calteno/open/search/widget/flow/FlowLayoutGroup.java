/*
 * Arranges child views left to right, wrapping to a new line when the next child plus its margins
 * would pass the content width, and caps how many lines are shown. onMeasure fills mAllViews with
 * each line's views and mLineHeight with each line's height; onLayout then reads both lists to
 * place children, so layout relies on the preceding measure pass. Children use MarginLayoutParams,
 * which the generateLayoutParams overrides supply. After each layout the FlowListener, if set,
 * gets onMeasureDone. Each method other than the constructors first checks
 * AndroidInstantRuntime.support and forwards to $ipChange.ipc$dispatch when it reports true.
 */
package com.calteno.open.search.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutGroup extends ViewGroup {

    private static transient IpChange $ipChange;
    /**
     * Views of each measured line in order; rebuilt on every onMeasure and read by onLayout.
     */
    public List<List<View>> mAllViews = new ArrayList<>();
    /**
     * Line heights, index-matched with mAllViews; a line's height is its tallest child including
     * vertical margins.
     */
    public List<Integer> mLineHeight = new ArrayList<>();
    /**
     * Integer.MAX_VALUE means the number of lines is not capped.
     */
    private int mMaxLines = Integer.MAX_VALUE;
    /**
     * Set once a recorded line goes past mMaxLines, so the remaining children are skipped in the
     * measure loop.
     */
    private boolean mStopOnMeasure = false;
    /**
     * Content width (spec width minus horizontal padding), used for wrapping in onMeasure and for
     * clamping right edges in onLayout.
     */
    private int mMaxWidth;
    private FlowListener mFlowListener;

    public FlowLayoutGroup(Context context) {
        this(context, null);
    }

    public FlowLayoutGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 记录行高，行数超出最大行数时返回true
     *
     * @param lineHeight 当前行高度
     * @return 是否超出最大行数
     */
    private boolean changeLine(int lineHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34048")) {
            return (Boolean) change.ipc$dispatch("34048", new Object[]{this, lineHeight});
        } else {
            // The height is added before the check, so with mMaxLines 2 the third recorded line
            // returns true; that extra line is trimmed at the end of onMeasure.
            mLineHeight.add(lineHeight);
            if (mLineHeight.size() > mMaxLines) {
                return true;
            }
            return false;
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34058")) {
            return (LayoutParams) change.ipc$dispatch("34058", new Object[]{this});
        } else {
            return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34063")) {
            return (LayoutParams) change.ipc$dispatch("34063", new Object[]{this, attrs});
        } else {
            return new MarginLayoutParams(getContext(), attrs);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams lp) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34067")) {
            return (LayoutParams) change.ipc$dispatch("34067", new Object[]{this, lp});
        } else {
            return new MarginLayoutParams(lp);
        }
    }

    public int getCurrentLines() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34074")) {
            return (Integer) change.ipc$dispatch("34074", new Object[]{this});
        } else {
            return getShowLines();
        }
    }

    private int getMaxHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34079")) {
            return (Integer) change.ipc$dispatch("34079", new Object[]{this});
        } else {
            // Sum of the recorded line heights, used after trimming to mMaxLines to recompute the
            // content height.
            int maxHeight = 0;
            for (Integer lineHeight : mLineHeight) {
                maxHeight += lineHeight;
            }
            return maxHeight;
        }
    }

    public int getMaxLines() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34084")) {
            return (Integer) change.ipc$dispatch("34084", new Object[]{this});
        } else {
            return mMaxLines;
        }
    }

    private int getShowCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34086")) {
            return (Integer) change.ipc$dispatch("34086", new Object[]{this});
        } else {
            // Counts the views placed in lines, which after trimming leaves out those on dropped
            // lines.
            int showCount = 0;

            for (int i = 0; i < mAllViews.size(); i++) {
                showCount += mAllViews.get(i).size();
            }

            return showCount;
        }
    }

    public int getShowLines() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34090")) {
            return (Integer) change.ipc$dispatch("34090", new Object[]{this});
        } else {
            return mAllViews.size();
        }
    }

    public boolean isFlod() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34094")) {
            return (Boolean) change.ipc$dispatch("34094", new Object[]{this});
        } else {
            // True when some children are not placed in any line, such as those on lines cut by
            // mMaxLines or skipped after the cap; GONE children are never placed, so they make
            // this true as well.
            return getShowCount() < getChildCount();
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34103")) {
            change.ipc$dispatch("34103", new Object[]{this, Boolean.valueOf(changed), l, t, r, b});
            return;
        }

        // Walks the lines from the last measure: top advances by each line's recorded height and
        // left by each child's width plus horizontal margins, so every child sits at its margins
        // from the line's top.
        int lc = mAllViews.size();
        int top = getPaddingTop();
        for (int i = 0; i < lc; i++) {
            List<View> views = mAllViews.get(i);
            int lineH = mLineHeight.get(i);
            int left = getPaddingLeft();
            for (int j = 0; j < views.size(); j++) {
                View view = views.get(j);
                if (view.getVisibility() == View.GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                int cr = cl + view.getMeasuredWidth();
                int cb = ct + view.getMeasuredHeight();
                // Clamps the right edge to the content width. For example, with mMaxWidth 300 and no
                // padding, left 10 and width 320, the child is laid out from 10 to 300.
                int maxRight = cr > getPaddingLeft() + mMaxWidth ? getPaddingLeft() + mMaxWidth : cr;
                view.layout(cl, ct, maxRight, cb);
                left += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineH;
        }

        // Called on every layout pass, after all children are placed.
        if (mFlowListener != null) mFlowListener.onMeasureDone();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34113")) {
            change.ipc$dispatch("34113", new Object[]{this, widthMeasureSpec, heightMeasureSpec});
            return;
        }

        // reset
        mAllViews.clear();
        // onLayout reads these lists, so lines from an earlier pass must not survive into this
        // one.
        mLineHeight.clear();
        mStopOnMeasure = false;

        // super.onMeasure sets a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int cc = getChildCount();
        // 当前的最大宽度
        mMaxWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        // 高度
        int height = 0;
        // 行高
        int lineHeight = 0;
        // 宽度
        int width = 0;
        // 行宽
        int lineWidth = 0;
        // 当前行的Views
        List<View> lineViews = new ArrayList<>();

        for (int i = 0; i < cc; i++) {
            // Once the cap is passed, the remaining children are neither measured nor placed in
            // any line.
            if (mStopOnMeasure) continue;
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE child takes no space, but if it is the last child the open line still has
                // to be closed here, because the closing step at the end of the loop body is never
                // reached.
                if (i == cc - 1) {
                    if (changeLine(lineHeight)) {
                        mStopOnMeasure = true;
                    }
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                    mAllViews.add(lineViews);
                }
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if ((lineWidth + childWidth) > mMaxWidth) {
                // A child at least as wide as the content gets a line to itself: the open line, if
                // not empty, is closed first, then the child's line is recorded with its own
                // height, and a fresh empty line follows.
                if (childWidth >= mMaxWidth) {
                    // 子控件独占一行
                    if (lineViews.size() != 0) {
                        if (changeLine(lineHeight)) {
                            mStopOnMeasure = true;
                        }
                        height += lineHeight;
                        mAllViews.add(lineViews);
                    }
                    lineViews = new ArrayList<>();
                    lineViews.add(child);
                    mAllViews.add(lineViews);
                    if (changeLine(childHeight)) {
                        mStopOnMeasure = true;
                    }
                    height += childHeight;
                    lineWidth = 0;
                    lineHeight = 0;
                    lineViews = new ArrayList<>();
                } else {
                    if (changeLine(lineHeight)) {
                        mStopOnMeasure = true;
                    }
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                    mAllViews.add(lineViews);
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                    lineViews = new ArrayList<>();
                    lineViews.add(child);
                }
            } else {
                // The child fits: the line grows by its width and keeps the tallest height so far.
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
                lineViews.add(child);
            }
            // The last child closes whatever line is open, adding it to the lists and to the
            // totals.
            if (i == cc - 1) {
                if (changeLine(lineHeight)) {
                    mStopOnMeasure = true;
                }
                width = Math.max(lineWidth, width);
                height += lineHeight;
                mAllViews.add(lineViews);
            }
        }

        // Lines recorded past mMaxLines are dropped and the height is recomputed from the kept
        // lines; with mMaxLines 1, the example above keeps only the 50-tall line.
        if (mMaxLines < getShowLines()) {
            mAllViews = mAllViews.subList(0, mMaxLines);
            mLineHeight = mLineHeight.subList(0, mMaxLines);
            height = getMaxHeight();
        }

        // An EXACTLY width or height uses the spec size unchanged. Otherwise the width is the widest
        // line plus padding.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth :
                width + getPaddingLeft() + getPaddingRight(),
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    public void refresh() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34128")) {
            change.ipc$dispatch("34128", new Object[]{this});
        } else {
            // Removes every child and requests a new measure and layout, after which mAllViews is
            // rebuilt empty.
            removeAllViews();
            requestLayout();
        }
    }

    public void setFlowListener(FlowListener flowListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34133")) {
            change.ipc$dispatch("34133", new Object[]{this, flowListener});
        } else {
            mFlowListener = flowListener;
        }
    }

    public void setMaxLines(int maxLines) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34139")) {
            change.ipc$dispatch("34139", new Object[]{this, Integer.valueOf(maxLines)});
        } else {
            // The new cap takes effect on the next measure pass.
            mMaxLines = maxLines;
        }
    }

    public interface FlowListener {
        /**
         * Called at the end of every onLayout.
         */
        void onMeasureDone();
    }
}
