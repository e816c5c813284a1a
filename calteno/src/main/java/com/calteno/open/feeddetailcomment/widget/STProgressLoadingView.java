/*
 * Shows a looping progress Lottie animation whose asset name comes from
 * LottieDefaultResource.getProgressLoading. All of its setup happens in the constructor. The
 * animation follows this view's own visibility through the setVisibility override and the wider
 * visibility change through onVisibleChanged.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.util.LottieDefaultResource;
import com.calteno.open.themelottie.ThemeLottieView;

public class STProgressLoadingView extends ThemeLottieView {

    private static final String IMAGE_FOLDER = "images";

    public STProgressLoadingView(Context context) {
        this(context, null);
    }

    public STProgressLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public STProgressLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor ends here, so each instance is set to loop and autoplay without any
        // further call.
        super(context, attrs, defStyleAttr);
        setImageAssetsFolder(IMAGE_FOLDER);
        setAnimation(LottieDefaultResource.getProgressLoading());
        loop(true);
        setAutoPlay(true);
    }

    @Override
    public void onVisibleChanged(boolean visibility) {
        if (AndroidInstantRuntime
                .support($ipChange, "29471")) {
            $ipChange
                    .ipc$dispatch(
                            "29471",
                            new Object[] { this, Boolean.valueOf(visibility) });
        } else {
            // Hiding stops the animation. Showing starts it only when this view is itself VISIBLE,
            // so a hidden spinner does not start playing when it is shown again.
            if (!visibility) {
                stopAnimation();
            } else {
                if (getVisibility() == VISIBLE) {
                    startAnimation();
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (AndroidInstantRuntime
                .support($ipChange, "29506")) {
            $ipChange
                    .ipc$dispatch(
                            "29506",
                            new Object[] { this, Integer.valueOf(visibility) });
        } else {
            // The superclass records the new state before the animation is started or stopped;
            // INVISIBLE and GONE both stop it.
            super.setVisibility(visibility);
            if (visibility == VISIBLE) {
                startAnimation();
            } else {
                stopAnimation();
            }
        }
    }

    private static transient IpChange $ipChange;
}
