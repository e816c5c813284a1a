/*
 * Draws a custom horizontal seek bar and handles most of its touch input itself instead of relying
 * on the base SeekBar drawing. onMeasure stores the padded drawing area in mDrawWidth and
 * mDrawHeight. onDraw uses that area to draw a background line, a secondary-progress line and a
 * reached line, plus a rounded thumb with a center dot while a drag is active. onTouchEvent passes
 * down and move events to startDrag and trackTouchEvent, which map the touch x to a progress value
 * and invalidate. The listener kept here receives start, change and stop callbacks. mProgressPosX
 * is written on every draw and read by updateThumbRect, so the thumb rectangle follows the last
 * drawn position.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ResHelper;
import unnamed.ColorResources24;
import unnamed.DimenResIds5;

public class ImmersiveProgressBar extends AppCompatSeekBar {
    private static transient IpChange $ipChange;
    private static final String TAG = ImmersiveProgressBar.class.getSimpleName();
    /**
     * Width and height of the area inside the padding, recomputed on every onMeasure; drawing and
     * touch mapping both scale against these.
     */
    private int mDrawHeight;
    private int mDrawWidth;
    /**
     * When false, the reached line is hidden unless a drag is in progress.
     */
    private boolean mDrawProgress;
    /**
     * Set by startDrag when the thumb or track is hit, and cleared on up or cancel; it switches
     * onDraw into thumb mode.
     */
    private boolean mIsDragging;
    private boolean mIsUserClickable;
    private int mNormalBarSize;
    private int mNormalBarColor;
    private int mSecondaryBarColor;
    /**
     * Kept here rather than in the base class, already clamped to 0..getMax() by
     * setSecondaryProgress.
     */
    private float mSecondaryProgress;
    private int mReachBarSize;
    private int mReachBarColor;
    private Paint mNormalPaint;
    private Paint mSecondaryPaint;
    private Paint mReachPaint;
    private Paint mSeekCenterPointPaint;
    /**
     * Pixel x of the current progress inside the drawing area, written by each draw and read by
     * updateThumbRect.
     */
    private float mProgressPosX;
    private int mThumbWidth;
    private int mThumbHeight;
    private int mThumbBarSize;
    private int mThumbBarColor;
    private int mCenterPointColor;
    /**
     * Thumb bounds in drawing-area coordinates, reused between frames to avoid allocation.
     */
    @NonNull
    private RectF mThumbRect;
    /**
     * X of the last down event, used to measure horizontal travel against the touch slop.
     */
    private float mTouchDownX;

    /**
     * Held only here; the base class never receives it, so all callbacks come from this class's
     * touch handling.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
    private int mScaledTouchSlop;

    public ImmersiveProgressBar(Context context) {
        this(context, null);
    }

    public ImmersiveProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmersiveProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All sizes and colors come from resources here, before initPaint copies them into the
        // paints.
        mNormalBarSize = ResHelper.getDimenPixelSize(DimenResIds5.infoflow_common_dimen_05);
        mNormalBarColor = ResHelper.getColor(ColorResources24.immersive_progress_bar_background_color);
        mSecondaryBarColor = ResHelper.getColor(ColorResources24.common_white_30_color);
        mReachBarSize = ResHelper.getDimenPixelSize(DimenResIds5.infoflow_common_dimen_05);
        mReachBarColor = ResHelper.getColor(ColorResources24.immersive_progress_bar_progress_color);
        mThumbWidth = ResHelper.getDimenPixelSize(DimenResIds5.infoflow_common_dimen_14);
        mThumbHeight = ResHelper.getDimenPixelSize(DimenResIds5.infoflow_common_dimen_12);
        mThumbBarSize = ResHelper.getDimenPixelSize(DimenResIds5.infoflow_common_dimen_2);
        mThumbBarColor = ResHelper.getColor(ColorResources24.common_white_color);
        mCenterPointColor = ResHelper.getColor(ColorResources24.constant_brand_secondary);
        mThumbRect = new RectF();

        mDrawProgress = true;
        mIsUserClickable = true;

        mOnSeekBarChangeListener = null;

        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Must run after the fields above are set, because each paint takes its color and stroke
        // width from them.
        initPaint();
    }

    private void drawHorizontalProgressView(Canvas canvas) {
        IpChange ipChange = $ipChange;
        // When the instant runtime reports support for this id, the whole call goes to the
        // dispatched handler and none of the drawing below runs; most methods here open with the
        // same guard.
        if (AndroidInstantRuntime.support(ipChange, "32495")) {
            ipChange.ipc$dispatch("32495", new Object[]{this, canvas});
            return;
        }
        // Shifts the origin past the padding so the coordinates below match mDrawWidth and
        // mDrawHeight.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // For example, progress 30 with max 100 and a 300 px drawing width puts mProgressPosX at
        // 90.
        float scale = getProgress() * 1.0f / getMax();
        mProgressPosX = scale * mDrawWidth;
        // Centers the stroke vertically: a height of 20 with a stroke of 2 gives y 9, and a stroke
        // taller than the area clamps y to 0.
        float y = Math.max(0, (mDrawHeight - mNormalPaint.getStrokeWidth()) / 2);
        canvas.drawLine(0, y, mDrawWidth, y, mNormalPaint);

        //draw secondaryProgress
        scale = mSecondaryProgress * 1.0f / getMax();
        float secondaryProgressPosX = scale * mDrawWidth;
        // A secondary progress of 0 draws nothing.
        if (secondaryProgressPosX > 0) {
            y = Math.max(0, (mDrawHeight - mSecondaryPaint.getStrokeWidth()) / 2);
            canvas.drawLine(0, y, secondaryProgressPosX, y, mSecondaryPaint);
        }

        if (mIsDragging) {
            // mReachPaint is shared between modes: here it takes the thumb color and width, and
            // the else branch restores the reach values, so every frame sets it fully.
            mReachPaint.setColor(mThumbBarColor);
            mReachPaint.setStrokeWidth(mThumbBarSize);
            // Keeps the thumb inside the track: with width 300 and a 14 px thumb, a position of
            // 295 becomes 286, which also shortens the reached line.
            if (mProgressPosX + mThumbWidth >= mDrawWidth) {
                mProgressPosX = mDrawWidth - mThumbWidth;
            }

            updateThumbRect();
            int radius = ResHelper.dpToPx(3);
            canvas.drawRoundRect(mThumbRect, radius, radius, mReachPaint);

            RectF centerRect = new RectF(mThumbRect);
            // Insetting by 5/14 of the width and 5/12 of the height on each side leaves a 4 by 2
            // center for a 14 by 12 thumb.
            centerRect.inset(centerRect.width() * (5f / 14), centerRect.height() * (5f / 12));
            radius = ResHelper.dpToPx(0.5f);
            canvas.drawRoundRect(centerRect, radius, radius, mSeekCenterPointPaint);

        } else {
            mReachPaint.setColor(mReachBarColor);
            mReachPaint.setStrokeWidth(mReachBarSize);
        }
        // Dragging always shows the reached line, even after setDrawProgress(false).
        if (mDrawProgress || mIsDragging) {
            y = Math.max(0, (mDrawHeight - mReachPaint.getStrokeWidth()) / 2);
            canvas.drawLine(0, y, mProgressPosX, y, mReachPaint);
        }
    }

    private boolean isThumbTouched(MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32538")) {
            return ((Boolean) ipChange.ipc$dispatch("32538", new Object[]{this, event})).booleanValue();
        }
        // A disabled bar never reports a thumb hit.
        if (!isEnabled()) {
            return false;
        }
        // mThumbRect is refreshed only while a drag frame is drawn or by setThumbSize, so it
        // reflects the last such update.
        return mThumbRect.contains(event.getX(), event.getY());
    }

    private boolean isTrackTouched(MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32545")) {
            return ((Boolean) ipChange.ipc$dispatch("32545", new Object[]{this, event})).booleanValue();
        }
        // Accepts any enabled touch within the measured bounds, edges included; padding is not
        // excluded here.
        if (!isEnabled() || event.getX() < 0 || event.getX() > getMeasuredWidth() || event.getY() < 0 || event.getY() > getMeasuredHeight()) {
            return false;
        }
        return true;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32560")) {
            ipChange.ipc$dispatch("32560", new Object[]{this, canvas});
            return;
        }
        // save and restore keep the padding translation from leaking into later drawing. The base
        // SeekBar drawing is never called, so only the shapes drawn here appear.
        canvas.save();
        drawHorizontalProgressView(canvas);
        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32570")) {
            ipChange.ipc$dispatch("32570", new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Both dimensions end up as the spec sizes whatever the mode, because resolveSize is given
        // the spec size itself as the desired size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int measureHeight = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, measureHeight);

        // For example, a 300 px measured width with 10 px padding on each side gives a drawing
        // width of 280.
        mDrawWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        mDrawHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32587")) {
            return ((Boolean) ipChange.ipc$dispatch("32587", new Object[]{this, event})).booleanValue();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ImmersiveLogger.d(TAG, "ACTION_DOWN");

                // Stops a scrolling parent from taking the gesture; this is released again on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);

                mTouchDownX = event.getX();

                // When the bar is not user-clickable, a down event neither clicks nor starts a
                // drag.
                if (mIsUserClickable) {
                    performClick();
                    // Start tracking on the down.
                    startDrag(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                ImmersiveLogger.d(TAG, "ACTION_MOVE");
                if (mIsDragging) {
                    trackTouchEvent(event);
                    if (mOnSeekBarChangeListener != null) {
                        // Reported with fromUser true after trackTouchEvent has already updated
                        // the progress.
                        mOnSeekBarChangeListener.onProgressChanged(this, getProgress(), true);
                    }
                } else {
                    // Check if we're far enough away from the initial down to consider this
                    // to be a drag, and if so, start it.
                    if (Math.abs(event.getX() - mTouchDownX) > mScaledTouchSlop) {
                        // Only horizontal travel counts. This check does not read
                        // mIsUserClickable, so a long enough move can start a drag either way.
                        startDrag(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ImmersiveLogger.d(TAG, "ACTION_UP or ACTION_CANCEL");

                getParent().requestDisallowInterceptTouchEvent(false);

                // onStopTrackingTouch fires only if a drag had started, which pairs it with
                // onStartTrackingTouch.
                if (mIsDragging) {
                    mIsDragging = false;

                    if (mOnSeekBarChangeListener != null) {
                        mOnSeekBarChangeListener.onStopTrackingTouch(this);
                    }

                }
                break;
            default:
                break;

        }
        // A non-clickable bar consumes every event and never passes any of them to the base class.
        if (!mIsUserClickable) {
            return true;
        }

        // While dragging, the event is consumed here; otherwise the base class decides.
        return mIsDragging || super.onTouchEvent(event);
    }

    private void startDrag(MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32666")) {
            ipChange.ipc$dispatch("32666", new Object[]{this, event});
            return;
        }
        // A drag begins if either test passes, but only a track hit moves the progress straight to
        // the touch point.
        boolean thumbTouched = isThumbTouched(event);
        boolean trackTouched = isTrackTouched(event);
        mIsDragging = thumbTouched || trackTouched;

        ImmersiveLogger.d(TAG, "isThumbTouched=" + thumbTouched + ",isTrackTouched=" + trackTouched);

        if (trackTouched) {
            trackTouchEvent(event);
        }

        // onStartTrackingTouch is sent only when a drag actually began.
        if (mIsDragging && mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    private void trackTouchEvent(MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32675")) {
            ipChange.ipc$dispatch("32675", new Object[]{this, event});
            return;
        }
        // With 10 px left padding, a touch at x 160 maps to 150; values outside 0..mDrawWidth are
        // clamped to the ends.
        float x = event.getX() - getPaddingLeft();
        if (x < 0) {
            x = 0.0f;
        }
        if (x > mDrawWidth) {
            x = (float) mDrawWidth;
        }
        // Continuing the example, 150 with max 100 and a width of 300 rounds to progress 50.
        setProgress(Math.round(x * getMax() / mDrawWidth));

        invalidate();
    }

    public void setDrawProgress(boolean isDrawProgress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32609")) {
            ipChange.ipc$dispatch("32609", new Object[]{this, Boolean.valueOf(isDrawProgress)});
            return;
        }
        // This does not invalidate, so the change shows at the next draw.
        mDrawProgress = isDrawProgress;
    }

    public void setIsUserClickable(boolean isUserClickable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32617")) {
            ipChange.ipc$dispatch("32617", new Object[]{this, Boolean.valueOf(isUserClickable)});
            return;
        }
        // Checked on each touch event, so it takes effect for the next event.
        mIsUserClickable = isUserClickable;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32631")) {
            ipChange.ipc$dispatch("32631", new Object[]{this, l});
            return;
        }
        // Overrides the base setter and does not forward the listener to it.
        mOnSeekBarChangeListener = l;
    }

    /**
     * 设置第二进度
     *
     * @param progress 第二进度
     */
    @Override
    public synchronized void setSecondaryProgress(int progress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32637")) {
            ipChange.ipc$dispatch("32637", new Object[]{this, Integer.valueOf(progress)});
            return;
        }
        // Out-of-range values are clamped: with max 100, a value of 150 becomes 100 and -5 becomes
        // 0.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > getMax()) {
            progress = getMax();
        }
        // Redraws only when the stored value actually changes.
        if (mSecondaryProgress != progress) {
            mSecondaryProgress = progress;
            invalidate();
        }
    }

    private void updateThumbRect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32684")) {
            ipChange.ipc$dispatch("32684", new Object[]{this});
            return;
        }
        float left = Math.max(mProgressPosX, mProgressPosX - mThumbWidth / 2.0f);
        // Centers the thumb vertically and clamps it to the drawing area: a height of 20 with a 12
        // px thumb gives top 4 and bottom 16.
        float top = Math.max(0, (mDrawHeight - mThumbHeight) / 2.0f);
        float right = Math.min(mDrawWidth, left + mThumbWidth);
        float bottom = Math.min(mDrawHeight, top + mThumbHeight);
        mThumbRect.set(left, top, right, bottom);
    }

    public void setThumbSize(int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32650")) {
            ipChange.ipc$dispatch("32650", new Object[]{this, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        // The rectangle is rebuilt from the last drawn mProgressPosX, so the new size is visible
        // before the next drag frame.
        this.mThumbWidth = width;
        this.mThumbHeight = height;
        updateThumbRect();
        invalidate();
    }

    /**
     * Public, and calling it again rebuilds every paint from the current size and color fields.
     * The secondary paint uses the normal bar size as its width.
     */
    public void initPaint() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32530")) {
            ipChange.ipc$dispatch("32530", new Object[]{this});
            return;
        }
        mNormalPaint = new Paint();
        mNormalPaint.setColor(mNormalBarColor);
        mNormalPaint.setStyle(Style.FILL);
        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setStrokeWidth(mNormalBarSize);

        mSecondaryPaint = new Paint();
        mSecondaryPaint.setColor(mSecondaryBarColor);
        mSecondaryPaint.setStyle(Style.FILL);
        mSecondaryPaint.setAntiAlias(true);
        mSecondaryPaint.setStrokeWidth(mNormalBarSize);

        mReachPaint = new Paint();
        mReachPaint.setColor(mReachBarColor);
        mReachPaint.setStyle(Style.FILL);
        mReachPaint.setAntiAlias(true);
        mReachPaint.setStrokeWidth(mReachBarSize);

        mSeekCenterPointPaint = new Paint();
        mSeekCenterPointPaint.setColor(mCenterPointColor);
        mSeekCenterPointPaint.setStyle(Style.FILL);
        mSeekCenterPointPaint.setAntiAlias(true);
        mSeekCenterPointPaint.setStrokeWidth(mReachBarSize);
    }
}
