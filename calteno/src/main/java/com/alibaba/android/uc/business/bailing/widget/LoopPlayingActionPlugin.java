/*
 * Share-panel action for looping playback, whose icon shows whether looping is on. The icon for
 * each state is built on first use and then cached. Toggling through updatePluginInfo therefore
 * only swaps mPluginInfo.iconDrawable and passes the info to doUpdatePluginInfo from
 * BaseActionPlugin.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.BizPluginInfo;

import unnamed.DrawableResourceIds;
import unnamed.StringResources2;
import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.ColorResources24;

/**
 * 循环播放
 */
public abstract class LoopPlayingActionPlugin extends BaseActionPlugin {
    public BizPluginInfo mPluginInfo;
    public boolean loopPlaying;

    /**
     * Style 1 uses a separate background and tint for each state; any other value uses one shared
     * background and colour for both states. It is read only when a drawable is first built, so
     * the cached icons keep the style from construction.
     */
    private int mThemeStyle = 0;
    private Drawable mNormalDrawable;
    private Drawable mSelectedDrawable;

    public LoopPlayingActionPlugin(boolean loopPlaying) {
        this(loopPlaying, 0);
    }

    public LoopPlayingActionPlugin(int themeStyle) {
        this(false, themeStyle);
    }

    public LoopPlayingActionPlugin(boolean loopPlaying, int themeStyle) {
        this.loopPlaying = loopPlaying;
        mPluginInfo = new BizPluginInfo();
        mPluginInfo.pluginKey = "action_loop_playing";
        mPluginInfo.name = ResHelper.getString(StringResources2.share_loop_playing_plugin_name);
        // Must be assigned before updateIcon, because createDrawable reads it.
        mThemeStyle = themeStyle;
        updateIcon();
    }

    /**
     * Stacks the tinted play icon, inset by 16 dp on each side, over a background. Outside style
     * 1, the bg and textColor arguments are ignored.
     */
    private Drawable createDrawable(@DrawableRes int bg, int textColor) {
        int color;
        if (mThemeStyle == 1) {
            color = textColor;
        } else {
            color = ResHelper.getColor(ColorResources24.common_level2_color);
        }

        Drawable drawable = DrawableUtils.getTintedDrawableCompat(DrawableResourceIds.icon_c_immersive_play_single, color);

        int padding = ResHelper.dpToPxInt(16);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, padding);
        Drawable[] layers = new Drawable[2];
        if (mThemeStyle == 1) {
            layers[0] = ResHelper.getDrawable(bg);
        } else {
            layers[0] = ResHelper.getDrawable(DrawableResourceIds.share_common_bg);
        }
        layers[1] = insetDrawable;

        return new LayerDrawable(layers);
    }

    private Drawable createNormalDrawable() {
        if (mNormalDrawable == null) {
            mNormalDrawable = createDrawable(DrawableResourceIds.share_common_dark_bg, ResHelper.getColor(ColorResources24.common_white_75_color));
        }
        return mNormalDrawable;
    }

    private Drawable createSelectedDrawable() {
        if (mSelectedDrawable == null) {
            mSelectedDrawable = createDrawable(DrawableResourceIds.share_common_dark_loop_playing_bg, ResHelper.getColor(ColorResources24.common_white_color));
        }
        return mSelectedDrawable;
    }

    private void updateIcon() {
        // Picks the drawable for the current flag; each one is created the first time it is
        // needed.
        if (loopPlaying) {
            mPluginInfo.iconDrawable = createSelectedDrawable();
        } else {
            mPluginInfo.iconDrawable = createNormalDrawable();
        }
    }

    @NonNull
    @Override
    public PluginInfo getPluginInfo() {
        return mPluginInfo;
    }

    /**
     * Sets the flag and then the icon before calling doUpdatePluginInfo, so that call receives the
     * matching icon.
     */
    public void updatePluginInfo(boolean isLoopPlaying) {
        loopPlaying = isLoopPlaying;
        updateIcon();
        doUpdatePluginInfo(mPluginInfo);
    }
}
