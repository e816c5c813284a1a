/*
 * A text view that follows theme switches: the constructor registers it with ThemeManager and
 * builds a BackgroundHelper and a TextViewCompatHelper from the XML attributes, and both theme
 * changes and window attachment are passed on to the two helpers. Each public background, text
 * color, text appearance and compound drawable setter is overridden so the helpers learn which
 * resource id now drives that property. A raw color or drawable records 0 in place of an id. The
 * superSet methods let the helpers write to the view without that bookkeeping.
 */
package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.TextViewCompatHelper;
import unnamed.ThemeManager;

public class ThemeCompatTextView extends FontCompatTextView implements IThemeObserver, ITextColorSetter, IBackgroundSetter {

    private BackgroundHelper mBackgroundHelper;

    private TextViewCompatHelper mTextHelper;

    public ThemeCompatTextView(Context context) {
        this(context, null);
    }

    public ThemeCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ThemeCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registration happens before the helpers exist, so onThemeChanged and every setter
        // null-check them. The TextView super constructor can also call these setters while both
        // fields are still null.
        ThemeManager.INSTANCE.registerObserver(this);
        mBackgroundHelper = new BackgroundHelper(this);
        mBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        mTextHelper = TextViewCompatHelper.create(this);
        mTextHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyPendingIfNeeded();
        }
        if (mTextHelper != null) {
            mTextHelper.applyPendingUpdate();
        }
    }

    @Override
    public void onThemeChanged() {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyWhenAttached();
        }
        if (mTextHelper != null) {
            mTextHelper.applyTheme();
        }
    }

    /*****************************background setter********************************/
    @Override
    public void setBackground(Drawable background) {
        // The id is reset before super runs because an explicit drawable, color or legacy drawable
        // replaces any resource-backed background.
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
    public void setBackgroundResource(@DrawableRes int resId) {
        // super runs first because the framework's setBackgroundResource loads the drawable and
        // passes it to setBackground, whose override resets the id to 0. Recording resId
        // afterwards keeps it.
        super.setBackgroundResource(resId);
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void superSetBackground(Drawable background) {
        // Goes straight to the parent's setBackgroundDrawable, skipping the overrides so a
        // background applied by the helper does not reset the stored resource id.
        super.setBackgroundDrawable(background);
    }

    @Override
    public void superSetBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    /*****************************text setter********************************/

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top,
                                                                @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (mTextHelper != null) {
            mTextHelper.updateCompoundDrawableResIds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top,
                                                        @DrawableRes int right, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (mTextHelper != null) {
            mTextHelper.setCompoundDrawableResIds(left, top, right, bottom);
        }
    }

    @Override
    public void setTextAppearance(@StyleRes int resId) {
        // Routed through the Context overload so the helper sees the change once, whichever
        // overload the caller used.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (mTextHelper != null) {
            mTextHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        if (mTextHelper != null) {
            // A literal color or ColorStateList detaches the text color from any resource id,
            // mirroring the background setters.
            mTextHelper.setTextColorResId(0);
        }
    }

    @Override
    public void setTextColor(android.content.res.ColorStateList colors) {
        super.setTextColor(colors);
        if (mTextHelper != null) {
            mTextHelper.setTextColorResId(0);
        }
    }

    @Override
    public void superSetTextColor(@ColorInt int color) {
        // Lets the helper set a themed color without the override zeroing the resource id it just
        // applied.
        super.setTextColor(color);
    }

    @Override
    public void superSetTextColor(ColorStateList colors) {
        super.setTextColor(colors);
    }
}
