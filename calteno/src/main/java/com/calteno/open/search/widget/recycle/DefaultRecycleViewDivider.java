/*
 * Item decoration that reserves a gap under each row and paints a divider into it. getItemOffsets
 * adds mDividerHeight pixels at the bottom of every item, or none for the last item when hiding is
 * switched on. onDraw paints either horizontal lines under children or vertical strips to their
 * right, chosen by mOrientation. The line is drawn with a themed or given Drawable, a filled Paint
 * rectangle, or both, depending on which constructor ran. Construction must pass orientation 0 or
 * 1; any other value throws IllegalArgumentException.
 */
package com.calteno.open.search.widget.recycle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ResHelper;

public class DefaultRecycleViewDivider extends RecyclerView.ItemDecoration {
    private static transient /* synthetic */ IpChange $ipChange = null;
    /**
     * Single theme attribute read by the two-argument constructor to get the default divider
     * drawable.
     */
    private static final int[] ATTRS = {16843284};
    private Context mContext;
    /**
     * Thickness in pixels, used both as the offset in getItemOffsets and as the drawn line's
     * height or strip width.
     */
    private int mDividerHeight = 1;
    private Drawable mDivider;
    /**
     * Pixel insets from the list's padded left and right edges, used only for horizontal lines;
     * setMargin replaces both defaults.
     */
    private int mLeft = 10;
    private int mOrientation;
    private Paint mPaint;
    private int mRight = 10;
    /**
     * When true, getItemOffsets gives the last adapter position no gap.
     */
    private boolean mSwitchHideLastItem = false;

    public DefaultRecycleViewDivider(Context context, int orientation) {
        // Only 0 and 1 are accepted; onDraw treats 1 as vertical strips and 0 as horizontal lines.
        if (orientation == 1 || orientation == 0) {
            this.mContext = context;
            this.mOrientation = orientation;
            TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
            this.mDivider = typedArray.getDrawable(0);
            // The TypedArray is recycled as soon as the drawable has been read from it.
            typedArray.recycle();
            return;
        }
        throw new IllegalArgumentException("请输入正确的参数！");
    }

    public DefaultRecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        this.mDivider = drawable;
        // The thickness becomes the drawable's intrinsic height; a drawable with no intrinsic size
        // reports -1.
        this.mDividerHeight = drawable.getIntrinsicHeight();
    }

    public DefaultRecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // The chained constructor still loads the themed drawable. If the theme supplies one, both
        // it and the Paint rectangle are drawn.
        this(context, orientation);
        this.mDividerHeight = dividerHeight;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        this.mPaint = paint;
        paint.setColor(dividerColor);
        this.mPaint.setStyle(Paint.Style.FILL);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34375")) {
            // Strips span the list's full padded height, whatever each child's height. Only
            // children currently attached to the RecyclerView are visited.
            int top = parent.getPaddingTop();
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            int childSize = parent.getChildCount();
            for (int i = 0; i < childSize; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each strip starts at the child's right edge plus its right margin and is
                // mDividerHeight wide. For example, a child ending at x=300 with margin 0 and
                // height 2 gives a strip from 300 to 302.
                int left = child.getRight() + layoutParams.rightMargin;
                int right = this.mDividerHeight + left;
                Drawable drawable = this.mDivider;
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    this.mDivider.draw(c);
                }
                if (this.mPaint != null) {
                    c.drawRect((float) left, (float) top, (float) right, (float) bottom, this.mPaint);
                }
            }
            return;
        }
        ipChange.ipc$dispatch("34375", new Object[]{this, c, parent});
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34373")) {
            // Lines run from left padding plus mLeft to width minus right padding minus mRight.
            // For example, width 1080, no padding and the defaults 10 and 10 give 10 to 1070.
            int left = parent.getPaddingLeft() + this.mLeft;
            int right = (parent.getMeasuredWidth() - parent.getPaddingRight()) - this.mRight;
            int childSize = parent.getChildCount();
            for (int i = 0; i < childSize; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each line sits just below the child's bottom margin, inside the gap
                // getItemOffsets reserved. For example, bottom 200, margin 0 and height 1 give 200
                // to 201.
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = this.mDividerHeight + top;
                Drawable drawable = this.mDivider;
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    this.mDivider.draw(c);
                }
                if (this.mPaint != null) {
                    c.drawRect((float) left, (float) top, (float) right, (float) bottom, this.mPaint);
                }
            }
            return;
        }
        ipChange.ipc$dispatch("34373", new Object[]{this, c, parent});
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34380")) {
            super.getItemOffsets(outRect, view, parent, state);
            // Compares the view's layout position with the last adapter index from state. With 5
            // items and hiding on, position 4 gets a zero rect and positions 0 to 3 get a bottom
            // gap of mDividerHeight.
            int position = parent.getChildLayoutPosition(view);
            int lastPositon = state.getItemCount() - 1;
            if (!this.mSwitchHideLastItem || position != lastPositon) {
                outRect.set(0, 0, 0, this.mDividerHeight);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            ipChange.ipc$dispatch("34380", new Object[]{this, outRect, view, parent, state});
        }
    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34387")) {
            super.onDraw(c, parent, state);
            // Any orientation other than 1 draws horizontal lines; the constructor limits that to
            // 0.
            if (this.mOrientation == 1) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        } else {
            ipChange.ipc$dispatch("34387", new Object[]{this, c, parent, state});
        }
    }

    public void setMargin(int headMargin, int footMargin) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34396")) {
            // Unlike the field defaults of 10, values set here pass through ResHelper.dpToPxInt
            // before being stored.
            this.mLeft = ResHelper.dpToPxInt(headMargin);
            this.mRight = ResHelper.dpToPxInt(footMargin);
            return;
        }
        ipChange.ipc$dispatch("34396", new Object[]{this, Integer.valueOf(headMargin), Integer.valueOf(footMargin)});
    }

    public void setSwitchHideLastItem(boolean switchHideLastItem) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34405")) {
            // The flag is read only by getItemOffsets, so it applies the next time offsets are
            // computed.
            this.mSwitchHideLastItem = switchHideLastItem;
        } else {
            ipChange.ipc$dispatch("34405", new Object[]{this, Boolean.valueOf(switchHideLastItem)});
        }
    }
}
