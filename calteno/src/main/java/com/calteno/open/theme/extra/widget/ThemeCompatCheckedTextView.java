package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.TextViewCompatHelper;
import unnamed.ThemeManager;

/**
 * The checked text view of themed layouts: it observes the theme and, when the theme changes, re-applies
 * its background, text colours and compound drawables from their resource ids.
 * ThemeWidgetInflater builds it for its tag.
 */
public class ThemeCompatCheckedTextView extends AppCompatCheckedTextView implements IThemeObserver, IBackgroundSetter {

    private BackgroundHelper mBackgroundHelper;
    private TextViewCompatHelper mTextHelper;

    public ThemeCompatCheckedTextView(Context context) {
        this(context, null);
    }

    public ThemeCompatCheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkedTextViewStyle);
    }

    public ThemeCompatCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor may call the setters below first, hence their null checks.
        ThemeManager.instance.registerObserver(this);
        mBackgroundHelper = new BackgroundHelper(this);
        mBackgroundHelper.init(attrs, defStyleAttr);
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
