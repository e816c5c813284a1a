/*
 * Inline "expand" button drawn within text: a rounded background with a label and an up or down
 * arrow, drawn in place of the characters it spans. All values are fixed once by Builder. getSize
 * measures the width and caches it in mWidth, and draw uses that cached width to place the
 * background, text and arrow. getWidth returns the same width outside text layout, computing it
 * from mText when nothing is cached. The caller's Paint is borrowed for text size and color and
 * restored afterwards.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.ICustomSpan;

import unnamed.StringUtils5;

/**
 * Summary中的“展开”按钮span
 */
public class SummaryExpandSpan extends ReplacementSpan implements ICustomSpan {
    private int mBackgroundColor;
    private int mRadius;
    private int mHeight;
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mMarginEnd;
    private int mMarginStart;
    private int mTextColor;
    private int mTextSize;
    /**
     * Width and height of the square arrow, taken from Builder.setDrawableSize.
     */
    private int mArrowSize;
    private int mLineSpacing;
    private Drawable mDrawable;
    private String mText;
    // 已计算过的宽度
    private int mWidth;

    /**
     * Measures with the span's own text size and then restores the paint, so the surrounding text
     * is unaffected. fm is left untouched, so the span does not change the line's ascent or
     * descent.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        float old = paint.getTextSize();
        paint.setTextSize(mTextSize);
        mWidth = calcWidth(paint, text, start, end);
        paint.setTextSize(old);
        return mWidth;
    }

    @Override
    public int getWidth() {
        // No layout paint exists here, so a fresh Paint measures the whole mText; an empty text or
        // an already cached width skips this.
        if (mWidth == 0 && StringUtils5.hasText(mText)) {
            Paint paint = new Paint();
            paint.setTextSize(mTextSize);
            mWidth = calcWidth(paint, mText, 0, mText.length());
        }
        return mWidth;
    }

    /**
     * Horizontal order is start margin, left padding, text, arrow, right padding, end margin.
     * Example: text 40.6 px, paddings 8 and 8, margins 4 and 4, arrow 12 give (int)56.6 = 56, plus
     * 20, so 76. A null paint or text, or a measuring error reported through AssertUtil, gives 0.
     */
    private int calcWidth(@Nullable Paint paint, CharSequence text, int start, int end) {
        if (paint != null && text != null) {
            try {
                // 计算文本、内边距、外边距以及箭头的总宽度
                return (int) (paint.measureText(text, start, end) + mPaddingLeft + mPaddingRight) +
                        mMarginStart + mMarginEnd + mArrowSize;
            } catch (Throwable t) {
                AssertUtil.e(t);
            }
        }
        return 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        float oldTextSize = paint.getTextSize();
        int oldColor = paint.getColor();

        paint.setTextSize(mTextSize);
        paint.setColor(mBackgroundColor);
        paint.setAntiAlias(true);

        // The background covers the cached width minus both margins, and mHeight px down from top
        // rather than the full line height.
        RectF rect = new RectF(x + mMarginStart, top, x + mWidth - mMarginEnd, top + mHeight);

        // 绘制背景
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(mTextColor);

        // 计算文本的绘制位置，使文本在背景中垂直居中，
        // rect.centerY是背景高度一半的位置
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so for example ascent -30 and descent 8 put the baseline 11 px below
        // centerY, which centers the glyph box.
        float textY = rect.centerY() - fontMetrics.ascent / 2 - fontMetrics.descent / 2;
        // Text starts after the start margin and left padding, matching the order used in
        // calcWidth.
        canvas.drawText(text, start, end, x + mPaddingLeft + mMarginStart, (int) textY, paint);

        // 绘制icon向上或者向下箭头
        canvas.save();
        // The bounds below use the integer half-gap, and the translate adds rect.top plus the
        // dropped fraction. Example: height 40 and arrow 15 give dy 12.5; the bounds top is 12 and
        // the translate adds 0.5, so the arrow sits exactly centered.
        float dy = (mHeight - mArrowSize) / 2.0f;
        canvas.translate(0, rect.top + (dy - (int) dy));
        if (mDrawable != null) {
            // Right-aligned against the right padding, inside the end margin.
            mDrawable.setBounds((int) (x + mWidth - mMarginEnd - mPaddingRight - mArrowSize),
                    (mHeight - mArrowSize) / 2,
                    (int) (x + mWidth - mMarginEnd - mPaddingRight),
                    (mHeight + mArrowSize) / 2);
            mDrawable.draw(canvas);
        }
        canvas.restore();

        // 恢复文本大小和颜色
        paint.setTextSize(oldTextSize);
        paint.setColor(oldColor);
    }

