/*
 * Draws a page indicator: a row of equal rounded bars with one bar painted in the selected colour.
 * The view sizes itself from the bar count, bar size, gaps and padding unless the parent fixes the
 * size, and draw centres the row inside the padded area. Two indices are kept: mCurrentIndex is
 * the committed position and mTmpCurrentIndex is the bar actually highlighted. onTabScrolling
 * moves only the highlighted index during a swipe, and setCount and setCurrentIndex copy the
 * committed value back through onScrollFinished. Every method but the constructor first asks
 * AndroidInstantRuntime whether its id is supported; if so, the call goes to $ipChange and the
 * local body is skipped.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ColorResources;
import unnamed.DisplayUtils;
import unnamed.ThemeManager;
import unnamed.ResHelper;

public class TrumpIndicator extends View implements IIndicator {

    /**
     * Shared by every method's dispatch check; forwarded calls pass an Object array holding this
     * followed by the boxed arguments.
     */
    private static transient IpChange $ipChange;

    private final static String TAG = TrumpIndicator.class.getSimpleName();

    private int mLineNormalColor = ResHelper.getColor(
            ColorResources.common_white_50_color); //非选中色

    private int mLineSelectedColor = ResHelper.getColor(
            ColorResources.common_white_color); //选中色

    private int mLineWidth = DisplayUtils.dpToPx(20f); //线宽度
    private int mLineHeight = DisplayUtils.dpToPx(3.5f); //线高度
    private int mLineGapWidth = DisplayUtils.dpToPx(2f); //线间距

    private int mBackgroundColor; //背景色
    private int mCount; //总的数量
    private int mCurrentIndex; //当前位置
    /**
     * Only this index, not mCurrentIndex, decides which bar draw paints with the selected paint.
     */
    private int mTmpCurrentIndex;//平滑滚动时候的当前位置

    private float mLineRadius; //线的圆角半径
    private RectF mLineRect; //线的rect
    private Paint mLinePaint;
    private Paint mSelectedLinePaint;

    public TrumpIndicator(Context context) {
        super(context);
        ThemeManager.INSTANCE.registerObserver(this); //注册主题观察者
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(mLineNormalColor);

        mSelectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedLinePaint.setStyle(Paint.Style.FILL);
        mSelectedLinePaint.setColor(mLineSelectedColor);
        mLineRadius = DisplayUtils.dpToPx(0.5f);
        mLineRect = new RectF();
    }

    /**
     * 计算高度
     */
    private int measureHeight(int measureSpec) {
        // With an EXACTLY spec the parent's size wins. Otherwise the height is one bar plus top
        // and bottom padding, capped by the spec size under AT_MOST; UNSPECIFIED keeps it
        // uncapped.
        if (AndroidInstantRuntime.support($ipChange, "49588")) {
            return (int) $ipChange.ipc$dispatch("49588", new Object[]{this, new Integer(measureSpec)});
        } else {
            float result;
            int specMode = MeasureSpec.getMode(measureSpec);
            int specSize = MeasureSpec.getSize(measureSpec);
            if (specMode == MeasureSpec.EXACTLY) {
                result = specSize;
            } else {
                result = mLineHeight + getPaddingTop() + getPaddingBottom();
                if (specMode == MeasureSpec.AT_MOST) {
                    result = Math.min(result, specSize);
                }
            }
            return (int) Math.ceil((double) result);
        }
    }

    /**
     * 计算宽度
     */
    private int measureWidth(int measureSpec) {
        if (AndroidInstantRuntime.support($ipChange, "49590")) {
            return (int) $ipChange.ipc$dispatch("49590", new Object[]{this, new Integer(measureSpec)});
        } else {
            float result;
            int specMode = MeasureSpec.getMode(measureSpec);
            int specSize = MeasureSpec.getSize(measureSpec);
            if (specMode == MeasureSpec.EXACTLY) {
                result = specSize;
            } else {
                // The width is count bars with count minus one gaps between them, plus padding.
                // With 5 bars 40 px wide and 4 px gaps, that is 200 + 16 = 216 px before padding.
                result = mCount * mLineWidth + mLineGapWidth * (mCount - 1) + getPaddingLeft()
                        + getPaddingRight();
                if (specMode == MeasureSpec.AT_MOST) {
                    result = Math.min(result, specSize);
                }
            }
            return (int) Math.ceil((double) result);
        }
    }

    private void onScrollFinished() {
        if (AndroidInstantRuntime.support($ipChange, "49594")) {
            $ipChange.ipc$dispatch("49594", new Object[]{this});
        } else {
            // Drops any swipe preview so the highlight returns to the committed position.
            mTmpCurrentIndex = mCurrentIndex;
        }
    }

    @NonNull
    @Override
    public View getView() {
        if (AndroidInstantRuntime.support($ipChange, "49586")) {
            return (View) $ipChange.ipc$dispatch("49586", new Object[]{this});
        } else {
            return this;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (AndroidInstantRuntime.support($ipChange, "49584")) {
            $ipChange.ipc$dispatch("49584", new Object[]{this, canvas});
        } else {
            // The fill is drawn after super.draw, so a nonzero mBackgroundColor covers whatever
            // super drew, the view's own background included. The default of 0 skips the fill.
            super.draw(canvas);
            if (mBackgroundColor != 0) {
                canvas.drawColor(mBackgroundColor);
            }
            if (mCount == 0) {
                return;
            }

            // Each line is centred on the content's vertical midpoint.
            float cy = getPaddingTop() + ((getHeight() - getPaddingTop() - getPaddingBottom())
                    / 2f);
            float cx = getPaddingLeft() + ((getWidth() - getPaddingLeft() - getPaddingRight())
                    / 2f);
            // The row spans count*(width+gap) minus one trailing gap and is centred on cx. With 3
            // bars of 40 px and 4 px gaps the row is 128 px, so the lefts are cx-64, cx-20 and
            // cx+24.
            final float startX = cx - ((mCount * (mLineWidth + mLineGapWidth) - mLineGapWidth)
                    / 2f);
            for (int i = 0; i < mCount; i++) {
                float left = startX + i * (mLineWidth + mLineGapWidth);
                // The bar extends half its height above and below cy, so it stays centred however
                // tall the measured view is.
                mLineRect.set(left, cy - mLineHeight / 2f, left + mLineWidth,
                        cy + mLineHeight / 2f);
                canvas.drawRoundRect(mLineRect, mLineRadius, mLineRadius,
                        i == mTmpCurrentIndex ? mSelectedLinePaint : mLinePaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (AndroidInstantRuntime.support($ipChange, "49592")) {
            $ipChange.ipc$dispatch("49592", new Object[]{this, new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)});
        } else {
            // The width depends on mCount, so setCount must request a layout for a new count to
            // resize the view.
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        }
    }

    @Override
    public void onTabScrolling(int position, int offset, int width, boolean isScrolling,
                               boolean isDragging) {
        if (AndroidInstantRuntime.support($ipChange, "49596")) {
            $ipChange.ipc$dispatch("49596", new Object[]{this, new Integer(position), new Integer(offset), new Integer(width), new Boolean(isScrolling), new Boolean(isDragging)});
            return;
        }
        // A zero offset returns here even when isScrolling is true, so setCurrentIndex is then not
        // called from this path.
        if (mCount == 0 || offset == 0) {
            return;
        }

        //滚动结束后的回调
        if (isScrolling) {
            setCurrentIndex(position);
        } else {
            //平滑滚动过程中的回调
            if (Math.abs(offset) > width) {
                return;
            }

            // Past half a page the highlight previews the neighbour in the offset's direction,
            // wrapping at both ends. With width 1000 and 4 bars, offset -600 at position 0
            // highlights bar 3; offset 300 keeps the current position.
            if (Math.abs(offset) * 2 >= width) {
                if (offset < 0) {
                    if (position == 0) {
                        mTmpCurrentIndex = mCount - 1;
                    } else {
                        mTmpCurrentIndex = position - 1;
                    }
                } else if (offset > 0) {
                    if (position == mCount - 1) {
                        mTmpCurrentIndex = 0;
                    } else {
                        mTmpCurrentIndex = position + 1;
                    }
                }
            } else {
                mTmpCurrentIndex = position;
            }
            invalidate();
        }
    }

    @Override
    public void onThemeChanged() {
        if (AndroidInstantRuntime.support($ipChange, "49599")) {
            $ipChange.ipc$dispatch("49599", new Object[]{this});
        }
    }

    @Override
    public void setCount(int count) {
        if (AndroidInstantRuntime.support($ipChange, "49600")) {
            $ipChange.ipc$dispatch("49600", new Object[]{this, new Integer(count)});
            return;
        }
        // Non-positive or unchanged counts are ignored, so repeating the same count keeps the
        // current selection.
        if (count <= 0) {
            return;
        }

        if (mCount == count) {
            return;
        }

        mCount = count;
        // A new count resets the selection to the first bar, and onScrollFinished clears any
        // preview index that may now be out of range.
        mCurrentIndex = 0;
        onScrollFinished();
        requestLayout();
    }

    @Override
    public void setCurrentIndex(int position) {
        if (AndroidInstantRuntime.support($ipChange, "49603")) {
            $ipChange.ipc$dispatch("49603", new Object[]{this, new Integer(position)});
            return;
        }
        // Even for the same position this resyncs the preview index and redraws, so a finished
        // swipe snaps the highlight back.
        if (mCurrentIndex == position) {
            onScrollFinished();
            invalidate();
            return;
        }

        // Out-of-range positions are ignored and leave both indices untouched.
        if (position >= mCount || position < 0) {
            return;
        }

        mCurrentIndex = position;
        onScrollFinished();
        invalidate();
    }

    @Override
    public void setIndicatorAnimationStyle(int style) {
        if (AndroidInstantRuntime.support($ipChange, "49605")) {
            $ipChange.ipc$dispatch("49605", new Object[]{this, new Integer(style)});
        }
    }
}
