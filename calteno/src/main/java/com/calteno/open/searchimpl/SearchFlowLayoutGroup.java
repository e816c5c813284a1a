/*
 * Lays out children left to right in rows that wrap, capped at mDefaultLines rows when folded and
 * mMaxLines rows when unfolded. onMeasure rebuilds mAllViews (the views in each row) and
 * mLineHeight (the height of each row) together, and onLayout positions only the views recorded
 * there. When the cap leaves children out and the last child is an IUnfoldView, onMeasure fits
 * that child at the end of the last row. When everything fits while folded, onMeasure hides it
 * instead. A FlowListener is notified after each layout pass.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DimenResIds;
import unnamed.ResHelper;

public class SearchFlowLayoutGroup extends ViewGroup {

    private static final String TAG = SearchFlowLayoutGroup.class.getSimpleName();
    private static final int DEFAULT_LINES = 2;
    private static final int DEFAULT_MAX_LINES = 5;
    /**
     * Rows of placed children, rebuilt on every onMeasure; index i matches index i of mLineHeight
     * because both lists are appended together.
     */
    public List<List<View>> mAllViews = new ArrayList<List<View>>();
    /**
     * Height of each recorded row; onLayout uses it to step down one row at a time, and
     * getMaxHeight sums it.
     */
    public List<Integer> mLineHeight = new ArrayList<Integer>();
    /**
     * Content width, which is the spec size minus horizontal padding; a row wraps before passing
     * it, and onLayout clips children to it.
     */
    private int mMaxWidth;
    /**
     * Row cap for the current pass: mMaxLines while unfolded and mDefaultLines while folded.
     */
    private int mCurrentLines;
    private int mMaxLines = DEFAULT_MAX_LINES;
    private int mDefaultLines = DEFAULT_LINES;
    private boolean isUnFold;

    private boolean mStopOnMeasure = false; // 当条件满足结束measure
    /**
     * Width reserved at the end of the last row for the IUnfoldView child.
     */
    private final int mUnfoldWidth;

    /**
     * When false, onMeasure neither fits nor hides the IUnfoldView child.
     */
    private boolean isShowing = true;
    private FlowListener mFlowListener;

    public SearchFlowLayoutGroup(Context context) {
        this(context, null);
    }

    public SearchFlowLayoutGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFlowLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUnfoldWidth = ResHelper.getDimenAsInt(DimenResIds.search_history_unfold_width);
    }

    /**
     * 换行，每换一行处理一次
     *
     * @param lineHeight the height of line
     * @return 是否超过最大行数
     */
    private boolean changeLine(int lineHeight) {
        mLineHeight.add(lineHeight);
        // With mMaxLines 5, the sixth recorded row makes this return true, and onMeasure then
        // stops after the child it is placing.
        if (mLineHeight.size() <= mMaxLines) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 生成默认的布局参数，支持margin
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // onMeasure and onLayout cast the params of every child to MarginLayoutParams, so each
        // generate method returns that type.
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    /**
     * 按行排列子View，超过当前允许的行数时停止measure；
     * 若还有未展示的子View且最后一个子View是IUnfoldView，则把它放到最后一行的末尾，
     * 否则在折叠状态下隐藏它。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row state is rebuilt from scratch on each pass; otherwise rows from an earlier width or
        // fold state would still be laid out.
        mAllViews.clear();
        mLineHeight.clear();
        mStopOnMeasure = false;

        // 计算出所有的childView的宽和高
        int count = getChildCount();
        // Unfolding makes every child visible again, including those past the point where
        // placement stops, which undoes the GONE set on a replaced view or on the unfold view
        // during an earlier folded pass.
        if (isUnFold) {
            mCurrentLines = mMaxLines;
            for (int i = 0; i < count; i++) {
                final View view = getChildAt(i);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            mCurrentLines = mDefaultLines;
        }
        // This only records a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMiddle = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMiddle;
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // 这里我们需要减去父view的左右padding
        mMaxWidth = width - getPaddingLeft() - getPaddingRight();
        // 存储每一行所有的childView
        List<View> lineViews = new ArrayList<>();
        // Width of the widest row so far, used for the width when the mode is not EXACTLY.
        int lineWidth = 0;
        int lineHeight = 0;
        // 设置最初的top
        heightMiddle = 0;
        // Row being filled, counted from 1; a wrap is allowed only while it is below
        // mCurrentLines.
        int row = 1;
        // Number of children placed in rows; a value below count means the row cap left some
        // children out.
        int visibleCount = 0;
        for (int i = 0; i < count; i++) {
            if (mStopOnMeasure) {
                break;
            }
            View childView = getChildAt(i);
            // Each child is made visible before it is measured, since an earlier pass may have set
            // it GONE.
            childView.setVisibility(View.VISIBLE);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 换行的条件
            if (childWidth + widthMiddle > mMaxWidth) {
                // The row cap is reached, so this child and every later one stay out of mAllViews
                // and get no new bounds in onLayout.
                if (row >= mCurrentLines) {
                    mStopOnMeasure = true;
                    break;
                } else {
                    // 记录这一行所有的View以及最大高度，超过最大行数时本次换行后结束measure
                    if (changeLine(lineHeight)) {
                        mStopOnMeasure = true;
                    }
                    mAllViews.add(lineViews);
                    // 重新赋值，行高沿用之前的最大值
                    lineViews = new ArrayList<>();
                    lineViews.add(childView);
                    visibleCount++;
                    heightMiddle += lineHeight;
                    row++;
                }
                // The wrapped child starts the new row, so the running row width restarts at that
                // child's width.
                widthMiddle = childWidth;
            } else {
                lineWidth = Math.max(lineWidth, childWidth + widthMiddle);
                lineHeight = Math.max(lineHeight, childHeight);
                // The first placed child sets the height to its row height, and each wrap adds the
                // height of the finished row; with equal child heights h, n rows therefore give
                // n*h.
                if (heightMiddle == 0) {
                    heightMiddle = lineHeight;
                }
                lineViews.add(childView);
                visibleCount++;
                widthMiddle += childWidth;
            }
            lineWidth = Math.max(lineWidth, widthMiddle);
        }
        // record the view
        if (!CollectionUtils.isCollectionEmpty(lineViews)) {
            // Records the last, partly filled row; the overflow result from changeLine is ignored
            // because placement is already finished.
            mAllViews.add(lineViews);
            changeLine(lineHeight);
        }
        if (count > 0 && isShowing) {
            View childView = getChildAt(count - 1);
            // Children are placed in index order and the loop stops at the first one that does not
            // fit, so a shortfall means the last child was left out and can be brought in as the
            // unfold control.
            if (visibleCount < count) {
                if (childView instanceof IUnfoldView) {
                    measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                    List<View> lastLineViews = mAllViews.get(mAllViews.size() - 1);
                    // The control does not fit after the last row's current width, so room is
                    // taken from the last view in that row.
                    if (widthMiddle + mUnfoldWidth > mMaxWidth) {
                        View child = lastLineViews.get(lastLineViews.size() - 1);
                        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
                        int currentChildWidth = child.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                        // A lone view is remeasured to an exact width that leaves mUnfoldWidth
                        // free. For example, mMaxWidth 300, mUnfoldWidth 40 and margins 8+8 give
                        // 244, and a child measured at 280 takes 36 off widthMiddle.
                        if (lastLineViews.size() == 1) {
                            int padding = mMaxWidth - mUnfoldWidth - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin;
                            widthMiddle -= (child.getMeasuredWidth() - padding);
                            int childWidthSpec = MeasureSpec.makeMeasureSpec(padding, MeasureSpec.EXACTLY);
                            measureChild(child, childWidthSpec, heightMeasureSpec);
                            lastLineViews.add(childView);
                            widthMiddle += mUnfoldWidth;
                            lineWidth = Math.max(lineWidth, widthMiddle);
                        } else {
                            // With two or more views, the last one is set GONE and the control
                            // takes its slot, so onLayout places the control where that view was.
                            widthMiddle -= currentChildWidth - mUnfoldWidth;
                            lineWidth = Math.max(lineWidth, widthMiddle);
                            child.setVisibility(GONE);
                            lastLineViews.set(lastLineViews.size() - 1, childView);
                        }
                    } else {
                        // Enough room remains, so the control is appended to the last row.
                        widthMiddle += mUnfoldWidth;
                        lineWidth = Math.max(lineWidth, widthMiddle);
                        lastLineViews.add(childView);
                    }
                }
            } else {
                // Everything fit while folded, so the unfold control has nothing to reveal and is
                // hidden; if it sat alone on its row, that row's height is removed from the
                // measured height, although the row stays in mAllViews.
                if (!isUnFold && row <= mCurrentLines) {
                    if (childView instanceof IUnfoldView) {
                        childView.setVisibility(View.GONE);
                        if (lineViews.size() == 1) {
                            heightMiddle -= lineHeight;
                        }
                    }
                }
            }
        }

        // fix width mode
        int finalWidth;
        // Under AT_MOST or UNSPECIFIED, the width is the widest row plus padding and is not
        // clamped to the spec size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            finalWidth = width;
        } else {
            finalWidth = lineWidth + getPaddingLeft() + getPaddingRight();
        }

        // fix other mode
        heightMiddle += getPaddingTop() + getPaddingBottom();
        // 如果是wrap_content，我们计算设置宽和高
        setMeasuredDimension(finalWidth,
                modeHeight == MeasureSpec.EXACTLY ? height : heightMiddle);
    }

    /**
     * Same as getShowLines: the row count from the last measure pass, not the mCurrentLines cap.
     */
    public int getCurrentLines() {
        return getShowLines();
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    /**
     * 获取展示的行数
     */
    public int getShowLines() {
        // Counts the rows recorded by the last onMeasure, including a row kept for a hidden unfold
        // control.
        return mAllViews.size();
    }

    /**
     * Sum of the recorded row heights from the last measure pass.
     */
    private int getMaxHeight() {
        int height = 0;
        for (Integer integer : mLineHeight) {
            height += integer;
        }

        return height;
    }

    /**
     * Number of views held in the recorded rows; after a replacement, this count includes the
     * unfold control in place of the hidden view.
     */
    private int getShowCount() {
        int selMarginCount = 0;
        for (int i = 0; i < mAllViews.size(); i++) {
            List<View> views = mAllViews.get(i);
            selMarginCount += views.size();
        }

        return selMarginCount;
    }

    public boolean isUnFold() {
        return isUnFold;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int left = getPaddingLeft();
        // Only rows recorded by onMeasure are placed, so the rows must come from a measure pass
        // with the current children.
        int count = mAllViews.size();

        for (int i = 0; i < count; i++) {
            List<View> lineViews = mAllViews.get(i);
            // 当前行的高度
            int lineHeight = mLineHeight.get(i);
            // layout每一行的每一个子View
            int lineLeft = 0;
            for (int j = 0; j < lineViews.size(); j++) {
                final View view = lineViews.get(j);
                // GONE views take no horizontal space, because lineLeft is not advanced for them.
                if (view.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                int childLeft = left + lp.leftMargin + lineLeft;
                // Each child is top-aligned within its row; the row's height only moves top down
                // for the next row.
                int childTop = top + lp.topMargin;
                int childRight = childLeft + view.getMeasuredWidth();
                int childBottom = childTop + view.getMeasuredHeight();
                // A child wider than the content width is cut at the content's right edge rather
                // than drawn past it.
                if (childRight > left + mMaxWidth) {
                    childRight = left + mMaxWidth;
                }
                // 这里不考虑gravity
                view.layout(childLeft, childTop, childRight, childBottom);

                lineLeft += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            top += lineHeight;
        }
        // Called at the end of every onLayout, after all recorded rows are positioned.
        if (mFlowListener != null) {
            mFlowListener.onMeasureDone();
        }

    }

    public void refresh() {
        // Removes every child and requests a new pass, which clears mAllViews and mLineHeight.
        removeAllViews();
        requestLayout();
    }

    /**
     * 在展开的时候使用
     *
     * @param unFold 是否展开
     */
    public void setUnFold(boolean unFold) {
        // Requests layout only when the flag actually changes, so repeated calls with the same
        // value trigger no new pass.
        if (isUnFold) {
            if (!unFold) {
                isUnFold = false;
                requestLayout();
            }
        } else {
            if (unFold) {
                isUnFold = true;
                requestLayout();
            }
        }
    }

    /**
     * 更改这个属性，一定要调用 requestLayout
     */
    public void setMaxLines(@IntRange(from = 1L) int lines) {
        // Caps the rows shown while unfolded, and sets the row count at which changeLine reports
        // overflow.
        this.mMaxLines = lines;
    }

    /**
     * 更改这个属性，一定要调用 requestLayout
     */
    public void setDefaultLines(@IntRange(from = 1L) int lines) {
        // Caps the rows shown while folded.
        this.mDefaultLines = lines;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
        // Always requests layout, since this flag controls how onMeasure handles the last child.
        requestLayout();
    }

    public void setFlowListener(FlowListener listener) {
        mFlowListener = listener;
    }

    /**
     * Notified from onLayout once the rows are positioned.
     */
    public interface FlowListener {
        void onMeasureDone();
    }

}
