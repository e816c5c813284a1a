/*
 * Lottie animation view whose resource lookups can be redirected to a ThemeWrapper2. Each of the
 * five overrides (asset streams, raw resource streams, colors, asset location and raw resource
 * location) goes to the wrapper when one is set and otherwise falls back to the ThemeLottieView
 * behaviour, so the wrapper replaces all of them as a group. setThemeWrapper installs or clears
 * the wrapper and can trigger a reload at once.
 */
package com.calteno.open.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.calteno.open.foundation.utils.ui.ResDelegate;
import com.calteno.open.themelottie.ThemeLottieView;

import java.io.InputStream;

import unnamed.ThemeWrapper2;

public class OpThemeLottieView extends ThemeLottieView {
    /**
     * Null means the inherited lookups are used; only setThemeWrapper changes it.
     */
    @Nullable
    private ThemeWrapper2 mOpThemeWrapper;

    public OpThemeLottieView(Context context) {
        this(context, null);
    }

    public OpThemeLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpThemeLottieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputStream getAssetInputStream(@NonNull String name, @Nullable ResDelegate.IResLocateCallback callback) {
        if (mOpThemeWrapper != null) {
            return mOpThemeWrapper.getAssetInputStream(name, callback);
        }
        return super.getAssetInputStream(name, callback);
    }

    @Override
    public int getColor(@ColorRes int res) {
        if (mOpThemeWrapper != null) {
            return mOpThemeWrapper.getColor(res);
        }
        return super.getColor(res);
    }

    @Override
    public InputStream getRawResInputStream(@RawRes int rawRes, @Nullable ResDelegate.IResLocateCallback callback) {
        if (mOpThemeWrapper != null) {
            return mOpThemeWrapper.getRawResInputStream(rawRes, callback);
        }
        return super.getRawResInputStream(rawRes, callback);
    }

    @Override
    public String locateAsset(@NonNull String name) {
        if (mOpThemeWrapper != null) {
            return mOpThemeWrapper.locateAsset(name);
        }
        return super.locateAsset(name);
    }

    @Override
    public String locateRes(@RawRes int rawRes) {
        if (mOpThemeWrapper != null) {
            return mOpThemeWrapper.locateRes(rawRes);
        }
        return super.locateRes(rawRes);
    }

    /**
     * Only a different instance is stored. With realTime true, onThemeChanged runs so the
     * animation reloads through the new lookups; otherwise they take effect on the next load.
     * Passing null restores the inherited lookups.
     */
    public void setThemeWrapper(@Nullable ThemeWrapper2 wrapper, boolean realTime) {
        if (mOpThemeWrapper != wrapper) {
            mOpThemeWrapper = wrapper;
            if (realTime) {
                onThemeChanged();
            }
        }
    }
}
