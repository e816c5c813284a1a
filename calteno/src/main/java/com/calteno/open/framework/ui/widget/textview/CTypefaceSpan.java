/*
 * Span that applies a held Typeface object when text is drawn and when it is measured. It uses
 * TypefaceSpan's own family-name handling only when no typeface is held.
 */
package com.calteno.open.framework.ui.widget.textview;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

/**
 * 字体样式
 */
public class CTypefaceSpan extends TypefaceSpan {

	private Typeface mTypeface;

	public CTypefaceSpan(@NonNull Typeface typeface) {
		// The family is null because the typeface is held directly.
		super((String) null);
		this.mTypeface = typeface;
	}

	@Override public void updateDrawState(@NonNull TextPaint ds) {
		if (mTypeface != null) {
			ds.setTypeface(mTypeface);
		} else {
			super.updateDrawState(ds);
		}
	}

	@Override public void updateMeasureState(@NonNull TextPaint paint) {
		if (mTypeface != null) {
			paint.setTypeface(mTypeface);
		} else {
			super.updateMeasureState(paint);
		}
	}
}
