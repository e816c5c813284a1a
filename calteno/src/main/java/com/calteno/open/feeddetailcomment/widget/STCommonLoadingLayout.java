/*
 * A transparent frame that centres one STLoadingView and starts or stops its animation as the
 * frame's visibility changes.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 加载 Loading 动画
 */
public class STCommonLoadingLayout extends FrameLayout {
    private static transient IpChange $ipChange;
    private STLoadingView mLoading;

    public STCommonLoadingLayout(Context context) {
        super(context);
        // A colour of 0 is fully transparent, so only the loading view shows.
        setBackgroundColor(0);
        if (this.mLoading == null) {
            this.mLoading = new STLoadingView(context);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(this.mLoading, layoutParams);
    }

    /**
     * Ties the animation to visibility: VISIBLE starts it, and INVISIBLE or GONE stops it, so
     * a hidden layout does not keep animating.
     */
    @Override // android.view.View
    public void setVisibility(int visibility) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28769")) {
            change.ipc$dispatch("28769", new Object[]{this, Integer.valueOf(visibility)});
            return;
        }
        // The superclass runs first, so the frame's visibility is already updated when the
        // animation is started or stopped.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            this.mLoading.startLoading();
        } else {
            this.mLoading.stopAnimation();
        }
    }
}
