/*
 * A seek bar that paints a list of IDecorate overlays on top of the track and reports taps on
 * them. After each layout, every decorate gets onLayout with this bar so it can place itself. Each
 * draw paints the standard bar, then the decorates in list order with one shared paint, then the
 * thumb again so it stays on top. A touch down on a clickable decorate fires the click listener at
 * once and holds the gesture back from the superclass until the finger drifts sideways past the
 * touch slop.
 */
package com.calteno.open.framework.ui.widget.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DecorateSeekBar extends AppCompatSeekBar {

  /**
   * List order matters twice: earlier entries are drawn first, so later ones paint over them, and
   * earlier entries are hit-tested first, so the earliest clickable match wins a tap.
   */
  @NonNull
  private final ArrayList<IDecorate> mDecorates = new ArrayList<>();
  /**
   * One paint is passed to every decorate in turn, so settings one decorate leaves on it carry
   * over to the next.
   */
  @NonNull
  private final Paint mDashPaint = new Paint();

  @Nullable
  private Drawable mThumb;
  private float mMotionDownX;
  /**
   * True while the current gesture began on a clickable decorate and has stayed within the slop;
   * while true, events bypass the superclass, so progress does not change.
   */
  private boolean mShouldInterceptTouchEvent;
  private int mTouchSlop;
  @Nullable
  private OnDecorateClickListener mOnDecorateClickListener;

  public DecorateSeekBar(@NonNull Context context) {
    this(context, null);
  }

  public DecorateSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DecorateSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mDashPaint.setAntiAlias(true);
    mDashPaint.setDither(true);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  private void drawDecorate(Canvas canvas) {
    for (IDecorate decorate : mDecorates) {
      decorate.onDraw(canvas, mDashPaint);
    }
  }

  /**
   * Thumb bounds lie inside the padded track, so the canvas is shifted by left padding minus thumb
   * offset and by top padding before drawing.
   */
  private void drawThumb(Canvas canvas) {
    if (mThumb != null && canvas != null) {
      canvas.save();
      canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
      mThumb.draw(canvas);
      canvas.restore();
    }
  }

  @Nullable
  private IDecorate findCanClickDecorate(float x, float y) {
    for (IDecorate decorate : mDecorates) {
      if (decorate != null && decorate.canClick(x, y)) {
        return decorate;
      }
    }
    return null;
  }

  private boolean isTouchInThumb(MotionEvent event) {
    if (getThumb() != null) {
      final Rect rect = getThumb().getBounds();
      final float x = event.getX();
      final float y = event.getY();

      final int left = (rect.left + getPaddingLeft()) - getThumbOffset();
      final int right = left + rect.width();

      return x >= left && x <= right && y >= rect.top && y <= rect.bottom;
    }
    return false;
  }

  private void layoutDecorate() {
    for (IDecorate decorate : mDecorates) {
      decorate.onLayout(this);
    }
  }

  public void addDashDecoratesAtFirst(@NonNull Collection<? extends IDecorate> dashPattern) {
    mDecorates.addAll(0, dashPattern);
    postInvalidate();
  }

  public void addDecorateAtFirst(@NonNull IDecorate decorate) {
    mDecorates.add(0, decorate);
    postInvalidate();
  }

  public void addDecorateAtLast(@NonNull IDecorate decorate) {
    mDecorates.add(decorate);
    postInvalidate();
  }

  public void addDecoratesAtLast(@NonNull Collection<? extends IDecorate> decorate) {
    mDecorates.addAll(decorate);
    postInvalidate();
  }

  /**
   * This only empties the list without redrawing; clearDecoratesAndInvalidate also redraws.
   */
  public void clearDecorates() {
    mDecorates.clear();
  }

  public void clearDecoratesAndInvalidate() {
    clearDecorates();
    postInvalidate();
  }

  public int getDecoratesSize() {
    return mDecorates.size();
  }

  @Override
  public synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawDecorate(canvas);
    drawThumb(canvas);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // This runs after super.onLayout so the decorates read bar and thumb geometry already updated
    // for the new size.
    layoutDecorate();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final float x = event.getX();
    final float y = event.getY();

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      mMotionDownX = x;
      // The listener fires on the down event itself, not on release.
      IDecorate decorate = findCanClickDecorate(x, y);
      mShouldInterceptTouchEvent = decorate != null;
      if (decorate != null && mOnDecorateClickListener != null) {
        mOnDecorateClickListener.onClick(decorate);
      }
    }

    if (mShouldInterceptTouchEvent && event.getAction() == MotionEvent.ACTION_MOVE) {
      // Moves stay held only while horizontal travel from the down point is under the slop. For
      // example, with a 24 px slop and a down at x=100, a move to x=130 is 30 px away, so the flag
      // turns false and the rest of the gesture goes to the superclass.
      mShouldInterceptTouchEvent = Math.abs(mMotionDownX - x) < mTouchSlop;
    }

    if (mShouldInterceptTouchEvent) {
      return true;
    }
    return super.onTouchEvent(event);
  }

  /**
   * Only the first entry equal to the argument is removed, and the bar redraws only if one was
   * found.
   */
  public void removeDecorate(@NonNull IDecorate decorate) {
    for (Iterator<IDecorate> it = mDecorates.iterator(); it.hasNext(); ) {
      IDecorate decorate1 = it.next();
      if (decorate1 != null && decorate1.equals(decorate)) {
        it.remove();
        postInvalidate();
        break;
      }
    }
  }

  public void setDecorates(@NonNull Collection<? extends IDecorate> dashPattern) {
    clearDecorates();
    mDecorates.addAll(0, dashPattern);
    postInvalidate();
  }

  public void setOnDecorateClickListener(@Nullable OnDecorateClickListener listener) {
    mOnDecorateClickListener = listener;
  }

  /**
   * The drawable is captured before being passed up, so the extra thumb pass in onDraw draws the
   * same drawable.
   */
  @Override
  public void setThumb(Drawable thumb) {
    mThumb = thumb;
    super.setThumb(thumb);
  }

  public interface OnDecorateClickListener {

    /**
     * @param decorate 被点击的装饰
     */
    void onClick(IDecorate decorate);
  }

}
