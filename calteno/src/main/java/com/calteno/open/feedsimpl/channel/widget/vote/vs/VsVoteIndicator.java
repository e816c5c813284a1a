/*
 * Draws a two-sided vote bar as a left and a right slanted shape split at a point set by the left
 * option's share, and turns a single tap into a vote for the tapped half. setVoteInfo stores the
 * status and the option list itself, sets enabled and clickable, and redraws. onDraw reads both,
 * together with the TabStyle from initWithConfig, which must be set before the first draw with a
 * non-zero size. The option list needs at least two entries: index 0 is the left side and index 1
 * the right. Taps change the enabled flags of those same entries before the listener is called.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.vs;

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

import unnamed.CacheEntry2;
import unnamed.ResHelper;
import unnamed.TabStyle;
import unnamed.VoteUtils;
import unnamed.ViewStyleUtils;

public class VsVoteIndicator extends View {

    /**
     * Gets every touch event from onTouchEvent; only its single-tap-up callback is overridden.
     */
    private GestureDetectorCompat mGestureDetector;

    private TabStyle mVotConfig;

    private Paint mLeftPathPaint;
    /**
     * Both paths are built during each draw and reset right after it, so shapes from earlier
     * frames never stack up.
     */
    private Path mLeftPath;
    private Paint mRightPathPaint;
    private Path mRightPath;
    private Paint mFullPaint;

    /**
     * Half of the gap between the two halves, 3 dp; the left shape ends this far before the split
     * point and the right one starts this far after it.
     */
    private int mCursorHalfWidth;

    @VoteStatus
    private int mVoteStatus;
    private List<CacheEntry2> mVoteData;

    private OnVsVoteListener mOnVoteListener;

    public VsVoteIndicator(Context context) {
        this(context, null);
    }

    public VsVoteIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCursorHalfWidth = ResHelper.dpToPxInt(3.0F);
        // An initial status and default options let the view draw and handle taps before
        // setVoteInfo is first called.
        mVoteStatus = 1;
        mVoteData = VoteUtils.getDefaultVoteOptions();

        initGestureDetector(context);
        initPaint();
    }

    /**
     * Fills the whole view with one pill-shaped bar. If top is true it uses the first gradient
     * pair running left to right, otherwise the second pair running right to left.
     */
    private void drawFull(Canvas canvas, boolean top, float width, float height) {
        if (mVotConfig != null && mVotConfig.getGradientColors() != null) {
            TabStyle.ColorPair colorPair = top ? mVotConfig.getGradientColors().first : mVotConfig.getGradientColors().second;
            mFullPaint.setShader(new LinearGradient(top ? 0 : width, 0, top ? width : 0, 0, colorPair.getStartColor(), colorPair.getEndColor(), Shader.TileMode.CLAMP));
        }
        float radius = height / 2.0F;
        canvas.drawRoundRect(0, 0, width, height, radius, radius, mFullPaint);
    }

    /**
     * Builds the left band from marginLeft to a slanted edge that lies arc px right of centreLeftX
     * at the top and arc px left of it at the bottom. The gradient runs from x 0 to the top of
     * that edge and uses faded colors while the view is disabled.
     */
    private void drawLeft(Canvas canvas, int height, int marginLeft, int centreLeftX, int arc, boolean rounded) {
        if (mVotConfig != null && mVotConfig.getGradientColors() != null) {
            TabStyle.ColorPair colorPair = mVotConfig.getGradientColors().first;

            mLeftPathPaint.setShader(new LinearGradient(0, 0, centreLeftX + arc, 0,
                isEnabled() ? colorPair.getStartColor() : colorPair.getStartFaded(),
                isEnabled() ? colorPair.getEndColor() : colorPair.getEndFaded(),
                Shader.TileMode.CLAMP));
        }

        mLeftPath.moveTo(marginLeft, 0);
        mLeftPath.lineTo(centreLeftX + arc, 0);
        mLeftPath.lineTo(centreLeftX - arc, height);
        mLeftPath.lineTo(marginLeft, height);

        // With rounded ends marginLeft is half the height, so the half circle in the square
        // 0..height closes the left end. Because forceMoveTo is false, a line joins the arc to the
        // path.
        if (rounded) {
            mLeftPath.moveTo(marginLeft, marginLeft);
            mLeftPath.arcTo(0, 0, height, height, 90, 180, false);
        }

        canvas.drawPath(mLeftPath, mLeftPathPaint);
        mLeftPath.reset();
    }

    /**
     * Mirror of drawLeft. Its left edge runs parallel to the left shape's edge, so the strip
     * between them keeps the same width from top to bottom; the gradient runs from the right end
     * toward the split.
     */
    private void drawRight(Canvas canvas, int width, int height, int marginRight, int centreRightX, int arc, boolean rounded) {
        if (mVotConfig != null && mVotConfig.getGradientColors() != null) {
            TabStyle.ColorPair colorPair = mVotConfig.getGradientColors().second;

            mRightPathPaint.setShader(new LinearGradient(width, 0, centreRightX - arc, 0,
                isEnabled() ? colorPair.getStartColor() : colorPair.getStartFaded(),
                isEnabled() ? colorPair.getEndColor() : colorPair.getEndFaded(),
                Shader.TileMode.CLAMP));
        }

        mRightPath.moveTo(centreRightX + arc, 0);
        mRightPath.lineTo(width - marginRight, 0);
        mRightPath.lineTo(width - marginRight, height);
        mRightPath.lineTo(centreRightX - arc, height);

        if (rounded) {
            // Closes the right end with the half circle of the square width - height..width, from
            // 270 to 90 degrees.
            mRightPath.moveTo(width - marginRight, marginRight);
            mRightPath.arcTo(width - height, 0, width, height, 270, 180, false);
        }

        canvas.drawPath(mRightPath, mRightPathPaint);

        mRightPath.reset();
    }

    private void initGestureDetector(final Context context) {
        mGestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                // Without a listener the tap is still consumed, but no flags change.
                if (mOnVoteListener == null) {
                    return true;
                }
                // The side is chosen by the view's midpoint, not by the drawn split point; 1 means
                // the left half.
                int isLeft = e.getX() < (getWidth() >> 1) ? 1 : 0;

                // Marks the tapped entry enabled and the other one disabled; VsVoteResultLayout
                // shows an icon only next to an enabled entry.
                mVoteData.get(0).setEnabled(isLeft == 1);
                mVoteData.get(1).setEnabled((isLeft ^ 1) == 1);

                List<CacheEntry2> entries = new ArrayList<>(2);
                // isLeft ^ 1 maps a left tap (1) to index 0 and a right tap (0) to index 1, so the
                // list holds only the tapped option.
                entries.add(mVoteData.get(isLeft^1));

                mOnVoteListener.onDoVote(entries);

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

    @Override public void onDraw(Canvas canvas) {
        final int width = getWidth(), height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        // rounded selects the style with half-circle ends, a steeper slant and a split that
        // follows the vote shares.
        boolean rounded = ViewStyleUtils.isVoteRevocable(mVotConfig.isAnimated(), mVoteStatus);
        // One side holds all votes: draw a single full bar instead of two halves
        if (rounded && mVoteData.get(0).getPercent() != mVoteData.get(1).getPercent() && (mVoteData.get(0).getPercent() == 0 || mVoteData.get(1).getPercent() == 0)) {
            // When the left share is zero, the right option's colors fill the bar; otherwise the
            // left option's colors do.
            drawFull(canvas, mVoteData.get(0).getPercent() == 0 ? false : true, width, height);
            return;
        }

        // Rounded ends reserve half the height on each side for the half circles. cornerHf is the
        // horizontal offset of the slant: height / 4 when rounded, height / 6 otherwise, so a
        // height of 24 gives 6 or 4.
        int marginLeft = rounded ? height >> 1 : 0;
        int marginRight = marginLeft;
        int centreRightX = width >> 1;
        int cornerHf = rounded ? (height >> 2) : (height / 6);

        // Move the split point according to the left option's share
        if (rounded && (mVoteData.get(0).getPercent() > 0 || mVoteData.get(1).getPercent() > 0)) {
            float pleft = mVoteData.get(0).getPercent();
            // The split stays at least margin + slant + half gap from each end. Example: width
            // 300, height 20 and a 3 px half gap give an inset of 10 + 5 + 3 = 18 and a usable
            // span of 300 - 36 = 264, so a left share of 0.25 puts the split at 66 + 18 = 84.
            centreRightX = (int) (pleft * (width - 2 * (marginLeft + cornerHf + mCursorHalfWidth)) + marginLeft + cornerHf + mCursorHalfWidth);
        }

        drawLeft(canvas, height, marginLeft, centreRightX - mCursorHalfWidth, cornerHf, rounded);
        drawRight(canvas, width, height, marginRight, centreRightX + mCursorHalfWidth, cornerHf, rounded);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Returning View's own result means the rest of a gesture reaches the detector only if
        // View accepts the down event, which it does for a clickable view. setVoteInfo sets
        // clickability from the status.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setOnVoteListener(OnVsVoteListener OnVoteListener) {
        mOnVoteListener = OnVoteListener;
    }

    /**
     * data is kept by reference, so taps later change its enabled flags. The enabled state decides
     * whether drawLeft and drawRight use normal or faded colors.
     */
    public void setVoteInfo(@VoteStatus int status, @NonNull List<CacheEntry2> data) {
        mVoteStatus = status;
        mVoteData = data;

        setEnabled(VoteUtils.isVoteAvailable(mVotConfig, status));
        setClickable(ViewStyleUtils.isVoteChecked(status));

        invalidate();
    }
}