    /**
     * Reachable only through Builder.build; any Builder value left unset stays 0 or null.
     */
    private SummaryExpandSpan(Builder builder) {
        this.mBackgroundColor = builder.mBackgroundColor;
        this.mRadius = builder.mRadius;
        this.mHeight = builder.mHeight;
        this.mPaddingLeft = builder.mPaddingLeft;
        this.mPaddingRight = builder.mPaddingRight;
        this.mMarginEnd = builder.mMarginEnd;
        this.mMarginStart = builder.mMarginStart;
        this.mTextColor = builder.mTextColor;
        this.mTextSize = builder.mTextSize;
        this.mArrowSize = builder.mDrawableSize;
        this.mDrawable = builder.mDrawable;
        this.mText = builder.mText;
        this.mLineSpacing = builder.mLineSpacing;
    }

    /**
     * {@link SummaryExpandSpan}构造器
     */
    public static final class Builder {
        @ColorInt
        private int mBackgroundColor;
        private int mRadius;
        private int mHeight;
        private int mPaddingLeft;
        private int mPaddingRight;
        private int mMarginEnd;
        private int mMarginStart;
        @ColorInt
        private int mTextColor;
        private int mTextSize;
        private int mDrawableSize;
        private String mText;
        private Drawable mDrawable;
        private int mLineSpacing;

        /**
         * Each call creates a new span from the current Builder values, so one Builder can produce
         * several spans.
         */
        public SummaryExpandSpan build() {
            return new SummaryExpandSpan(this);
        }

        /**
         *
         * @param color 背景颜色
         */
        public Builder setBackgroundColor(@ColorInt int color) {
            this.mBackgroundColor = color;
            return this;
        }

        /**
         *
         * @param drawable 向上或向下的箭头串
         */
        public Builder setDrawable(@NonNull Drawable drawable) {
            mDrawable = drawable;
            return this;
        }

        /**
         *
         * @param size 箭头的宽度和高度
         */
        public Builder setDrawableSize(@IntRange(from = 0) int size) {
            this.mDrawableSize = size;
            return this;
        }

        /**
         *
         * @param height span的高度
         */
        public Builder setHeight(int height) {
            this.mHeight = height;
            return this;
        }

        /**
         *
         * @param lineSpacing 行间的距离
         */
        public Builder setLineSpacing(int lineSpacing) {
            this.mLineSpacing = lineSpacing;
            return this;
        }

        /**
         *
         * @param end 结束位置距离背景的边距
         */
        public Builder setMarginEnd(int end) {
            this.mMarginEnd = end;
            return this;
        }

        /**
         *
         * @param start 起始位置距离背景的边距
         */
        public Builder setMarginStart(int start) {
            this.mMarginStart = start;
            return this;
        }

        /**
         * 左内边距
         *
         * @param left 左内边距
         */
        public Builder setPaddingLeft(int left) {
            this.mPaddingLeft = left;
            return this;
        }

        /**
         * 右内边距
         *
         * @param right 右内边距
         */
        public Builder setPaddingRight(int right) {
            this.mPaddingRight = right;
            return this;
        }

        /**
         *
         * @param radius 背景的圆角
         */
        public Builder setRadius(int radius) {
            this.mRadius = radius;
            return this;
        }

        /**
         *
         * @param text 展开span的文本
         */
        public Builder setText(@Nullable String text) {
            this.mText = text;
            return this;
        }

        /**
         *
         * @param color 展开span的文本的颜色
         */
        public Builder setTextColor(@ColorInt int color) {
            this.mTextColor = color;
            return this;
        }

        /**
         *
         * @param size span文本的大小
         */
        public Builder setTextSize(int size) {
            this.mTextSize = size;
            return this;
        }
    }
}
