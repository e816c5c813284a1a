/*
 * Draws a horizontally centred timeline marker in three parts: a thin line from the top edge down
 * to a square, the square itself, and a second line from under the square down to getBottom(). All
 * three parts are placed from mTopSeparatorLineHeight, so moving the square with
 * setTopSeparatorBasePos also lengthens or shortens both lines. Each line can be switched off, but
 * the square is always drawn.
 */
package com.calteno.open.feedsimpl.channel.ui.card.eventline130;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.ColorResources;
import unnamed.ResHelper;

public class VerticalLineView extends View {
    private static final int LINE_WIDTH = ResHelper.dpToPxInt(1.0F);

    private static final int SQUARE_WIDTH = ResHelper.dpToPxInt(6.0F);

    private Paint mPointPaint;
    private Paint mLinePaint;

    /**
     * Distance from the view's top to the square's top edge: the top line ends here, and the
     * bottom line starts SQUARE_WIDTH below it.
     */
    private int mTopSeparatorLineHeight = ResHelper.dpToPxInt(5.0F);
    private boolean mEnableDrawTopSeparator = true;
    private boolean mEnableDrawBottomSeparator = true;

    public VerticalLineView(Context context) {
        this(context, null);
    }

    public VerticalLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void drawBottomLine(Canvas canvas) {
        if (!mEnableDrawBottomSeparator) {
            return;
        }

        // Centres the line horizontally: with width 30 and LINE_WIDTH 3, (30 - 3) / 2 = 13.5
        // truncates to 13, so the line covers x 13 to 16.
        int horizontalOffset = (int) ((getWidth() - LINE_WIDTH) * 1f / 2);
        Rect rect = new Rect(horizontalOffset, mTopSeparatorLineHeight + SQUARE_WIDTH, horizontalOffset + LINE_WIDTH, getBottom());
        canvas.drawRect(rect, mLinePaint);
    }

    private void drawSquare(Canvas canvas) {
        int horizontalOffset = (int) ((getWidth() - SQUARE_WIDTH) * 1f / 2);
        Rect rect = new Rect(horizontalOffset, mTopSeparatorLineHeight, horizontalOffset + SQUARE_WIDTH, mTopSeparatorLineHeight + SQUARE_WIDTH);
        canvas.drawRect(rect, mPointPaint);
    }

    private void drawTopLine(Canvas canvas) {
        if (!mEnableDrawTopSeparator) {
            return;
        }

        int horizontalOffset = (int) ((getWidth() - LINE_WIDTH) * 1f / 2);
        Rect rect = new Rect(horizontalOffset, 0, horizontalOffset + LINE_WIDTH, mTopSeparatorLineHeight);
        canvas.drawRect(rect, mLinePaint);
    }

    private void initView() {
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(ResHelper.getColor(ColorResources.common_level1_color));

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(ResHelper.getColor(ColorResources.common_black_5_color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTopLine(canvas);
        drawSquare(canvas);
        drawBottomLine(canvas);
    }

    public void setEnableDrawSeparator(boolean enableTop, boolean enableBottom) {
        mEnableDrawTopSeparator = enableTop;
        mEnableDrawBottomSeparator = enableBottom;
        invalidate();
    }

    public void setTopSeparatorBasePos(int pos) {
        // Subtracts half the square so that the square's centre lands on pos: with SQUARE_WIDTH
        // 12, pos 20 gives 14, and the square spans 14 to 26. A pos below half the square gives a
        // negative top.
        int newHeight = (int) (pos - SQUARE_WIDTH * 1f / 2);

        if (mTopSeparatorLineHeight != newHeight) {
            mTopSeparatorLineHeight = newHeight;
            invalidate();
        }
    }
}
