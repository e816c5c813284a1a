/*
 * A ConstraintLayout whose background follows theme changes: the constructor registers it with
 * ThemeManager and loads a BackgroundHelper from the attributes, and both onThemeChanged and
 * onAttachedToWindow defer to that helper. The public background setters keep the helper's
 * resource id current, while the superSet methods write the background without touching it.
 */
package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.ThemeManager;

public class ThemeConstraintLayout extends ConstraintLayout implements IThemeObserver, IBackgroundSetter {

    private BackgroundHelper mBackgroundHelper;

    public ThemeConstraintLayout(Context context) {
        this(context, null);
    }

    public ThemeConstraintLayout(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute supplies the background.
        this(context, attrs, 0);
    }

    public ThemeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ThemeManager.INSTANCE.registerObserver(this);

        mBackgroundHelper = new BackgroundHelper(this);
        mBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyPendingIfNeeded();
        }
    }

    @Override
    public void onThemeChanged() {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyWhenAttached();
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // The View constructor may set a background before mBackgroundHelper is assigned, hence
        // the null check. Otherwise an explicit drawable or color resets the tracked id to 0.
        if (mBackgroundHelper != null) {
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
    public void setBackgroundResource(int resId) {
        // Recorded after super, since super's own call into setBackground would otherwise zero it.
        super.setBackgroundResource(resId);
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void superSetBackground(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void superSetBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }
}
