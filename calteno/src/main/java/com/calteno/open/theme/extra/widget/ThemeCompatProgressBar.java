package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import android.widget.ProgressBar;

import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.ProgressBarTinter;
import unnamed.ThemeManager;

/**
 * The progress bar of themed layouts: it observes the theme and, when the theme changes, re-applies
 * its background, and progress drawables from their resource ids.
 * ThemeWidgetInflater builds it for its tag.
 */
public class ThemeCompatProgressBar extends ProgressBar implements IThemeObserver, IBackgroundSetter {

    private BackgroundHelper mBackgroundHelper;
    private ProgressBarTinter mHelper;

    public ThemeCompatProgressBar(Context context) {
        this(context, null);
    }

    public ThemeCompatProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public ThemeCompatProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor may call the setters below first, hence their null checks.
        ThemeManager.instance.registerObserver(this);
        mBackgroundHelper = new BackgroundHelper(this);
        mBackgroundHelper.init(attrs, defStyleAttr);
        mHelper = new ProgressBarTinter(this);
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
