/*
 * A RecyclerView whose fading edges, read per edge from XML attributes and clamped to 0..1, appear
 * only on a side where more content is scrolled out of view. Its measured height can be bounded by
 * an optional maximum and minimum, and the touch results it reports can be switched off without
 * changing the data.
 */
package com.calteno.open.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.FadingStyleables;

public class FadingRecyclerView extends RecyclerView {
    /**
     * Default 1 for each edge when the attribute is absent.
     */
    private float mLeftFadingEdgeStrength;
    private float mTopFadingEdgeStrength;
    private float mRightFadingEdgeStrength;
    private float mBottomFadingEdgeStrength;

    // 最大高度
    private int mMaxHeight;
    private int mMinHeight;

    private boolean mUserTouchEnabled = true;

    public FadingRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public FadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, FadingStyleables.FadingRecyclerView);
        mLeftFadingEdgeStrength = ta.getFloat(FadingStyleables.FadingRecyclerView_leftFadingEdgeStrength, 1.0f);
        mTopFadingEdgeStrength = ta.getFloat(FadingStyleables.FadingRecyclerView_topFadingEdgeStrength, 1.0f);
        mRightFadingEdgeStrength = ta.getFloat(FadingStyleables.FadingRecyclerView_rightFadingEdgeStrength, 1.0f);
        mBottomFadingEdgeStrength = ta.getFloat(FadingStyleables.FadingRecyclerView_bottomFadingEdgeStrength, 1.0f);
        // Clamps to 0..1: 1.5 becomes 1 and -0.2 becomes 0.
        mLeftFadingEdgeStrength = Math.min(1, Math.max(0, mLeftFadingEdgeStrength));
        mTopFadingEdgeStrength = Math.min(1, Math.max(0, mTopFadingEdgeStrength));
        mRightFadingEdgeStrength = Math.min(1, Math.max(0, mRightFadingEdgeStrength));
        mBottomFadingEdgeStrength = Math.min(1, Math.max(0, mBottomFadingEdgeStrength));
        // The TypedArray must be recycled after all reads and not used afterwards.
        ta.recycle();
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // Fades only when content remains below: offset 0, extent 500 and range 800 give 500 <
        // 800, so the bottom fades; at offset 300 it does not.
        return computeVerticalScrollOffset() + computeVerticalScrollExtent() < computeVerticalScrollRange()
                ? mBottomFadingEdgeStrength : 0;
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        // Left and top fade only once the list has scrolled away from its start.
        return computeHorizontalScrollOffset() > 0 ? mLeftFadingEdgeStrength : 0;
    }

    @Override
    public float getRightFadingEdgeStrength() {
        return computeHorizontalScrollOffset() + computeHorizontalScrollExtent() < computeHorizontalScrollRange()
                ? mRightFadingEdgeStrength : 0;
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return computeVerticalScrollOffset() > 0 ? mTopFadingEdgeStrength : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The base handler still runs on every event; with touch disabled it never intercepts, so
        // children keep receiving events.
        return super.onInterceptTouchEvent(e) && mUserTouchEnabled;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int heightSize = MeasureSpec.getSize(heightSpec);
        // Zero disables a bound. A parent offer of 900 with a maximum of 600 becomes AT_MOST 600,
        // so shorter content can still shrink. An offer below the minimum becomes EXACTLY the
        // minimum. When the maximum applies, the minimum is not checked.
        if (mMaxHeight > 0 && heightSize > mMaxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        } else if (mMinHeight > 0 && heightSize < mMinHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMinHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent e) {
        // With touch disabled the result is always false, whatever the base handler returned.
        return super.onTouchEvent(e) && mUserTouchEnabled;
    }

    public void setMaxHeight(int maxHeight) {
        // Layout is requested only when the value actually changes.
        if (mMaxHeight != maxHeight) {
            mMaxHeight = maxHeight;
            requestLayout();
        }
    }

    public void setMinHeight(int minHeight) {
        if (mMinHeight != minHeight) {
            mMinHeight = minHeight;
            requestLayout();
        }
    }

    /**
     * Needs no relayout; it takes effect from the next touch event.
     */
    public void setUserTouchEnabled(boolean enable) {
        mUserTouchEnabled = enable;
    }
}
