/*
 * Base tab view that keeps a selected flag, a channel id and a paint plus pixel sizes for a small
 * tip mark. Subclasses supply the text, progress drawing and theming. select and unSelect set the
 * flag and then push a progress of 1 or 0 to the subclass's setProgress.
 */
package com.calteno.open.framework.ui.widget.tab;

import android.content.Context;
import android.graphics.Paint;
import android.widget.FrameLayout;

import unnamed.ColorRes;
import unnamed.ResHelper;

public abstract class AbstractTabView extends FrameLayout {

	public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public boolean mSelected;

	public float mProgress;

	public int mTipsRadius;
	public int mTipsPadding;

	private long mChannelId;

	public long getChannelId() {
		return mChannelId;
	}

	public AbstractTabView(Context context) {
		super(context);
		initial();
	}

	/**
	 * Runs from the constructor, before any subclass field initialisers. It converts 10dp and 3dp
	 * to pixels and truncates them to int.
	 */
	public void initial() {
		mPaint.setColor(ResHelper.getColor(ColorRes.feeds_default_red_color));
		mTipsPadding = (int) ResHelper.dpToPx(10.0f);
		mTipsRadius = (int) ResHelper.dpToPx(3.0f);
	}

	public boolean isSelect() {
		return mSelected;
	}

	public abstract void setText(CharSequence text);

	public abstract void setProgress(float progress);

	public void select() {
		mSelected = true;
		setProgress(1.0f);
	}

	public void setChannelId(long channelId) {
		mChannelId = channelId;
	}

	public void unSelect() {
		mSelected = false;
		setProgress(0.0f);
	}

	public abstract void configTheme();
}
