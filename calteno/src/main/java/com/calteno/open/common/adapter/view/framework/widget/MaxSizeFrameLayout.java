package com.calteno.open.common.adapter.view.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaxSizeFrameLayout extends FrameLayout {
    private final String TAG = "MaxSizeFrameLayout";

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
        // A positive limit replaces the parent's spec with EXACTLY that size, so the layout takes
        // exactly that size whatever the parent offers. Zero or less keeps the parent's spec.
        final int widthSpec = mMaxWidth > 0
                ? MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.EXACTLY)
                : widthMeasureSpec;
        final int heightSpec = mMaxHeight > 0
                ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.EXACTLY)
                : heightMeasureSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * requestLayout makes the new limit reach the next onMeasure.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        requestLayout();
    }
}
