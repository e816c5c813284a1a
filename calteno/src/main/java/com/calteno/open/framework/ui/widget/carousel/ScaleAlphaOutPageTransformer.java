/*
 * Page transformer that shrinks and fades pages as they move away from the centre position.
 * Off-screen pages keep shrinking and fade to fully transparent a short way past one page width.
 * Each page is shifted by a share of its shrink, which can be extended by a fixed extra offset.
 */
package com.calteno.open.framework.ui.widget.carousel;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Scale out carousel.
 */

public class ScaleAlphaOutPageTransformer extends BasePageTransformer {

	private final static float MIN_SCALE = 0.7F;
	private final static float MIN_ALPHA = 0.5F;
	private final static float MAX_ALPHA_GONE = 0.3F;

	private final float mExtraTranslationX;

	public ScaleAlphaOutPageTransformer(float extraTranslationX) {
		mExtraTranslationX = extraTranslationX;
	}

	@Override
	public void transformPage(@NonNull View page, float position) {
		final int pageWidth = page.getWidth();
		// Past one page away. For example, position 1.15 gives alpha (1 - 0.15/0.3) * 0.5 = 0.25
		// and scale (2 - 1.15) * 0.7 = 0.595. Alpha reaches 0 at |position| 1.3 and scale reaches
		// 0 at 2.
		if (position < -1 || position > 1) {
			// This page is off-screen.
			page.setAlpha((1 - Math.min(Math.max(0, Math.abs(position) - 1), MAX_ALPHA_GONE) / MAX_ALPHA_GONE) * MIN_ALPHA);
			float scale = Math.max(0, 2 - Math.abs(position)) * MIN_SCALE;
			page.setScaleX(scale);
			page.setScaleY(scale);
			float diffScale = 1 - scale;
			page.setTranslationX(pageWidth * diffScale / -2 + mExtraTranslationX * diffScale);
		} else {
			// Linear from scale 1 at the centre down to 0.7 at |position| 1. For example, position
			// 0.5 gives scale 0.85 and alpha 0.15/0.3 * 0.5 + 0.5 = 0.75. The ±1 values (0.7, 0.5)
			// match where the off-screen branch starts.
			float scale = 1 - (1 - MIN_SCALE) * Math.abs(position);
			page.setScaleX(scale);
			page.setScaleY(scale);
			float alpha = (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA) + MIN_ALPHA;
			page.setAlpha(alpha);
			float diffScale = 1 - scale;
			// Shifts the page left by half the width lost to scaling, plus mExtraTranslationX
			// times the same shrink fraction. The shift does not depend on which side the page is
			// on.
			page.setTranslationX(pageWidth * diffScale / -2 + mExtraTranslationX * diffScale);
		}
	}
}
