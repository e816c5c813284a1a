package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * A label drawn as a tag in a line of text: the spanned text in a rounded box with its own colours,
 * size and typeface, outlined by a stroke in the text colour. The box is iconSize high and
 * centred on the line.
 */
public class RoundedTagDrawable extends ReplacementSpan {
    private final Builder builder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    private RoundedTagDrawable(Builder builder) {
        this.builder = builder;
    }

    private void prepareTextPaint(Paint base) {
        paint.set(base);
        paint.setTextSize(builder.textSize);
        if (builder.typeface != null) {
            paint.setTypeface(builder.typeface);
        }
    }

    @Override
    public int getSize(@NonNull Paint base, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        prepareTextPaint(base);
        return Math.round(paint.measureText(text, start, end)) + builder.horizontalPadding * 2 + builder.strokeWidth * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint base) {
        prepareTextPaint(base);
        float textWidth = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = Math.max(builder.iconSize, metrics.descent - metrics.ascent);
        float centerY = (top + bottom) / 2f;
        float half = builder.strokeWidth / 2f;
        box.set(x + half, centerY - height / 2f + half,
                x + textWidth + builder.horizontalPadding * 2 + builder.strokeWidth * 2 - half, centerY + height / 2f - half);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.backgroundColor);
        canvas.drawRoundRect(box, builder.cornerRadius, builder.cornerRadius, paint);
        if (builder.strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(builder.strokeWidth);
            paint.setColor(builder.textColor);
            canvas.drawRoundRect(box, builder.cornerRadius, builder.cornerRadius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.textColor);
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, start, end, x + builder.strokeWidth + builder.horizontalPadding, baseline, paint);
    }

    public static class Builder {
        private int textColor;
        private int backgroundColor;
        private int cornerRadius;
        private int iconSize;
        private int horizontalPadding;
        private int strokeWidth;
        private int textSize;
        private Typeface typeface;

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder cornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder iconSize(int size) {
            iconSize = size;
            return this;
        }

        public Builder horizontalPadding(int padding) {
            horizontalPadding = padding;
            return this;
        }

        public Builder strokeWidth(int width) {
            strokeWidth = width;
            return this;
        }

        public Builder textSize(int size) {
            textSize = size;
            return this;
        }

        public Builder typeface(Typeface face) {
            typeface = face;
            return this;
        }

        public RoundedTagDrawable build() {
            return new RoundedTagDrawable(this);
        }
    }
}
