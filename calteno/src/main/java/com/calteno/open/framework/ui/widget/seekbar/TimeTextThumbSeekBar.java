/*
 * A seek bar that writes the progress and the maximum, each formatted as minutes and seconds, as
 * "progress / max" text centred on the thumb. The constructor reads thumb width, text size, colour
 * and font from styled attributes into one text paint and caches its font metrics for onDraw. A
 * gesture is accepted only if it goes down on the thumb bounds widened sideways by 10 dp. Theme
 * changes reapply the text colour; if they arrive while the view is detached, the reapply waits
 * until the next attach.
 */
package com.calteno.open.framework.ui.widget.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.view.ViewCompat;

import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.ResourceHelper;
import unnamed.ColorResources;
import unnamed.DimensionResources;
import unnamed.LikeAnimationViewStyleable;
import unnamed.FontLoader;
import unnamed.ThemeManager;
import unnamed.ResHelper;
import unnamed.TimeUtils;

/**
 * 该seekBar 会在 thumb 上绘制进度文本
 */

public class TimeTextThumbSeekBar extends AppCompatSeekBar implements IThemeObserver {

  /**
   * These metrics are read once, after text size and typeface are set. Neither changes later, so
   * the cached values stay valid for the baseline math.
   */
  @NonNull private Paint.FontMetrics mFontMetrics;

  @NonNull private TextPaint mTextPaint;
  private final int mThumbWidth;
  private int mThumbTextSize;
  private final Typeface mThumbTextFontFamily;

  @ColorRes private int mThumbTextColorRes = ColorResources.common_level1_color;

  /**
   * Thumb bounds moved into view coordinates on the last down event; the field is null until the
   * first touch.
   */
  private Rect mRect;

  private boolean mThemeChangedAfterDetachedFromWindow;

  public TimeTextThumbSeekBar(Context context) {
    this(context, null);
  }

  public TimeTextThumbSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.seekBarStyle);
  }

  public TimeTextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final TypedArray array = context.obtainStyledAttributes(attrs, LikeAnimationViewStyleable.TimeTextThumbSeekBar);
    mThumbWidth = array.getDimensionPixelSize(LikeAnimationViewStyleable.TimeTextThumbSeekBar_thumbWidth,
        getResources().getDimensionPixelSize(DimensionResources.thumb_width));
    mThumbTextSize = array.getDimensionPixelSize(LikeAnimationViewStyleable.TimeTextThumbSeekBar_thumbTextSize,
        getResources().getDimensionPixelSize(DimensionResources.thumb_text_size));
    mThumbTextColorRes = array.getResourceId(LikeAnimationViewStyleable.TimeTextThumbSeekBar_thumbTextColor,
        mThumbTextColorRes);

    if (Build.VERSION.SDK_INT >= 26) {
      mThumbTextFontFamily = array.getFont(LikeAnimationViewStyleable.TimeTextThumbSeekBar_thumbTextFontFamily);
    } else {
      // Below API 26 the font is loaded from the attribute's resource id, with -1 passed when the
      // attribute is absent.
      mThumbTextFontFamily = ResHelper.getFont(array.getResourceId(
          LikeAnimationViewStyleable.TimeTextThumbSeekBar_thumbTextFontFamily, -1));
    }

    array.recycle();

    mTextPaint = new TextPaint();
    setThumbTextColorRes(mThumbTextColorRes);
    mTextPaint.setTextSize(mThumbTextSize);
    mTextPaint.setTextAlign(Paint.Align.CENTER);
    mTextPaint.setAntiAlias(true);
    mTextPaint.setTypeface(FontLoader.getBoldTypeface());

    // The bold typeface stays unless a font family other than Typeface.DEFAULT was given.
    if (mThumbTextFontFamily != null && mThumbTextFontFamily != Typeface.DEFAULT) {
      mTextPaint.setTypeface(mThumbTextFontFamily);
    }

    mFontMetrics = mTextPaint.getFontMetrics();

    ThemeManager.INSTANCE.registerObserver(this);
  }

  private String getThumbText() {
    String stringMax = TimeUtils.formatMinutesSeconds(getMax());
    String stringProgress = TimeUtils.formatMinutesSeconds(getProgress());
    return stringProgress + " / " + stringMax;
  }

  private boolean interceptAction(float x, float y) {
    if (mRect == null) {
      return true;
    }
    // A touch counts if it lies up to 10 dp left or right of the thumb, but the rect is not
    // widened above or below it. With no captured bounds, every touch counts.
    int l = ResHelper.dpToPxInt(10.0F);
    Rect rect = new Rect(mRect.left - l, mRect.top, mRect.right + l, mRect.bottom);
    return rect.contains((int) x, (int) y);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (mThemeChangedAfterDetachedFromWindow) {
      mThemeChangedAfterDetachedFromWindow = false;
      onThemeChanged();
    }
  }

  @Override
  public synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    String timeText = getThumbText();

    int absoluteStartX = getPaddingLeft() - getThumbOffset();
    int absoluteEndX = getPaddingRight() - getThumbOffset();
    int absoluteWidth = getWidth() - absoluteStartX - absoluteEndX;

    float precent = (float) getProgress() / getMax();
    float relativeX = absoluteWidth * precent;
    // The text centre moves from half a thumb inside the start to half a thumb inside the end.
    // With width 400, both paddings 20, offset 0, thumb width 60 and progress 30 of 120, the ratio
    // 0.25 gives 20 + 360*0.25 + 60*0.25 = 125. A ratio of 0 gives 50 and a ratio of 1 gives 350.
    float transformerX = absoluteStartX + relativeX + mThumbWidth * (0.5f - precent);
    float halfHeight = getHeight() / 2.0f;
    // This centres the ascent-to-descent box vertically. With height 60, ascent -20 and descent 5,
    // the baseline is 30 + 12.5 - 5 = 37.5.
    float fitCenterBaseline = halfHeight + (mFontMetrics.descent - mFontMetrics.ascent) / 2 - mFontMetrics.descent;

    canvas.drawText(timeText, transformerX, fitCenterBaseline, mTextPaint);
  }

  @Override
  public void onThemeChanged() {
    if (ViewCompat.isAttachedToWindow(this)) {
      setThumbTextColorRes(mThumbTextColorRes);
    } else {
      mThemeChangedAfterDetachedFromWindow = true;
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      mRect = new Rect(getThumb().getBounds());
      mRect.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
      // The down event never reaches the superclass. Returning false for a down off the thumb
      // stops the rest of that gesture from arriving here, so dragging only starts on the thumb.
      return interceptAction(x, y);
    }

    return super.onTouchEvent(event);
  }

  public void setThumbTextColorRes(@ColorRes int colorRes) {
    // The filtered id is stored; a filtered id of 0 leaves the current paint colour unchanged.
    colorRes = ResourceHelper.INSTANCE.filterInvalidResId(colorRes);
    mThumbTextColorRes = colorRes;
    if (colorRes != 0 && mTextPaint != null) {
      mTextPaint.setColor(ResHelper.getColor(colorRes));
    }
  }

}
