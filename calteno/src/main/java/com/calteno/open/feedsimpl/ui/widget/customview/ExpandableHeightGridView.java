/*
 * A GridView that measures to the full height of all its rows instead of scrolling, then writes
 * that height into its own layout params.
 */
package com.calteno.open.feedsimpl.ui.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ExpandableHeightGridView extends GridView {
    private static transient /* synthetic */ IpChange $ipChange;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51609")) {
            ipChange.ipc$dispatch("51609", new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }

        // Integer.MIN_VALUE has the bit pattern of MeasureSpec.AT_MOST, and (1 << 24) - 1 is
        // 16777215, the largest value of the 24-bit measured-size field, so the grid is offered
        // practically unlimited height and sizes itself to its content; the width spec passes
        // through unchanged.
        int newHeightSpec = View.MeasureSpec.makeMeasureSpec((1 << 24) - 1, Integer.MIN_VALUE);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // getLayoutParams() must be non-null here, which holds once the view has been added to a
        // parent.
        params.height = getMeasuredHeight();
    }

}
