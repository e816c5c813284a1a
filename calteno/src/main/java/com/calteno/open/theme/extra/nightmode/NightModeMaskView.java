/*
 * NightModeMaskView is a plain View used as the dimming mask. It sizes itself to the full screen,
 * including the navigation bar, and hands out a lazily created layout-change listener that lays it
 * out again when the host's size changes. The same listener instance is returned every time, so
 * the host can later remove it.
 */
package com.calteno.open.theme.extra.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.TrackerLogger2;
import unnamed.DisplayUtils;

public class NightModeMaskView extends View {

	private View.OnLayoutChangeListener mLayoutTrigger;

	public NightModeMaskView(@NonNull Context context) {

		super(context);
	}

	public NightModeMaskView(Context context, @Nullable AttributeSet attrs) {

		super(context, attrs);
	}

	public NightModeMaskView(Context context, @Nullable AttributeSet attrs, int defSytle) {

		super(context, attrs, defSytle);
	}

	/**
	 * 监听宿主view的布局变化，尺寸变化时重新布局遮罩
	 */
	public View.OnLayoutChangeListener getLayoutTrigger() {

		// The listener is created once and cached, because NightModeHelper removes it by passing
		// the identical object.
		if (mLayoutTrigger == null) {
			mLayoutTrigger = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {

				// 尺寸变化时，修改尺寸
				if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {
					layoutMaskView();
				}
			};
		}
		return mLayoutTrigger;
	}

	public void layoutMaskView() {

		Context context = getContext();

		int screenWidth = DisplayUtils.getScreenWidthWithNav(context, true);
		int screenHeight = DisplayUtils.getScreenHeightWithNav(context, true);
		// EXACTLY specs force the measured size to equal the screen size, whatever the host's size
		// is.
		int maxWidthSpecs = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
		int maxHeightSpecs = MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY);

		// Exceptions are logged rather than thrown, so a failed layout leaves the mask at its
		// previous size.
		try {
			// 首先measure自身
			measure(maxWidthSpecs, maxHeightSpecs);
			// 然后layout到屏幕大小
			layout(0, 0, screenWidth, screenHeight);
		} catch (Exception e) {
			TrackerLogger2.error("theme", "night_mode").message(e.toString()).log();
		}
	}

}
