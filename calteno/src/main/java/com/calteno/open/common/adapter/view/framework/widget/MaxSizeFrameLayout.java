/*
 * FrameLayout whose measured width and height can be capped by limits given to setMaxWidth and
 * setMaxHeight. Each setter stores its limit and requests a layout. onMeasure then rewrites the
 * parent's specs through capSpec before normal FrameLayout measurement.
 */
package com.calteno.open.common.adapter.view.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaxSizeFrameLayout extends FrameLayout {
    private final String TAG = "MaxSizeFrameLayout";

    /**
     * Limits in pixels; the default zero, or any negative value, means no cap on that axis.
     */
    private int mMaxHeight;
    private int mMaxWidth;

    public MaxSizeFrameLayout(Context context) {
        super(context);
    }

    public MaxSizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxSizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive limit caps the parent's spec at that size, so the layout never exceeds it
        // but may stay smaller. Zero or less keeps the parent's spec.
        final int widthSpec = mMaxWidth > 0
                ? capSpec(widthMeasureSpec, mMaxWidth)
                : widthMeasureSpec;
        final int heightSpec = mMaxHeight > 0
                ? capSpec(heightMeasureSpec, mMaxHeight)
                : heightMeasureSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Example: an EXACTLY 800 spec with max 500 becomes EXACTLY 500, while AT_MOST 300 with max
     * 500 stays AT_MOST 300.
     */
    private static int capSpec(int spec, int max) {
        final int mode = MeasureSpec.getMode(spec);
        // UNSPECIFIED carries no size to compare, so it becomes AT_MOST max, which still lets the
        // content measure smaller than the cap.
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        // A new limit only applies on the next measure pass, which this triggers.
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        requestLayout();
    }
}
