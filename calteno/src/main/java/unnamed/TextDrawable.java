/*
 * Draws one string centred in its bounds, using the typeface from IconFontHolder.getIconTypeface()
 * and a colour picked from a ColorStateList by the drawable's state. draw builds the Paint on its
 * first call and applies the state colour, recording it in currentColor; onStateChange only
 * compares against that recorded colour.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link Drawable} which allows drawing text drawable on the canvas 。
 */
public class TextDrawable extends Drawable {

  /**
   * Built on the first draw, so a typeface assigned after that first draw is not applied to it.
   */
  public Paint paint;
  public ColorStateList textColor;
  public int currentColor;
  public String text;
  public float textSize;
  public Typeface typeface;

  public TextDrawable() {
    this.typeface = IconFontHolder.getIconTypeface();
  }

  public void setTextColor(int color) {
    textColor = ColorStateList.valueOf(color);
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    if (paint == null) {
      paint = new Paint();

      paint.setTypeface(typeface);
      paint.setAntiAlias(true);
      paint.setTextAlign(Paint.Align.CENTER);
    }

    if (textColor != null) {
      final int newColor = textColor.getColorForState(getState(), 0);
      if (newColor != currentColor) {
        currentColor = newColor;
        paint.setColor(newColor);
      }
    }

    Rect bounds = getBounds();

    // A zero or negative size means unset; it is taken from the smaller side on the first draw and
    // then kept, e.g. 120x80 bounds give 80.
    if (textSize <= 0) {
      // use the smaller dimension as a baseline for the font size
      textSize = Math.min((float) bounds.width(), (float) bounds.height());
    }

    paint.setTextSize(textSize);

    Paint.FontMetrics fm = paint.getFontMetrics();
    float textHeight = fm.bottom - fm.top;

    // use the font metrics to determine how much space to subtract from the top to make
    // the text be centred vertically.
    float remainingSpace = (float) bounds.height() - textHeight;
    // Baseline placement, e.g. bounds 0..100, fm.top -80, fm.bottom 20: textHeight 100,
    // remainingSpace 0, baseline 100 - 0 - 20 = 80.
    float top = (float) bounds.bottom
        - remainingSpace / 2.0f - fm.bottom;

    canvas.drawText(text, bounds.left + (float) bounds.width() / 2.0f, top, paint);
  }

  @Override
  public boolean onStateChange(int[] state) {
    if (textColor == null) {
      return false;
    }
    // currentColor is left unchanged here, so the change keeps being reported until draw applies
    // it.
    int newColor = textColor.getColorForState(state, 0);
    boolean colorChanged = currentColor != newColor;
    return colorChanged;
  }

  @Override
  public boolean isStateful() {
    return true;
  }

  @Override
  public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
  }

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }
}
