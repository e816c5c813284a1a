/*
 * Shows a play indicator that switches between a static play icon and a looping Lottie animation.
 * Paddings and an optional tint color for each state are read from XML attributes at construction,
 * and then the view starts in the stop state. setStatus records the requested state and applies
 * the matching padding, drawable and animation setup.
 */
package com.calteno.open.feedsimpl.channel.widget.video.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;

import com.calteno.open.themelottie.ThemeLottieView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.DrawableResourceIds;
import unnamed.ResHelper;
import unnamed.StyleableIds;

public class PlayStatusView extends ThemeLottieView {

    /**
     * Mirrors the last value passed to setStatus; starts as STOP to match the constructor's
     * initial state.
     */
    private int mStatus = PlayViewStatus.STOP;

    /**
     * Padding used while the static icon is shown; the lottie paddings below apply during
     * animation. Both default to 0 when the attribute is absent.
     */
    private int mIconStartPadding = 0;
    private int mIconTopPadding = 0;
    private int mIconEndPadding = 0;
    private int mIconBottomPadding = 0;

    private int mLottieStartPadding = 0;
    private int mLottieTopPadding = 0;
    private int mLottieEndPadding = 0;
    private int mLottieBottomPadding = 0;

    /**
     * -1 means no tint attribute was given, so both states skip tinting.
     */
    @ColorRes
    private int mTintColorId = -1;

    public PlayStatusView(@NonNull Context context) {
        this(context, null);
    }

    public PlayStatusView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlayStatusView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before the first state change, or the stop state would apply
        // zero padding and no tint.
        initAttr(context, attrs);
        changeToStopStatus();
    }

    private void changeToPlayStatus() {
        setPadding(mLottieStartPadding, mLottieTopPadding, mLottieEndPadding, mLottieBottomPadding);
        setAnimation("live_status.json");
        // Loops forever until the stop state cancels it.
        setRepeatCount(ValueAnimator.INFINITE);
        if (mTintColorId != -1) {
            setTintColorResId(mTintColorId);
        }
        setAutoPlay(true);
        startAnimation();

        setImageResource(0);
    }

    private void changeToStopStatus() {
        setImageResource(DrawableResourceIds.icon_c_play);
        if (mTintColorId != -1) {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ResHelper.getColor(mTintColorId)));
        }
        setPadding(mIconStartPadding, mIconTopPadding, mIconEndPadding, mIconBottomPadding);
        // Stops any loop still running from a previous play state.
        cancelAnimation();
    }

    private void initAttr(@NonNull Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PlayStatusView);
        try {
            // getIndexCount covers only attributes present in the set, so unset ones keep their
            // field defaults.
            for (int index = 0; index < a.getIndexCount(); index++) {
                int attr = a.getIndex(index);
                if (attr == StyleableIds.PlayStatusView_iconStartPadding) {
                    mIconStartPadding = a.getDimensionPixelSize(attr, 0);
                } else if (attr == StyleableIds.PlayStatusView_iconTopPadding) {
                    mIconTopPadding = a.getDimensionPixelSize(attr, 0);
                } else if (attr == StyleableIds.PlayStatusView_iconEndPadding) {
                    mIconEndPadding = a.getDimensionPixelSize(attr, 0);
                } else if (attr == StyleableIds.PlayStatusView_iconBottomPadding) {
                    mIconBottomPadding = a.getDimensionPixelSize(attr, 0);
                } else if (attr == StyleableIds.PlayStatusView_lottieStartPadding) {
                    mLottieStartPadding = a.getDimensionPixelSize(attr, 0);
                } else if (attr == StyleableIds.PlayStatusView_lottieTopPadding) {
                    mLottieTopPadding = a.getDimensionPixelSize(attr, 0);
                } else if (attr == StyleableIds.PlayStatusView_lottieEndPadding) {
                    mLottieEndPadding = a.getDimensionPixelSize(attr, 0);
                } else if (attr == StyleableIds.PlayStatusView_lottieBottomPadding) {
                    mLottieBottomPadding = a.getDimensionPixelSize(attr, 0);
                } else if (attr == StyleableIds.PlayStatusView_tintColorId) {
                    mTintColorId = a.getResourceId(attr, -1);
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            a.recycle();
        }
    }

    public int getCurrentState() {
        return mStatus;
    }

    public void setStatus(int status) {
        // The raw value is stored, but any value other than PLAY (1), including unknown ones,
        // shows the stop visuals. Each PLAY call reruns the full setup, reloading and restarting
        // the animation.
        mStatus = status;

        if (status == PlayViewStatus.PLAY) {
            changeToPlayStatus();
        } else {
            changeToStopStatus();
        }

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayViewStatus {
        int PLAY = 1;
        int STOP = 0;
    }
}
