/*
 * A Lottie tab icon that plays only after enableAnimation(true). On a theme change it rewinds to
 * the first frame unless the latest resource check reported that no relocation was needed.
 */
package com.calteno.open.homeimpl.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calteno.open.themelottie.ThemeLottieView;

public class HomeTabLottieView extends ThemeLottieView {
    private boolean mKeepCurrentStatusOnThemeChanged = false;
    private boolean mEnableAnimation;

    public HomeTabLottieView(Context context) {
        super(context);
    }

    public HomeTabLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTabLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enableAnimation(boolean enableAnimation) {
        mEnableAnimation = enableAnimation;
    }

    @Override
    public boolean needToRelocateResource() {
        final boolean result = super.needToRelocateResource();
        // Keeps the latest result so onThemeChanged can hold the current frame when no new
        // resource is loaded. Before any call the flag is false, so a theme change resets
        // progress.
        mKeepCurrentStatusOnThemeChanged = !result;
        return result;
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();

        if (!mKeepCurrentStatusOnThemeChanged) {
            setProgress(0f);
        }
    }

    @Override
    public void playAnimation() {
        // The flag starts false, so playback requests are ignored until enableAnimation(true) is
        // called.
        if (mEnableAnimation) {
            super.playAnimation();
        }
    }

}
