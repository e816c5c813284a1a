/*
 * A text-input widget that keeps resource ids for its background, text color, cursor and compound
 * drawables in two helpers, so the theme manager can re-resolve them after a theme change. Each
 * instance registers itself as an observer when constructed. Setters that take a resource id pass
 * the id to a helper. Setters that take a finished drawable or color pass 0 instead, so that value
 * is no longer re-resolved. Pending work in the helpers is applied in onAttachedToWindow, and
 * onThemeChanged re-applies it.
 */
package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.R;

import com.calteno.open.theme.extra.widget.fontompat.FontCompatEditText;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.TextViewCompatHelper;
import unnamed.ThemeManager;

public class ThemeCompatEditText extends FontCompatEditText implements IThemeObserver, ITextColorSetter, IBackgroundSetter {
    /**
     * Assigned only after the superclass constructor returns, so every use below checks for null
     * to cover setters that the superclass constructor calls on this subclass.
     */
    private BackgroundHelper mBackgroundHelper;
    private TextViewCompatHelper mTextHelper;

    public ThemeCompatEditText(Context context) {
        this(context, null);
    }

    public ThemeCompatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    /**
     * The helpers read the same attrs and defStyleAttr that the superclass used, so they see the
     * same styled values.
     */
    public ThemeCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registration happens before the helpers exist, so a callback in that window finds them
        // null and does nothing.
        ThemeManager.instance.registerObserver(this);
        mBackgroundHelper = new BackgroundHelper(this);
        mBackgroundHelper.loadAttributes(attrs, defStyleAttr);

        mTextHelper = TextViewCompatHelper.create(this);
        mTextHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * Work the helpers queued before the view had a window is applied here, once the view is
     * attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyPending();
        }
        if (mTextHelper != null) {
            mTextHelper.applyPendingUpdate();
        }
    }

    /**
     * Called by the theme manager; both helpers re-apply from the ids they hold.
     */
    @Override
    public void onThemeChanged() {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applyBackground();
        }
        if (mTextHelper != null) {
            mTextHelper.applyTheme();
        }
    }

    /**
     * The helper is told the appearance id after the superclass applies it, so the appearance can
     * be re-applied on the next theme change.
     */
    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (mTextHelper != null) {
            mTextHelper.onSetTextAppearance(context, resId);
        }
    }

    /**
     * An explicit color list overrides any themed color, so the helper's color id becomes 0 and
     * later theme changes leave this color alone.
     */
    @Override
    public void setTextColor(ColorStateList colorStateList) {
        super.setTextColor(colorStateList);
        if (mTextHelper != null) {
            mTextHelper.setTextColorResId(0);
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (mTextHelper != null) {
            mTextHelper.setTextColorResId(0);
        }
    }

    @Override
    public void setTextCursorDrawable(@Nullable Drawable textCursorDrawable) {
        super.setTextCursorDrawable(textCursorDrawable);
        if (mTextHelper != null) {
            mTextHelper.setTextCursorDrawableResId(0);
        }
    }

    /**
     * The superclass resolves the id, so any reset made through the Drawable overload runs first;
     * the helper then records the real id, which stays in place.
     */
    @Override
    public void setTextCursorDrawable(@DrawableRes int textCursorDrawableResId) {
        super.setTextCursorDrawable(textCursorDrawableResId);
        if (mTextHelper != null) {
            mTextHelper.setTextCursorDrawableResId(textCursorDrawableResId);
        }
    }


    /**
     * Routed through the two-argument override so that the helper is notified in both cases.
     */
    @Override
    public void setTextAppearance(int resId) {
        setTextAppearance(getContext(), resId);
    }


    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top,
                                     @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        resetHelperCompoundDrawableIds();
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top,
                                                                @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        resetHelperCompoundDrawableIds();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top,
                                                        @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        resetHelperCompoundDrawableIds();
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top,
                                             @Nullable Drawable end, @Nullable Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        resetHelperCompoundDrawableIds();
    }

    /**
     * Shared by every overload that takes Drawable objects, since drawables supplied directly have
     * no id the theme can re-resolve.
     */
    private void resetHelperCompoundDrawableIds() {
        if (mTextHelper != null) {
            mTextHelper.setCompoundDrawableResIds(0, 0, 0, 0);
        }
    }

    /**
     * Relative (start/end) ids go to a different helper method from the absolute ids below. The
     * helper is updated after super, so a reset by the superclass's internal Drawable call is
     * overwritten.
     */
    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top,
                                                                @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (mTextHelper != null) {
            mTextHelper.updateCompoundDrawableResIds(start, top, end, bottom);
        }
    }

    /**
     * Recorded after super, so ids such as (R.drawable.a, 0, 0, 0) survive any reset to (0, 0, 0,
     * 0) from the Drawable overloads the superclass may call.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top,
                                                        @DrawableRes int right, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (mTextHelper != null) {
            mTextHelper.setCompoundDrawableResIds(left, top, right, bottom);
        }
    }

    /**
     * The id is cleared before super, so a stored id cannot later replace this color.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundColor(color);
    }

    /**
     * Set after super because View.setBackgroundResource goes through setBackground, whose
     * override below resets the id to 0; in the reverse order the id would be lost.
     */
    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackground(Drawable background) {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(0);
        }
        super.setBackground(background);
    }

    /**
     * Returns 0 when the helper is absent, the same value used for "no themed color".
     */
    public int getTextColorResId() {
        return mTextHelper != null ? mTextHelper.getTextColorResId() : 0;
    }

    /**************************** IXXXSetter *****************************/

    @Override
    public void superSetBackgroundDrawable(Drawable background) {
        // These bypass this class's overrides, so a helper can apply a resolved drawable or color
        // without the override passing 0 to the helper and dropping the id it is applying.
        super.setBackgroundDrawable(background);
    }

    @Override
    public void superSetBackground(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void superSetTextColor(int color) {
        super.setTextColor(color);
    }

    @Override
    public void superSetTextColor(ColorStateList colors) {
        super.setTextColor(colors);
    }


}
