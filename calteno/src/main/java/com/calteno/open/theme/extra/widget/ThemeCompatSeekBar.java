package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.AppCompatSeekBarHelper;
import unnamed.ThemeManager;

/**
 * The seek bar of themed layouts: it observes the theme and, when the theme changes, re-applies
 * its background, and progress drawables and thumb from their resource ids.
 * ThemeWidgetInflater builds it for its tag.
 */
public class ThemeCompatSeekBar extends AppCompatSeekBar implements IThemeObserver, IBackgroundSetter {

    private BackgroundHelper mBackgroundHelper;
    private AppCompatSeekBarHelper mHelper;

    public ThemeCompatSeekBar(Context context) {
        this(context, null);
    }

    public ThemeCompatSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public ThemeCompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor may call the setters below first, hence their null checks.
        ThemeManager.instance.registerObserver(this);
        mBackgroundHelper = new BackgroundHelper(this);
        mBackgroundHelper.init(attrs, defStyleAttr);
        mHelper = new AppCompatSeekBarHelper(this);
        mHelper.loadStyledAttributes(attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyPendingIfNeeded();
        }
        if (mHelper != null) {
            mHelper.applyPendingRefresh();
        }
    }

    @Override
    public void onThemeChanged() {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyWhenAttached();
        }
        if (mHelper != null) {
            mHelper.refreshWhenAttached();
        }
    }

    /** A drawable set from code has no resource id, so the theme leaves it as set. */
    @Override
    public void setBackground(Drawable background) {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackground(background);
    }

    /** View.setBackgroundResource ends in setBackground, so the id is recorded afterwards. */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void superSetBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void superSetBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }
}
