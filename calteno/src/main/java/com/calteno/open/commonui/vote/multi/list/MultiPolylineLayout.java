/*
 * Hosts a RecyclerView of MultiVoteItemView rows and, after the rows are drawn, strokes one
 * polyline through a point at the right edge of each row's result area, from the first row to the
 * last. The adapter finds this layout as the RecyclerView's parent and hands it to every row it
 * creates. updateStatus supplies the status and style that decide whether the line is drawn and
 * its color, then forces a redraw. Touch gestures are refused at their down event unless the
 * status lets items be checked.
 */
package com.calteno.open.commonui.vote.multi.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;

import unnamed.ResHelper;
import unnamed.TextStyle;
import unnamed.ViewStyleUtils;

public class MultiPolylineLayout extends FrameLayout {
    private RecyclerView mRecyclerView;
    @VoteStatus
    private int mStatus;

    /**
     * Starts from a default style so dispatchDraw has a config to read before the first
     * updateStatus call.
     */
    private TextStyle mConfig = TextStyle.newAttributes().wrap();
    // 折线线宽
    private int mPolylineWidth;
    // 折线画笔
    private Paint mPolylinePaint;
    // 折线路径
    private Path mPolylinePath;

    public MultiPolylineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        mRecyclerView = new RecyclerView(context) {
            @Override
            public void onMeasure(int widthSpec, int heightSpec) {
                // Measures the list with a huge AT_MOST height so it sizes to all of its rows
                // instead of being limited by this layout's height; Integer.MAX_VALUE >> 2 still
                // fits in the size bits of a MeasureSpec.
                super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        initPaint();
    }

    /**
     * 绘制折线
     */
    private void drawPolyline(Canvas canvas) {
        if (mRecyclerView.getAdapter() == null) {
            return;
        }
        // Rebuilt on every draw because row positions can change between layouts.
        mPolylinePath.reset();

        final int itemSize = mRecyclerView.getAdapter().getItemCount();

        // 第一条线绘制起点
        boolean polylineStart = false;
        for (int i = 0; i < itemSize; i++) {
            // find item
            final RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder == null || !MultiVoteItemView.class.isInstance(viewHolder.itemView)) {
                // Returning here skips the drawPath call, so the line appears only when every
                // adapter position has a laid-out MultiVoteItemView.
                return;
            }

            final MultiVoteItemView item = (MultiVoteItemView) viewHolder.itemView;
            // 获取起点位置给的区域
            final RectF rectF = item.getResultLocationRect();
            // 区域坐标加上item在列表中的Y偏移
            rectF.offset(0, item.getTop());

            // A negative left or top also cancels the whole line for this frame.
            if (rectF.left < 0 || rectF.top < 0) {
                return;
            }

            // 第一个折线选择第一个起点
            if (!polylineStart) {
                // Becomes true once some row's area has a positive right edge; if no row has one,
                // nothing is stroked.
                polylineStart = rectF.right > 0;
            }
            // 折点x轴不小于线宽
            final int point = (int) Math.max(rectF.right, mPolylineWidth);

            // Row 0 opens the path and each later row extends it, always at the vertical center of
            // that row's area.
            if (i == 0) {
                mPolylinePath.moveTo(point, rectF.top + rectF.height() / 2f);
            } else {
                mPolylinePath.lineTo(point, rectF.top + rectF.height() / 2f);
            }
        }
        // draw
        if (polylineStart && !mPolylinePath.isEmpty()) {
            canvas.drawPath(mPolylinePath, mPolylinePaint);
        }
    }

    private void initPaint() {
        mPolylinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPolylinePaint.setStyle(Paint.Style.STROKE);
        mPolylinePaint.setStrokeCap(Paint.Cap.BUTT);
        // 默认1dp
        mPolylineWidth = ResHelper.dpToPxInt(1f);
        mPolylinePaint.setStrokeWidth(mPolylineWidth);

        mPolylinePath = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Calling super first draws the rows, so the line lies on top of them.
        super.dispatchDraw(canvas);
        // 配置开启折线且当前状态需要显示时绘制
        if (mConfig != null && mConfig.isUnderline()
                && ViewStyleUtils.isVoteRevocable(mConfig.isEnabled(), mStatus)) {
            drawPolyline(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 不可操作的时候拦截下，因为可能移动到文字上了
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !ViewStyleUtils.isVoteChecked(mStatus)) {
            // Returning false on the down event means this layout and its rows receive none of the
            // rest of that gesture.
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void updateStatus(@VoteStatus int status, @NonNull TextStyle config) {
        this.mStatus = status;
        this.mConfig = config;

        // Half alpha of the title color, recomputed on each status update.
        mPolylinePaint.setColor(
                ViewStyleUtils.applyAlpha(config.getTitleColor(), 0.5f));
        invalidate();
    }
}
