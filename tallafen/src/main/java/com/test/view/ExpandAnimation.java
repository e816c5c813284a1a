/*
 * Animates a view's LinearLayout height from a start value to an end value over a given duration.
 * Each frame writes the interpolated height into the view's layout params and requests a new
 * layout.
 */
package com.test.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ExpandAnimation extends Animation {

	private View mAnimatedView;

	private LinearLayout.LayoutParams mViewLayoutParams;

	private boolean mWasEndedAlready = false;

	private int mFromValue;
	private int mToValue;
	private int mDeltaValue;
	
	public ExpandAnimation(View view, int marginStart, int marginEnd,int time) {
		setDuration(time);
		mAnimatedView = view;
		mFromValue = marginStart;
		mToValue = marginEnd;
		mDeltaValue = mToValue-mFromValue;
		// The cast needs the view's layout params to be LinearLayout.LayoutParams or a subclass,
		// or the constructor throws ClassCastException.
		mViewLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		super.applyTransformation(interpolatedTime, transformation);

		if (interpolatedTime < 1.0f) {
			// Linear height between the two values, for example from 150 to 0 at interpolatedTime
			// 0.4: 150 + (-150 × 0.4) = 90.
			mViewLayoutParams.height = (int)(mFromValue + mDeltaValue * interpolatedTime);
			mAnimatedView.setLayoutParams(mViewLayoutParams);
			mAnimatedView.requestLayout();
		} else if (!mWasEndedAlready) {
			mViewLayoutParams.height = mToValue;
			mAnimatedView.setLayoutParams(mViewLayoutParams);
			mAnimatedView.requestLayout();
			mWasEndedAlready = true;
		}
	}
}
