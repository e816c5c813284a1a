/*
 * An ImageSpan that adds horizontal padding around its drawable and positions it vertically by
 * alignment mode. getSize reserves the padding plus the drawable's right edge and sets line
 * metrics centered on the image. draw shifts the image right by leftPadding and computes its
 * vertical offset from the same font metrics.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class PaddedImageSpan extends ImageSpan {
    public int leftPadding;
    public int rightPadding;

    public PaddedImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Default (bottom) alignment puts the image bottom on the line bottom; for example, bottom
        // 100 with a bounds bottom of 40 gives transY 60.
        int transY = (bottom - b.getBounds().bottom);
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Baseline alignment lifts the image by the descent so that its bottom sits on the
            // baseline.
            transY -= fm.descent;
        } else if (mVerticalAlignment == ALIGN_CENTER){
            // Centers on the text: with y 80, ascent -30 and descent 10, (10+80+50)/2 is 70, and a
            // bounds bottom of 40 makes transY 50.
            transY = (fm.descent + y + (y + fm.ascent)) / 2 - b.getBounds().bottom/2;
        }
        canvas.translate(x + leftPadding, transY);
        b.draw(canvas);
        canvas.restore();
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        float imgHeight = (float)rect.height();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so with ascent -28 and descent 8 this gives -20. A 40-pixel image
        // then makes drawableHeight -30 and descent 10, centering the line box on the image.
        float fontHeight = fontMetrics.descent + fontMetrics.ascent;
        int drawableHeight = (int)(fontHeight/2 - imgHeight/2);
        if (fmi != null) {
            fmi.ascent = fmi.top = drawableHeight;
            fmi.descent = fmi.bottom = (int)(drawableHeight + imgHeight);
        }
        // Uses rect.right rather than the width, so a drawable whose bounds do not start at 0
        // reserves extra space.
        return leftPadding + rect.right + rightPadding;
    }
}
