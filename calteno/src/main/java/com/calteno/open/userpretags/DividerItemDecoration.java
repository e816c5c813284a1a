/*
 * Draws and reserves divider strips between RecyclerView items: a strip under each laid-out child
 * that spans the list's full padded width, and a strip to the right of each child that spans its
 * full padded height. The constructor stores both thicknesses and a fill paint. getItemOffsets
 * makes room for the strips on each item's right and bottom edge. onDraw paints them with the same
 * thicknesses, so the painted band and the reserved gap always share one size.
 */
package com.calteno.open.userpretags;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 水平分割线高度
     */
    private int mHorizontalDividerHeight = 2;

    /**
     * 垂直分割线高度
     */
    private int mVerticalDividerHeight = 2;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * horizontalDividerHeight is the thickness of the strip below each item and
     * verticalDividerHeight the width of the strip to its right; dividerColor fills both, and a
     * transparent color leaves the gaps empty while still reserving them.
     */
    public DividerItemDecoration(int horizontalDividerHeight, int verticalDividerHeight, int dividerColor) {
        updateDividerHeight(horizontalDividerHeight, verticalDividerHeight);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制横向 item 分割线
     *
     * @param canvas Canvas 对象
     * @param parent RecyclerView 对象
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // Each strip runs from the left padding edge to the right padding edge whatever the
        // child's own width, so in a grid the strips of one row overlap across every column.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();

        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 300 and bottomMargin 8, with a height of 2, gets a
            // strip from y 308 to y 310.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mHorizontalDividerHeight;

            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 绘制垂直 item 分割线
     *
     * @param canvas Canvas 对象
     * @param parent RecyclerView 对象
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawHorizontal on the x axis: a child whose right edge is 200 with
            // rightMargin 0 and width 2 gets a strip from x 200 to x 202 covering the full padded
            // height.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mVerticalDividerHeight;

            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 设置分割线高度
     *
     * @param horizontalDividerHeight 水平分割线高度
     * @param verticalDividerHeight   垂直分割线高度
     */
    private void updateDividerHeight(int horizontalDividerHeight, int verticalDividerHeight) {
        // Only the constructor calls this, so both sizes stay fixed for the decoration's lifetime.
        mHorizontalDividerHeight = horizontalDividerHeight;
        mVerticalDividerHeight = verticalDividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, including the last row and column, reserves mVerticalDividerHeight on its
        // right and mHorizontalDividerHeight below it. Nothing is reserved on the left or top.
        outRect.set(0, 0, mVerticalDividerHeight, mHorizontalDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Horizontal strips go first, so where strips cross the vertical ones are painted over
        // them; with a single paint the result looks the same.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
