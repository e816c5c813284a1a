/*
 * Makes a view wobble by playing two short rotations about its centre back and forth, each one
 * starting the other when it ends, until stopAnimation clears the flag that keeps the chain going.
 * Each call to shakeAnimation picks the next of five angles in turn.
 */
package cn.tallafen.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class ShakeAnimation {

	private RotateAnimation mra;
	private RotateAnimation mrb;
	private boolean mNeedShake = false;
	private boolean mStartShake = false;
	private int mCount = 0;
	private View view;
	float mDensity;
	private final static float DEGREE_0 = 1.8f;
	private final static float DEGREE_1 = -2.0f;
	private final static float DEGREE_2 = 2.0f;
	private final static float DEGREE_3 = -1.5f;
	private final static float DEGREE_4 = 1.5f;
	private static final int ICON_HEIGHT = 94;
	private static final int ICON_WIDTH = 80;
	private static final int ANIMATION_DURATION = 80;
	
	public ShakeAnimation() {
		mStartShake = true;
		mNeedShake = true;
    }
	
	public ShakeAnimation(View v) {
		super();
		this.view = v;
		mStartShake = true;
		mNeedShake = true;
	}
	
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}



	/**
	 * Clearing mNeedShake stops the end listeners from starting the other rotation; the view has
	 * to be set, or clearAnimation throws.
	 */
	public void stopAnimation() {
		view.clearAnimation();
		mNeedShake = false;
		mStartShake = false;
	}

	public void shakeAnimation() {

		// mCount cycles the amplitude: calls one to five use 1.8, -2.0, 2.0, -1.5 and 1.5 degrees,
		// then the cycle repeats. On the third call c is 2, so mra turns from 2.0 to -2.0 and mrb
		// back from -2.0 to 2.0.
		int c = mCount++ % 5;
		float rotate = 0.0f;
		if (c == 0) {
			rotate = DEGREE_0;
		} else if (c == 1) {
			rotate = DEGREE_1;
		} else if (c == 2) {
			rotate = DEGREE_2;
		} else if (c == 3) {
			rotate = DEGREE_3;
		} else {
			rotate = DEGREE_4;
		}
		// The pivot is in pixels at half the current width and height, using integer division (an
		// 81-pixel width gives 40); before layout both are 0 and the view turns about its top-left
		// corner.
		mra = new RotateAnimation(rotate, -rotate, view.getWidth() / 2,
				view.getHeight() / 2);

		mrb = new RotateAnimation(-rotate, rotate, view.getWidth() / 2,
				view.getHeight() / 2);

		mra.setDuration(ANIMATION_DURATION);
		mrb.setDuration(ANIMATION_DURATION);

		view.startAnimation(mra);

		// Each listener resets its finished animation and starts the other, so the two alternate
		// at 80 ms each for as long as mNeedShake stays true.
		mra.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (mNeedShake) {
					mra.reset();
					view.startAnimation(mrb);
				}
			}
		});

		mrb.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (mNeedShake) {
					mrb.reset();
					view.startAnimation(mra);
				}
			}
		});
	}

}
