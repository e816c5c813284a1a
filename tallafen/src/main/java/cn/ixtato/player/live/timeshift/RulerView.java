/*
 * Draws the time-shift ruler: border lines, tick marks above and below the seek-bar band, a date
 * label at every whole-day offset and a time label at each other big tick, all measured in seconds
 * from beginTime. Only the four-argument constructor sets the context, parameters and paint that
 * onDraw reads. A background thread calls postInvalidate every 100 ms; it is interrupted on detach
 * and restarted on re-attach.
 */
package cn.ixtato.player.live.timeshift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.util.DateUtil;
import cn.tallafen.R;

public class RulerView extends View implements Runnable {
	private Context mContext;
	private Paint bitmapPaint;
	private TimeShiftParams rParams;
	private LinearLayout.LayoutParams rulerLayoutParams;

	/**
	 * Pixel width, used both as the layout width and as the drawing extent.
	 */
	private int width;

	/**
	 * Milliseconds, since onDraw adds tick offsets in seconds times 1000 to it.
	 */
	private long beginTime;

	/**
	 * Set only by the four-argument constructor; it decides whether re-attaching restarts the
	 * refresh thread.
	 */
	private boolean mAutoRefresh;
	private Thread mRefreshThread;

	public RulerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RulerView(Context context) {
		super(context);
	}

	/**
	 * The refresh thread starts here, before the view is attached, so the first attach finds it
	 * already running.
	 */
	public RulerView(Context context, int width, long begin,
			TimeShiftParams rp) {
		super(context);
		this.mContext = context;
		this.rParams = rp;
		this.width = width;
		this.beginTime = begin;

		rulerLayoutParams = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(rulerLayoutParams);
		this.setDrawingCacheBackgroundColor(Color.RED);
		bitmapPaint = new Paint();
		mAutoRefresh = true;
		mRefreshThread = new Thread(this);
		mRefreshThread.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only starts a thread when none is running, which after the constructor means after a
		// detach has cleared it.
		if (mAutoRefresh && mRefreshThread == null) {
			mRefreshThread = new Thread(this);
			mRefreshThread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Interrupting ends the run loop; clearing the reference lets onAttachedToWindow start a
		// new one.
		if (mRefreshThread != null) {
			mRefreshThread.interrupt();
			mRefreshThread = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Tick spacing is littleGrid seconds divided by dpToDate seconds per pixel, e.g. 300 / 10 = 30
	 * px; both divisions are integer and dpToDate and the resulting gap must be non-zero.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		/**
		 * 初始化各种信息
		 */
		int littleGap = rParams.littleGrid / rParams.dpToDate;
		int bigGrid = rParams.bigGrid;
		// 表盘高度
		int scaleHeight = mContext.getResources().getDrawable(
				R.drawable.live_big_timeshift_progress_thumb)
				.getMinimumHeight();
		// 拖动条高度
		int seekHeight = mContext.getResources().getDimensionPixelOffset(
				R.dimen.timeshift_seekbar_height);

		// The two gray lines frame the ruler at the top and at the thumb drawable's height.
		bitmapPaint.setStrokeWidth(1.5f);
		bitmapPaint.setColor(Color.GRAY);
		canvas.drawLine(0, 0, width, 0, bitmapPaint);
		canvas.drawLine(0, scaleHeight, width, scaleHeight, bitmapPaint);
		// With scaleHeight 60, seekHeight 20 and scaleGap 4: top is 20, bottom 40, big ticks 20 -
		// 8 = 12 px and small ticks 8 px, drawn outward from scaleGap beyond each edge of the
		// band.
		int scaleGap = mContext.getResources().getDimensionPixelOffset(
				R.dimen.timeshift_scale_gap);

		// 大刻度高度
		int scaleHeightBig = (scaleHeight - seekHeight) / 2 - 2 * scaleGap;

		// 小刻度高度
		int scaleHeightSmail = scaleHeightBig * 2 / 3;

		// 拖动条上边距
		int top = (scaleHeight - seekHeight) / 2;
		// 拖动条下边距
		int bottom = top + seekHeight;

		// width / littleGap is integer division, e.g. 1000 / 30 gives 33 ticks at x = 0 to 960.
		int number = (int) Math.ceil(width / littleGap);

		// 循环画表盘及时间
		for (int i = 0; i < number; i++) {

			bitmapPaint.setStrokeWidth(1.5f);

			bitmapPaint.setColor(Color.GRAY);
			int startX = littleGap * i;
			// Every bigGrid-th tick, starting with tick 0, is drawn long.
			int scaleHeight2 = (i % bigGrid == 0) ? scaleHeightBig
					: scaleHeightSmail;
			// 画上刻度
			canvas.drawLine(startX, top - scaleGap, startX, top - scaleGap
					- scaleHeight2, bitmapPaint);
			// 画下刻度
			canvas.drawLine(startX, bottom + scaleGap, startX, bottom
					+ scaleGap + scaleHeight2, bitmapPaint);
			// 白色字体画笔
			bitmapPaint.setColor(Color.WHITE);
			bitmapPaint.setTextSize(mContext.getResources().getDimension(
					R.dimen.text_size_eight));
			// Offset in seconds from beginTime; when it is a multiple of 86400 a date is drawn
			// instead of a time, so tick 0 always shows the date.
			int lastTime = i * rParams.littleGrid;
			// 偏移为整天时显示日期，大刻度处显示时间
			if (rParams.littleGrid * i % (60 * 60 * 24) == 0) {
				// The date label starts at the tick, while time labels are centred on it.
				String time = DateUtil.getTimeString(beginTime + lastTime
						* 1000, "MM月dd日");
				// Index 1 of the bounds is the text height, index 0 the width; labels sit 10 px
				// plus that height below the ruler's lower line.
				int heightText = Utils.getStringBounds(bitmapPaint, time)[1];
				canvas.drawText(time, startX,
						scaleHeight + heightText + 10, bitmapPaint);
			} else if (i % rParams.bigGrid == 0) {
				String time = DateUtil.getTimeString(beginTime + lastTime
						* 1000, "HH:mm");
				int widthText = Utils.getStringBounds(bitmapPaint, time)[0];
				int heightText = Utils.getStringBounds(bitmapPaint, time)[1];
				canvas.drawText(time, startX - widthText / 2, scaleHeight
						+ heightText + 10, bitmapPaint);
			}
		}
	}

	@Override
	public void run() {
		// The loop ends once the thread is interrupted, either by onDetachedFromWindow or during
		// the sleep.
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// Restores the interrupt flag cleared by sleep, so the loop exits after one last
				// postInvalidate.
				Thread.currentThread().interrupt();
			}
			// postInvalidate is used because this runs off the UI thread, giving about ten redraws
			// a second.
			postInvalidate();
		}
	}
}
