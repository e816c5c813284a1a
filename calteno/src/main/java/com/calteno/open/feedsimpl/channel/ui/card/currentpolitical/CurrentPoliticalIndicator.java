/*
 * Shows a horizontal row of thin progress bars, one per item, where only the bar at the current
 * index fills from 0 to 100 over a set duration. setCount adds or removes bars at the end, resizes
 * them all and pulls the current index back into range. setCurrentIndex clears the old bar but
 * starts nothing, so a call to start() has to follow it. start, pause and cancel share one
 * animator field, and start cancels any previous run first.
 */
package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.widget.base.IIndicator;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.DisplayUtils3;
import unnamed.DrawableResourceIds2;
import unnamed.ResHelper;

public class CurrentPoliticalIndicator extends LinearLayout implements IIndicator{

    private static final String TAG = CurrentPoliticalIndicator.class.getSimpleName();
    /**
     * Default fill time in milliseconds, 4400, used until setDuration changes it.
     */
    private static final int DURATION = 200 * 22;

    /**
     * -1 means no bar is selected yet; start() does nothing in that state.
     */
    private int mCurrentIndex;

    private int mItemHeight;
    private int mItemGapWidth;
    private int mCurrentItemWidth;
    private int mCount;
    private float mWidth;
    private int mDuration;

    @Nullable private ObjectAnimator mProgressAnimator;

    public CurrentPoliticalIndicator(Context context) {
        this(context, null);
    }

    public CurrentPoliticalIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentPoliticalIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mCurrentIndex = -1;
        mItemHeight = DisplayUtils3.dpToPx(1.0f);
        mItemGapWidth = DisplayUtils3.dpToPx(4.0f);
        mCurrentItemWidth = -1;
        mDuration = DURATION;

        setOrientation(HORIZONTAL);
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    private void addProgressBarItem() {
        final ProgressBar bar = createProgressBar();
        // Until a width has been computed, a new bar gets width 0; setCount then calls
        // updateItemWidth to size it.
        final LayoutParams params = new LayoutParams(mCurrentItemWidth != -1 ? mCurrentItemWidth : 0, mItemHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Only bars after the first get the gap as a left margin, so n bars have n - 1 gaps.
        if (getChildCount() > 0 ) {
            params.leftMargin = mItemGapWidth;
        }
        addView(bar, params);
    }

    private ProgressBar createProgressBar() {
        final ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setProgressDrawable(ResHelper.getDrawable(DrawableResourceIds2.feeds_current_political_indicator_progressbar_drawable));
        bar.setProgress(0);
        return bar;
    }

    public void cancel() {
        // Cancelling fires the listener added in start(), which resets that bar to 0, and the
        // listeners are removed only after that so the reset still runs.
        if (mProgressAnimator != null && mProgressAnimator.isStarted()) {
            mProgressAnimator.cancel();
            mProgressAnimator.removeAllListeners();
            mProgressAnimator = null;
        }
    }

    public void pause() {
        // Pausing keeps the animator, but a later start() begins a new run from 0 rather than
        // resuming.
        if (mProgressAnimator != null && mProgressAnimator.isStarted()) {
            mProgressAnimator.pause();
        }
    }

    @Override
    public void setIndicatorAnimationStyle(int IndicatorAnimationId) {

    }

    @Override
    public void setCount(@IntRange(from = 0) int count) {
        if (mCount != count) {
            final int diff = count - mCount;
            if (diff > 0) {
                for (int i = 0; i < diff; i++) {
                    addProgressBarItem();
                }
            } else {
                // Bars are removed from the end: going from 5 bars to 3 removes the children at 4
                // and then at 3.
                for (int i = mCount; i > count; i--) {
                    final View child = getChildAt(i - 1);
                    if (child != null) {
                        removeView(child);
                    }
                }
            }
            mCount = count;
            updateItemWidth();
        }

        // After a shrink the old index may point past the last bar, and on the first non-zero
        // count it is still -1, so both cases are pulled into range here.
        if (mCount > 0) {
            if (mCurrentIndex < 0) {
                setCurrentIndex(0);
            } else if (mCurrentIndex > mCount - 1) {
                setCurrentIndex(mCount - 1);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void setCurrentIndex(@IntRange(from = 0) int index) {
        // An out-of-range index is reported through AssertUtil and leaves the current index
        // unchanged.
        if (index < 0 || index > mCount - 1) {
            AssertUtil.failWith(String.format("Invalid index of %d", index));
            return;
        }

        // setCount may already have removed the old bar, so it is reset to 0 only if it still
        // exists.
        if (mCurrentIndex != -1 && mCurrentIndex < getChildCount()) {
            ((ProgressBar) getChildAt(mCurrentIndex)).setProgress(0);
        }

        mCurrentIndex = index;
    }

    public void setDuration(@IntRange(from = 0) int duration) {
        mDuration = duration;
    }

    public void setWidth(float width) {
        mWidth = width;
        updateItemWidth();
    }

    private void updateItemWidth() {
        final int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        // With mWidth 300 px, a 12 px gap and 3 bars, each bar is (300 - 60) / 6 = 40 px, so the
        // row stays short of the full width. An unchanged width skips the relayout.
        final int itemWidth = calculateItemWidth();
        if (itemWidth == mCurrentItemWidth) {
            return;
        }

        mCurrentItemWidth = itemWidth;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child != null) {
                ((LayoutParams) child.getLayoutParams()).width = itemWidth;
            }
        }

        requestLayout();
    }

    // Items are sized as if there were at least six; more items share the full width.
    private int calculateItemWidth() {
        // If no width was set, the laid-out width is read, and once it is non-zero it stays in
        // mWidth for later calls.
        if (mWidth == 0) {
            mWidth = getWidth();
        }

        // With 8 bars, the same 300 px and 12 px gap give (300 - 84) / 8 = 27 px each.
        if (mCount > 6) {
            return (int)((mWidth - mItemGapWidth * (mCount - 1)) / mCount);
        } else {
            return (int)((mWidth - mItemGapWidth * 5) / 6f);
        }
    }

    public void start() {
        if (mCurrentIndex == -1) {
            return;
        }

        cancel();

        final ProgressBar bar = (ProgressBar)getChildAt(mCurrentIndex);
        // Animates the bar's progress property from 0 to 100 over mDuration, and the cancel
        // listener holds this bar, so it resets the right bar even after the index moves.
        mProgressAnimator = ObjectAnimator.ofInt(bar, "progress", 0, 100);
        mProgressAnimator.setDuration(mDuration);
        mProgressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                bar.setProgress(0);
            }
        });
        mProgressAnimator.start();
    }

    @Override
    public void onTabScrolling(int position, int positionOffset, int positionOffsetPixels,boolean isSlideLeft, boolean isSlideRight) {

    }

    @Override
    public void onThemeChanged() {

    }
}
