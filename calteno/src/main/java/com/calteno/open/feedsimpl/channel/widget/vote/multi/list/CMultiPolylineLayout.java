/*
 * Hosts a RecyclerView of vote option rows and, while the vote style is animating, draws a thin
 * stroke over the rows that joins a point on each row's result area. updateStatus supplies the
 * status and style that both decide whether dispatchDraw draws the line and block touches that
 * begin while the status is not a checked one. drawPolyline walks every adapter position and gives
 * up unless all rows are laid out as MultiVoteItemView.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.multi.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;

import unnamed.ResHelper;
import unnamed.VoteStyle;
import unnamed.ViewStyleUtils;

public class CMultiPolylineLayout extends FrameLayout {
    private Paint mPolylinePaint;
    private Path mPolylinePath;
    private int mPolylineWidth;
    @VoteStatus
    private int mStatus;
    private VoteStyle mConfig = VoteStyle.newBuilder().build();
    private RecyclerView mRecyclerView;

    public CMultiPolylineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mRecyclerView = new RecyclerView(context) {
            @Override
            public void onMeasure(int widthSpec, int heightSpec) {
                // Forcing an AT_MOST height of Integer.MAX_VALUE >> 2 lets the list measure to its
                // full content height whatever the parent allows, so every row can be laid out;
                // the shift keeps the size inside the bits a MeasureSpec reserves for it.
                super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
            }
        };
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        addView(mRecyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        initPaint();
    }

    private void drawPolyline(Canvas canvas) {
        if (mRecyclerView.getAdapter() == null) {
            return;
        }
        mPolylinePath.reset();
        int count = mRecyclerView.getAdapter().getItemCount();
        boolean shouldDrawPolyline = false;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
            // A missing holder means that row is not laid out, so the whole line is abandoned
            // rather than drawn with a gap.
            if (holder == null || !MultiVoteItemView.class.isInstance(holder.itemView)) {
                return;
            }
            MultiVoteItemView multiItemView = (MultiVoteItemView)holder.itemView;
            RectF rect = multiItemView.getResultLocationRect();
            // The rect is shifted down by the row's top so its points are in the list's
            // coordinates rather than the row's own.
            rect.offset(0, multiItemView.getTop());
            if (rect.left < 0 || rect.top < 0) { // 有些时候坐标会是负的
                return;
            }
            if (!shouldDrawPolyline) {
                shouldDrawPolyline = rect.right > 0;
            }
            // Each vertex sits at the right edge of the result area, at least one stroke width
            // from the left, at its vertical middle; a rect from 0 to 120 across and 40 to 60 down
            // gives the point (120, 50).
            int endX = (int)Math.max(rect.right, mPolylineWidth);
            if (i == 0) {
                mPolylinePath.moveTo(endX, rect.top + rect.height() / 2);
            } else {
                mPolylinePath.lineTo(endX, rect.top + rect.height() / 2);
            }
        }
        // Nothing is drawn when no rect had a right edge above zero.
        if (shouldDrawPolyline && !mPolylinePath.isEmpty()) {
            canvas.drawPath(mPolylinePath, mPolylinePaint);
        }
    }

    private void initPaint() {
        mPolylinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPolylinePaint.setStyle(Paint.Style.STROKE);
        mPolylinePaint.setStrokeCap(Paint.Cap.BUTT);
        // The 1dp stroke width is also kept in mPolylineWidth, which drawPolyline uses as the
        // smallest x a vertex may take.
        mPolylinePaint.setStrokeWidth(mPolylineWidth = ResHelper.dpToPxInt(1.0F));
        mPolylinePath = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children so it lies above the rows.
        super.dispatchDraw(canvas);
        if (mConfig != null && mConfig.isAnimating() && ViewStyleUtils.isVoteRevocable(mConfig.isVisible(), mStatus)) {
            drawPolyline(canvas);
        }
    }

    /**
     * 在不改变选项的情况下，不允许点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_DOWN declines the whole gesture, so its later events are not
        // delivered to this layout or its rows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !ViewStyleUtils.isVoteChecked(mStatus)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void updateStatus(@VoteStatus int status, @NonNull VoteStyle config) {
        mStatus = status;
        mConfig = config;
        // The line takes the style's background colour at half alpha; invalidate makes
        // dispatchDraw run again and re-check the new status and style.
        mPolylinePaint.setColor(ViewStyleUtils.applyAlpha(config.getBackgroundColor(), 0.5f));
        invalidate();
    }
}
