/*
 * A text view that caches its first measured size and reuses it, skipping real measuring and
 * layout until the text, text size or size changes or it detaches; horizontal fading edges are
 * always forced off.
 */
package com.calteno.open.floating.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends FontCompatTextView {

    /**
     * -1 marks no cached size; hasMeasured needs both values above zero, so a zero-size
     * measurement is never reused.
     */
    private int mWidth = -1, mHeight = -1;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean hasMeasured() {
        return mWidth > 0 && mHeight > 0 ? true : false;
    }

    private void resetMeasuredResult() {
        mWidth = -1;
        mHeight = -1;
    }

    @Override
    public void onDetachedFromWindow() {
        resetMeasuredResult();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // While a size is cached, the superclass layout is skipped entirely.
        if (!hasMeasured()) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures normally and caches the result; later passes report the cached
        // size whatever the specs ask.
        if (!hasMeasured()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
        } else {
            setMeasuredDimension(mWidth, mHeight);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A size change clears the cache so the next measure recomputes.
        resetMeasuredResult();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
        // Any request, true or false, is passed on as false.
        super.setHorizontalFadingEdgeEnabled(false);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The cache is cleared before the text changes so the next measure fits the new text.
        resetMeasuredResult();
        super.setText(text, type);
    }

    @Override
    public void setTextSize(int unit, float size) {
        resetMeasuredResult();
        super.setTextSize(unit, size);
    }
}
