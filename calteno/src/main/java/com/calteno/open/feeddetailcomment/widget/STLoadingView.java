/*
 * Plays a looping Lottie loading animation, c_feeds_loading.json with its images under images, on
 * a ThemeLottieView. Nothing is loaded until startLoading is called. After that, onVisibleChanged
 * stops the animation when the view is hidden and starts it again when it is shown.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.themelottie.ThemeLottieView;

public class STLoadingView extends ThemeLottieView {

    /**
     * Passed to setAnimation and setImageAssetsFolder only inside startLoading, not at
     * construction.
     */
    private final static String LOTTIE_ANIMATION_NAME = "c_feeds_loading.json";
    private final static String LOTTIE_FOLDER_NAME = "images";

    public STLoadingView(Context context) {
        // Each shorter constructor passes on null attrs and a default style of 0 until it reaches
        // the superclass.
        this(context, null);
    }

    public STLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public STLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void onVisibleChanged(boolean visibility) {
        if (AndroidInstantRuntime
                .support($ipChange, "29361")) {
            $ipChange
                    .ipc$dispatch(
                            "29361",
                            new Object[] { this, Boolean.valueOf(visibility) });
        } else {
            // Hiding always stops the animation. Showing restarts it only when this view's own
            // visibility is VISIBLE, so a GONE or INVISIBLE spinner stays still when its
            // container comes back.
            if (!visibility) {
                stopAnimation();
            } else {
                if (getVisibility() == VISIBLE) {
                    startAnimation();
                }
            }
        }
    }

    /**
     * Sets the source, the image folder and an infinite repeat before starting, so the animation
     * loops until it is stopped; calling it again repeats every step.
     */
    public void startLoading() {
        if (AndroidInstantRuntime
                .support($ipChange, "29417")) {
            $ipChange
                    .ipc$dispatch(
                            "29417",
                            new Object[] { this });
        } else {
            setAnimation(LOTTIE_ANIMATION_NAME);
            setImageAssetsFolder(LOTTIE_FOLDER_NAME);
            setRepeatCount(ValueAnimator.INFINITE);
            setAutoPlay(true);
            startAnimation();
        }
    }

    private static transient IpChange $ipChange;
}
