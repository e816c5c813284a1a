/*
 * Draws a two-sided vote bar, either as a left and a right gradient shape meeting at a slanted
 * gap, or as one full rounded bar when a single side holds the whole share. setVoteInfo supplies
 * the status and two items, initWithConfig supplies the colours, and onDraw places the gap using
 * the first item's percent. Taps go to a gesture detector that marks the tapped item enabled and
 * the other disabled, then passes the tapped item to the listener. onDraw reads the config without
 * a null check, so initWithConfig must run before the first draw.
 */
package com.calteno.open.commonui.vote.vs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScoreItem;
import unnamed.VoteItemProvider;
import unnamed.VoteUtils;
import unnamed.ViewStyleUtils;
import unnamed.TabStyle;
import unnamed.ResHelper;

public class VsVoteIndicator extends View {
    private Paint mLeftPathPaint;
    private Path mLeftPath;
    private Paint mRightPathPaint;
    private Path mRightPath;
    private Paint mFullPaint;
    private GestureDetectorCompat mGestureDetector;
    private OnVsVoteListener mOnVoteListener;
    /**
     * Half the width of the gap: the left shape ends this far before the cursor anchor, and the
     * right shape starts this far after it.
     */
    private int mCursorHalfWidth = ResHelper.dpToPxInt(3f);
    private TabStyle mVotConfig;
    @VoteStatus
    private int mVoteStatus = 1;
    /**
     * Index 0 is the left side and index 1 the right; drawing and tap handling read both, so the
     * list needs at least two items.
     */
    private List<ScoreItem> mVoteData = VoteItemProvider.getDefaultItems();

    public VsVoteIndicator(Context context) {
        this(context, null);
    }

