/*
 * Image view that keeps a tint color for each named state and applies one state's color as its
 * image tint. Colors are registered first and a state is then chosen with setTintState. On a theme
 * change the chosen state is applied again right away, or, if the view is not attached, when it
 * next attaches.
 */
package com.calteno.unified.web.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.calteno.open.theme.extra.widget.ThemeCompatImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import unnamed.ResHelper;

public class TintStateImageView extends ThemeCompatImageView {
    /**
     * Holds color ints, so setTintColorRes reads the resource once at call time and later theme
     * changes reapply that stored value.
     */
    private Map<String, Integer> mTintMap = new HashMap<>(3);

    @Retention(RetentionPolicy.SOURCE)
    public @interface Tint {
        String state1 = "state1";
        String state2 = "state2";
    }

    /**
     * Null until a registered state is applied; unregistered states are ignored, so with no state
     * chosen a theme change applies nothing.
     */
    private String mTintState;

    private boolean mThemeChangedAfterDetachedFromWindow;    // 没有绑定到窗口之前Theme变化

    public TintStateImageView(@NonNull Context context) {
        this(context, null);
    }

    public TintStateImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintStateImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before replaying so a deferred change runs once; onThemeChanged then
        // finds the view attached and applies the tint.
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        if (ViewCompat.isAttachedToWindow(this)) {
            setTintState(mTintState);
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    public TintStateImageView setTintColor(@Tint String state, @ColorInt int tintColor) {
        // Registering a color does not repaint; setTintState must be called to apply it.
        mTintMap.put(state, tintColor);
        return this;
    }

    public TintStateImageView setTintColorRes(@Tint String state, @ColorRes int colorRes) {
        mTintMap.put(state, ResHelper.getColor(colorRes));
        return this;
    }


    public void setTintState(@Tint String state) {
        if (mTintMap.containsKey(state)) {
            mTintState = state;
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(mTintMap.get(state)));
        }
    }
}
