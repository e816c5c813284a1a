/*
 * An animation view that starts its animation when it becomes visible, either through the
 * onVisibleChanged callback or a setVisibility call. Both paths go through onVisibleChangedImpl.
 * It starts only when the reported flag is true and the view's own visibility is VISIBLE; becoming
 * hidden triggers nothing here.
 */
package com.calteno.open.framework.ui.designtoken;

import android.content.Context;
import android.util.AttributeSet;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.themelottie.ThemeLottieView;

public class DesignTokenLottieView extends ThemeLottieView {
    private static transient IpChange $ipChange;

    public DesignTokenLottieView(Context context) {
        this(context, null);
    }

    public DesignTokenLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignTokenLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onVisibleChangedImpl(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24432")) {
            ipChange.ipc$dispatch("24432", new Object[]{this, visible});
            return;
        }
        // For example, onVisibleChanged(true) while this view is GONE starts nothing, while
        // setVisibility(VISIBLE) passes both checks and starts the animation.
        if (visible && getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24394")) {
            ipChange.ipc$dispatch("24394", new Object[]{this, visible});
            return;
        }
        onVisibleChangedImpl(visible);
    }

    @Override
    public void setVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24457")) {
            ipChange.ipc$dispatch("24457", new Object[]{this, visibility});
            return;
        }
        // The super call runs first, so getVisibility already returns the new value when
        // onVisibleChangedImpl checks it.
        super.setVisibility(visibility);
        onVisibleChangedImpl(visibility == VISIBLE);
    }
}