    public VsVoteIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);
        initPaint();
    }

    /**
     * Draws a pill with corner radius height/2. The gradient starts at the side that owns the
     * vote: it runs left to right for the left colours and right to left for the right ones.
     */
    private void drawFull(Canvas c, boolean left, float width, float height) {
        if (mVotConfig != null && mVotConfig.getGradientColors() != null) {
            TabStyle.ColorPair gc = left
                    ? mVotConfig.getGradientColors().first
                    : mVotConfig.getGradientColors().second;
            mFullPaint.setShader(new LinearGradient(
                    left ? 0 : width, 0, left ? width : 0, 0,
                    gc.getStartColor(), gc.getEndColor(),
                    Shader.TileMode.CLAMP
            ));
        }
        c.drawRoundRect(0, 0, width, height, height / 2f, height / 2f, mFullPaint);
    }

    /**
     * The top edge runs to innerCursorMx + circleRadius and the bottom edge to innerCursorMx -
     * circleRadius, which slants the right edge; a disabled view takes the faded colours. With
     * showCircle the body starts at offsetY, half the height, and a half-disc over 0..height
     * rounds the left end.
     */
    private void drawLeft(Canvas c, int height, int offsetY, int innerCursorMx, int circleRadius, boolean showCircle) {
        if (mVotConfig != null && mVotConfig.getGradientColors() != null) {
            TabStyle.ColorPair gc = mVotConfig.getGradientColors().first;
            mLeftPathPaint.setShader(new LinearGradient(
                    0, 0, innerCursorMx + circleRadius, 0,
                    isEnabled() ? gc.getStartColor() : gc.getStartFaded(),
                    isEnabled() ? gc.getEndColor() : gc.getEndFaded(),
                    Shader.TileMode.CLAMP
                    ));
        }
        mLeftPath.moveTo(offsetY, 0);
        mLeftPath.lineTo(innerCursorMx + circleRadius, 0);
        mLeftPath.lineTo(innerCursorMx - circleRadius, height);
        mLeftPath.lineTo(offsetY, height);
        if (showCircle) {
            mLeftPath.moveTo(offsetY, offsetY);
            mLeftPath.arcTo(0, 0, height, height, 90f, 180f, false);
        }
        c.drawPath(mLeftPath, mLeftPathPaint);
        // The Path is reused every frame, so it is cleared after drawing; otherwise each new frame
        // would add its outline on top of the old ones.
        mLeftPath.reset();
    }

    /**
     * Mirrors drawLeft: its slanted left edge runs parallel to the left shape's edge, and the
     * half-disc over width-height..width rounds the right end.
     */
    private void drawRight(Canvas c, int width, int height, int offsetY, int innerCursorPx, int circleRadius, boolean showCircle) {
        if (mVotConfig != null && mVotConfig.getGradientColors() != null) {
            TabStyle.ColorPair gc = mVotConfig.getGradientColors().second;
            mRightPathPaint.setShader(new LinearGradient(
                    width, 0, innerCursorPx - circleRadius, 0,
                    isEnabled() ? gc.getStartColor() : gc.getStartFaded(),
                    isEnabled() ? gc.getEndColor() : gc.getEndFaded(),
                    Shader.TileMode.CLAMP
                    ));
        }
        mRightPath.moveTo(innerCursorPx + circleRadius, 0);
        mRightPath.lineTo(width - offsetY, 0);
        mRightPath.lineTo(width - offsetY, height);
        mRightPath.lineTo(innerCursorPx - circleRadius, height);
        if (showCircle) {
            mRightPath.moveTo(width - offsetY, offsetY);
            mRightPath.arcTo(width - height, 0, width, height, 270, 180, false);
        }
        c.drawPath(mRightPath, mRightPathPaint);
        mRightPath.reset();
    }

    private void initGestureDetector(Context context) {
        mGestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With no listener the tap is still consumed, and the items' enabled flags stay as
                // they were.
                if (mOnVoteListener == null) return true;

                // voteLeft：是否投给了左边
                boolean voteLeft = e.getX() < (getWidth() >> 1);
                // Exactly one side becomes enabled; VsVoteResultLayout.setResultData shows an icon
                // only beside enabled items.
                mVoteData.get(0).setEnabled(voteLeft);
                mVoteData.get(1).setEnabled(!voteLeft);

                List<ScoreItem> voteList = new ArrayList<>(2);
                voteList.add(mVoteData.get(voteLeft ? 0 : 1));
                mOnVoteListener.onDoVote(voteList);
                return true;
            }
        });
    }

    private void initPaint() {
        mLeftPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLeftPath = new Path();
        mRightPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRightPath = new Path();
        mFullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void initWithConfig(@NonNull TabStyle config) {
        mVotConfig = config;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) return;

        boolean showCircle = ViewStyleUtils.isVoteRevocable(mVotConfig.isAnimated(), mVoteStatus);
        // With rounded ends and exactly one side at zero, a full bar in the non-zero side's
        // colours replaces the split. Equal percents, including both at zero, fall through to the
        // split drawing.
        if (showCircle
                && mVoteData.get(0).getPercent() != mVoteData.get(1).getPercent()
                && (mVoteData.get(0).getPercent() == 0 || mVoteData.get(1).getPercent() == 0)) {
            drawFull(canvas, mVoteData.get(0).getPercent() != 0, width, height);
            return;
        }

        int offsetY = showCircle ? height >> 1 : 0;
        int innerCursorAnchorPx = width >> 1;
        int circleRadius = showCircle ? (height / 4) : (height / 6);
        if (showCircle && (mVoteData.get(0).getPercent() > 0 || mVoteData.get(1).getPercent() > 0)) {
            // cursor moves between the two rounded ends, proportional to the left share
            float edge = offsetY + circleRadius + mCursorHalfWidth;
            innerCursorAnchorPx = (int) (mVoteData.get(0).getPercent() * (width - 2f * edge) + edge);
        }
        drawLeft(canvas, height, offsetY, innerCursorAnchorPx - mCursorHalfWidth, circleRadius, showCircle);
        drawRight(canvas, width, height, offsetY, innerCursorAnchorPx + mCursorHalfWidth, circleRadius, showCircle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value comes from View.onTouchEvent, which keeps the gesture only when the
        // view is clickable; if it is not, the up event that triggers onSingleTapUp never arrives.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setOnVoteListener(OnVsVoteListener listener) {
        mOnVoteListener = listener;
    }

    public void setVoteInfo(@VoteStatus int voteStatus, @NonNull List<ScoreItem> items) {
        mVoteStatus = voteStatus;
        mVoteData = items;
        // The enabled state picks normal or faded colours when drawing; the clickable state, set
        // from the status, decides whether taps reach the listener.
        setEnabled(VoteUtils.isVoteAvailable(mVotConfig, voteStatus));
        setClickable(ViewStyleUtils.isVoteChecked(voteStatus));
        invalidate();
    }
}
