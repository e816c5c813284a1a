package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * A span that draws its text at the given pixel size with a margin before and after it
 * (LiveRoomHelper's styled names); the colour and typeface come from the other spans on the range.
 */
public class CustomSpanBuilder extends ReplacementSpan {
    private final int textSize;
    private int marginStart;
    private int marginEnd;

    public CustomSpanBuilder(int textSize) {
        this.textSize = textSize;
    }

    public CustomSpanBuilder setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        return this;
    }

    public CustomSpanBuilder setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
        return this;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.setTextSize(textSize);
        return Math.round(marginStart + paint.measureText(text, start, end) + marginEnd);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setTextSize(textSize);
        canvas.drawText(text, start, end, x + marginStart, y, paint);
    }
}
