package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The "x" before an effect's combo count: drawn marginLeft dp to the right of its place and raised
 * by rise dp, so the small sign sits level with the larger count after it.
 */
public class ComboCountSpan extends ReplacementSpan {
    private final int marginLeft;
    private final int rise;

    public ComboCountSpan(int marginLeft, int rise) {
        this.marginLeft = marginLeft;
        this.rise = rise;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end)) + ResHelper.dpToPxInt(marginLeft);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.drawText(text, start, end, x + ResHelper.dpToPxInt(marginLeft), y - ResHelper.dpToPxInt(rise), paint);
    }
}
