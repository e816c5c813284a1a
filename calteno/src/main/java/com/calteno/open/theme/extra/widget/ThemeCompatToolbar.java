/*
 * A toolbar that keeps its background, title color, subtitle color and navigation icon in step
 * with theme changes. The constructor registers with ThemeManager, hands the background to a
 * BackgroundHelper, records resource ids for the other three from the style attributes, and
 * applies them at once. Each apply method resolves its stored id through ThemeManager's resources.
 * On a theme change they rerun at once if the view is attached; otherwise a flag defers them to
 * the next onAttachedToWindow.
 */
package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.ResourceHelper;
import unnamed.StyleableIds;
import unnamed.ThemeAttrs;
import unnamed.ThemeManager;

public class ThemeCompatToolbar extends Toolbar implements IThemeObserver, IBackgroundSetter {

    /**
     * Set when a theme change arrives while detached, and cleared once onAttachedToWindow
     * reapplies the colors and icon.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;

    private BackgroundHelper mBackgroundHelper;
    /**
     * 0 means no resource id is tracked, and the matching apply method then leaves the current
     * value alone.
     */
    private int mTitleTextColorResId = 0;

    private int mSubtitleTextColorResId = 0;

    private int mNavigationIconResId = 0;

    public ThemeCompatToolbar(Context context) {
        this(context, null);
    }

    public ThemeCompatToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public ThemeCompatToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ThemeManager.INSTANCE.registerObserver(this);

        mBackgroundHelper = new BackgroundHelper(this);
        mBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.Toolbar, defStyleAttr, 0);

        mNavigationIconResId = a.getResourceId(StyleableIds.Toolbar_navigationIcon, 0);
        final int titleTextAppearance = a.getResourceId(StyleableIds.Toolbar_titleTextAppearance, 0);
        final int subtitleTextAppearance = a.getResourceId(
                StyleableIds.Toolbar_subtitleTextAppearance, 0);
        a.recycle();
        // Only the text appearance's android:textColor is read, and a zero appearance id leaves
        // the color id at 0.
        if (titleTextAppearance != 0) {
            TypedArray ta = context.obtainStyledAttributes(titleTextAppearance,
                    StyleableIds.ThemeTextAppearance);
            mTitleTextColorResId = ta.getResourceId(StyleableIds.ThemeTextAppearance_android_textColor, 0);
            ta.recycle();
        }
        if (subtitleTextAppearance != 0) {
            final TypedArray ta = context.obtainStyledAttributes(subtitleTextAppearance,
                    StyleableIds.ThemeTextAppearance);
            mSubtitleTextColorResId = ta.getResourceId(StyleableIds.ThemeTextAppearance_android_textColor, 0);
            ta.recycle();
        }

        // Set title color has highest priority, will override title text appearance color.
        final TypedArray a2 = context.obtainStyledAttributes(attrs,
                StyleableIds.Toolbar, defStyleAttr, 0);
        // hasValue keeps the appearance color unless the direct attribute is present. For example,
        // an appearance color id A plus titleTextColor id B gives B. A literal color in
        // titleTextColor has no resource id, so the id becomes 0 and no themed title color is
        // applied.
        if (a2.hasValue(StyleableIds.Toolbar_titleTextColor)) {
            mTitleTextColorResId = a2.getResourceId(StyleableIds.Toolbar_titleTextColor, 0);
        }
        if (a2.hasValue(StyleableIds.Toolbar_subtitleTextColor)) {
            mSubtitleTextColorResId = a2.getResourceId(StyleableIds.Toolbar_subtitleTextColor, 0);
        }
        a2.recycle();
        applyTitleTextColor();
        applySubtitleTextColor();
        applyNavigationIcon();
    }

    private void applyNavigationIcon() {
        // The filtered id is written back, so an id the filter turns into 0 is dropped and not
        // retried on later theme changes.
        mNavigationIconResId = ResourceHelper.INSTANCE.filterInvalidResId(mNavigationIconResId);
        if (mNavigationIconResId != 0) {
            // Calls the Drawable overload, which this class does not override, so there is no
            // recursion into setNavigationIcon(int).
            setNavigationIcon(ThemeManager.INSTANCE.getResource().getDrawable(getContext(), mNavigationIconResId));
        }
    }

    private void applySubtitleTextColor() {
        mSubtitleTextColorResId = ResourceHelper.INSTANCE.filterInvalidResId(mSubtitleTextColorResId);
        if (mSubtitleTextColorResId != 0) {
            setSubtitleTextColor(ThemeManager.INSTANCE.getResource().getColor(getContext(), mSubtitleTextColorResId));
        }
    }

    private void applyTitleTextColor() {
        mTitleTextColorResId = ResourceHelper.INSTANCE.filterInvalidResId(mTitleTextColorResId);
        if (mTitleTextColorResId != 0) {
            setTitleTextColor(ThemeManager.INSTANCE.getResource().getColor(getContext(), mTitleTextColorResId));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyPendingIfNeeded();
        }

        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            applyTitleTextColor();
            applySubtitleTextColor();
            applyNavigationIcon();
        }
    }

    @Override
    public void onThemeChanged() {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyWhenAttached();
        }
        // Colors and icon are applied only while attached, but the background helper gets the
        // event either way.
        if (ViewCompat.isAttachedToWindow(this)) {
            applyTitleTextColor();
            applySubtitleTextColor();
            applyNavigationIcon();
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    @Override
    public void setBackground(Drawable background) {
        if (mBackgroundHelper != null) {
            // A direct drawable or color supersedes the tracked background resource, so its id is
            // reset before super runs.
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(android.graphics.drawable.Drawable background) {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // super runs first because its drawable is passed through setBackground, whose override
        // clears the id, so resId is stored afterwards.
        super.setBackgroundResource(resId);
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setNavigationIcon(@DrawableRes int resId) {
        // The framework loads the icon first. The id is then kept and reapplied through
        // ThemeManager's resources, so the themed drawable replaces the one just loaded and later
        // theme changes can refresh it.
        super.setNavigationIcon(resId);
        mNavigationIconResId = resId;
        applyNavigationIcon();
    }

    @Override
    public void superSetBackground(Drawable background) {
        // Bypasses the overrides so a background applied by the helper keeps its resource id.
        super.setBackgroundDrawable(background);
    }

    @Override
    public void superSetBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }
}
