/*
 * An image view that keeps named tint colours and applies one of them as its image tint list. The
 * current state name is remembered so that a theme change can reapply it. If that change arrives
 * while the view is detached, a flag defers the reapply until the view is attached again. A
 * state's colour must be registered with setTintColor or setTintColorRes before setTintState can
 * select it.
 */
package com.calteno.open.news.detail.view;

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
     * The map takes any string as a key, not only these two names.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tint {
        String state1 = "state1";
        String state2 = "state2";
    }

    /**
     * Map{string, tintColor}
     */
    private Map<String, Integer> mTintMap;

    /**
     * This stays null until setTintState succeeds, and it only ever holds a name present in the
     * map.
     */
    private String mTintState;

    /**
     * 由于主题变化通知的流程，存在需要依赖当前是否已经添加到屏幕上。
     * 如果视图当前没显示在屏幕上，需要将主题变化通知保存到本地，等到view add到屏幕上时再处理
     */
    private boolean mThemeChangedAfterDetachedFromWindow;

    public TintStateImageView(@NonNull Context context) {
        this(context, null);
    }

    public TintStateImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintStateImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTintMap = new HashMap<>(3);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The flag is cleared first, and onThemeChanged then sees the view attached, so the
        // deferred reapply runs only once.
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();

        if (ViewCompat.isAttachedToWindow(this)) {
            // This reapplies the stored state; if that state is not in the map, nothing changes.
            setTintState(mTintState);
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    public TintStateImageView setTintColor(String state, @ColorInt int tintColor) {
        // Registering a state again replaces its colour, but the tint is not updated until
        // setTintState or a theme change runs.
        mTintMap.put(state, tintColor);
        return this;
    }

    public TintStateImageView setTintColorRes(String tintState, @ColorRes int colorRes) {
        // The resource is resolved at registration, so a later theme change reapplies this stored
        // colour rather than reading the resource again.
        mTintMap.put(tintState, ResHelper.getColor(colorRes));
        return this;
    }

    public void setTintState(String tintState) {
        // An unknown name is ignored and leaves both the current state and the tint as they were.
        if (mTintMap.containsKey(tintState)) {
            mTintState = tintState;
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(mTintMap.get(tintState)));
        }
    }
}
