/*
 * A load-more footer for a SmartRefresh layout, drawn as a centered horizontal row with an 18dp
 * looping Lottie spinner and a status label. The layout drives it through the RefreshFooter
 * callbacks. onStateChanged restores the spinner and the "loading" text when the user pulls up or
 * the footer goes idle, and onStartAnimator starts the spinner. onFinish pauses the spinner and,
 * on failure, shows a failure message and asks for a 500 ms delay. The mNoMoreData flag, set
 * through setNoMoreData, is read by all of these callbacks; while it is true the spinner stays
 * hidden and state changes leave the "no more" text in place. Every method except the constructors
 * and autoOpen first hands the call to $ipChange when AndroidInstantRuntime reports support for
 * its key, and then skips its own logic.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.ColorResources20;
import unnamed.ResHelper;
import unnamed.StringRes4;

public class SmartRefreshCustomFooter extends LinearLayout implements RefreshFooter {
	private static transient IpChange $ipChange;
	
	private LottieAnimationView mLavLoading;
	private TextView mTitleText;
	/**
	 * Changed only through setNoMoreData. While true, onStartAnimator does not start the spinner,
	 * onFinish returns 0 without showing the failure text, and onStateChanged returns at once.
	 */
	private boolean mNoMoreData = false;
	
	/**
	 * Lottie loads DEFAULT_LOAD_UP from the app's assets and looks up any images the animation
	 * refers to inside this assets folder.
	 */
	private static final String IMAGE_FOLDER = "images";
	private static final String DEFAULT_LOAD_UP = "circle_loading_gray.json";
	
	public SmartRefreshCustomFooter(Context context) {
		this(context, null);
	}
	
	public SmartRefreshCustomFooter(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * The children are built in code rather than inflated. The spinner is added before the label,
	 * so it sits on the left, and the label's 8dp left margin separates the two. The 14dp text
	 * size is converted to pixels first and set with COMPLEX_UNIT_PX, so the value is not scaled a
	 * second time.
	 */
	public SmartRefreshCustomFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		mTitleText = new TextView(context);
		LayoutParams textLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textLayoutParams.leftMargin = ResHelper.dpToPxInt(8);
		mTitleText.setLayoutParams(textLayoutParams);
		mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPx(14));
		mTitleText.setTextColor(ResHelper.getColor(ColorResources20.common_level3_color));
		mLavLoading = new ThemeLottieView(context);
		// The animation is configured to loop without end, but it only runs once onStartAnimator
		// plays it, and it stops when onFinish pauses it.
		mLavLoading.setRepeatCount(LottieDrawable.INFINITE);
		mLavLoading.setRepeatMode(LottieDrawable.RESTART);
		mLavLoading.setImageAssetsFolder(IMAGE_FOLDER);
		mLavLoading.setAnimation(DEFAULT_LOAD_UP);
		mLavLoading.setLayoutParams(new LayoutParams(ResHelper.dpToPxInt(18), ResHelper.dpToPxInt(18)));
		addView(mLavLoading);
		addView(mTitleText);
	}
	
	/**
	 * The footer is its own content view, so the layout places this LinearLayout itself below the
	 * list.
	 */
	@NonNull
	@Override
	public View getView() {
		if (AndroidInstantRuntime.support($ipChange, "32292")) {
			return (View) $ipChange.ipc$dispatch("32292", new Object[]{this});
		}
		return this;
	}
	
	@NonNull
	@Override
	public SpinnerStyle getSpinnerStyle() {
		if (AndroidInstantRuntime.support($ipChange, "32279")) {
			return (SpinnerStyle) $ipChange.ipc$dispatch("32279", new Object[]{this});
		}
		// With Translate, the footer moves together with the content as the list is pulled up,
		// instead of staying fixed behind it.
		return SpinnerStyle.Translate;
	}

	/**
	 * The footer never opens itself; loading more starts from the list's gesture.
	 */
	@Override
	public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
		return false;
	}
	
	@Override
	public boolean isSupportHorizontalDrag() {
		if (AndroidInstantRuntime.support($ipChange, "32315")) {
			return (Boolean) $ipChange.ipc$dispatch("32315", new Object[]{this});
		}
		return false;
	}
	
	@Override
	public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
		if (AndroidInstantRuntime.support($ipChange, "32360")) {
			$ipChange.ipc$dispatch("32360", new Object[]{this, percentX, offsetX, offsetMax});
		}
	}
	
	@Override
	public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
		if (AndroidInstantRuntime.support($ipChange, "32388")) {
			$ipChange.ipc$dispatch("32388", new Object[]{this, kernel, height, extendHeight});
		}
	}
	
	@Override
	public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
		if (AndroidInstantRuntime.support($ipChange, "32399")) {
			$ipChange.ipc$dispatch("32399", new Object[]{this, isDragging, percent, offset, height, extendHeight});
		}
	}
	
	@Override
	public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {
		if (AndroidInstantRuntime.support($ipChange, "32429")) {
			$ipChange.ipc$dispatch("32429", new Object[]{this, layout, height, extendHeight});
		}
	}
	
	@Override
	public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
		if (AndroidInstantRuntime.support($ipChange, "32464")) {
			$ipChange.ipc$dispatch("32464", new Object[]{this, layout, height, extendHeight});
			return;
		}
		// The check avoids restarting an animation that is already running. Playback is also
		// skipped once there is no more data, because setNoMoreData has set the spinner to GONE.
		if (!mLavLoading.isAnimating() && !mNoMoreData) {
			mLavLoading.playAnimation();
		}
	}
	
	/**
	 * The returned value is the number of milliseconds the layout waits before closing the footer.
	 * For example, a failed load with more data left pauses the spinner, shows the failure text,
	 * hides the spinner and returns 500. A successful load, or the no-more-data case, returns 0
	 * and the footer closes at once.
	 */
	@Override
	public int onFinish(@NonNull RefreshLayout layout, boolean success) {
		if (AndroidInstantRuntime.support($ipChange, "32332")) {
			return (Integer) $ipChange.ipc$dispatch("32332", new Object[]{this, layout, success});
		}
		if (mLavLoading.isAnimating()) {
			mLavLoading.pauseAnimation();
		}
		if (mNoMoreData) {
			return 0;
		} else {
			if (success) {
				return 0;
			} else {
				mTitleText.setText(ResHelper.getString(StringRes4.live_list_load_more_failure));
				// INVISIBLE keeps the spinner's 18dp slot, so the failure text stays where the
				// loading text was instead of shifting left.
				if (mLavLoading.getVisibility() == VISIBLE) {
					mLavLoading.setVisibility(INVISIBLE);
				}
				return 500;
			}
		}
	}
	
	@Override
	public void onStateChanged(@NonNull RefreshLayout layout,
							   @NonNull RefreshState oldState, @NonNull RefreshState newState) {
		if (AndroidInstantRuntime.support($ipChange, "32506")) {
			$ipChange.ipc$dispatch("32506", new Object[]{this, layout, oldState, newState});
			return;
		}
		// Returning early keeps the "no more" text and the hidden spinner from being overwritten
		// on later state changes.
		if (mNoMoreData) {
			return;
		}
		switch (newState) {
			// PullUpToLoad and None share one branch. It undoes what a failed onFinish left behind
			// by making both views visible again and resetting the text to "loading". Other states
			// leave the views unchanged.
			case PullUpToLoad:
			case None:
				if (mLavLoading.getVisibility() != VISIBLE && !mNoMoreData) {
					mLavLoading.setVisibility(VISIBLE);
				}
				if (mTitleText.getVisibility() != VISIBLE) {
					mTitleText.setVisibility(VISIBLE);
				}
				mTitleText.setText(ResHelper.getString(StringRes4.live_list_load_loading));
		}
	}
	
	@Override
	public void setPrimaryColors(int... colors) {
		if (AndroidInstantRuntime.support($ipChange, "32539")) {
			$ipChange.ipc$dispatch("32539", new Object[]{this, colors});
		}
	}
	
	/**
	 * The method acts only when the flag actually changes, and it always returns true. Setting it
	 * to true removes the spinner with GONE, so the label recenters, and shows the "no more" text.
	 * Setting it to false only restores the text; the spinner becomes visible again at the next
	 * onStateChanged to PullUpToLoad or None.
	 */
	@Override
	public boolean setNoMoreData(boolean noMoreData) {
		if (AndroidInstantRuntime.support($ipChange, "32519")) {
			return (Boolean) $ipChange.ipc$dispatch("32519", new Object[]{this, noMoreData});
		}
		if (mNoMoreData != noMoreData) {
			mNoMoreData = noMoreData;
			if (noMoreData) {
				mLavLoading.setVisibility(GONE);
				mTitleText.setText(ResHelper.getString(StringRes4.live_list_load_no_more));
			} else {
				mTitleText.setText(ResHelper.getString(StringRes4.live_list_load_loading));
			}
		}
		return true;
	}
}
