/*
 * A ScrollView that keeps its background tied to the current theme using a BackgroundHelper. It
 * registers with ThemeManager.instance on construction and initializes the helper from the
 * attributes and defStyleAttr. It forwards onAttachedToWindow and onThemeChanged to the helper.
 * Background setters report changes to the helper, and the superSet variants change the background
 * without reporting.
 */
package com.calteno.open.theme.extra.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.DrawableRes;

import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.BackgroundHelper;
import unnamed.ThemeManager;

public class ThemeScrollView extends ScrollView implements IThemeObserver, IBackgroundSetter {
	/**
	 * May be null during the superclass constructor, which can set an XML background through the
	 * overrides below.
	 */
	private BackgroundHelper mBackgroundHelper;

	public ThemeScrollView(Context context) {
		this(context, null);
	}

	public ThemeScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ThemeManager.instance.registerObserver(this);
		mBackgroundHelper = new BackgroundHelper(this);
		mBackgroundHelper.init(attrs, defStyleAttr);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mBackgroundHelper != null) {
			mBackgroundHelper.onAttached();
		}
	}

	@Override
	public void onThemeChanged() {
		if (mBackgroundHelper != null) {
			mBackgroundHelper.onThemeChanged();
		}
	}

	@Override
	public void setBackground(Drawable background) {
		// Skips the report when the helper is not built yet, during superclass construction.
		if (mBackgroundHelper != null) {
			// 0 marks a background that has no drawable resource id.
			mBackgroundHelper.updateBackground(0);
		}
		super.setBackground(background);
	}

	@Override
	public void setBackgroundColor(int color) {
		if (mBackgroundHelper != null) {
			mBackgroundHelper.updateBackground(0);
		}
		super.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		if (mBackgroundHelper != null) {
			mBackgroundHelper.updateBackground(0);
		}
		super.setBackgroundDrawable(background);
	}

	@Override
	public void setBackgroundResource(@DrawableRes int resId) {
		// Calling super first makes its internal setBackground report 0 before resId. The helper
		// therefore ends up with resId, for example 0 and then 7 for resId 7.
		super.setBackgroundResource(resId);
		if (mBackgroundHelper != null) {
			mBackgroundHelper.updateBackground(resId);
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
