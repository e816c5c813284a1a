/*
 * Draws a horizontal scale of sectionCount equal sections, with a tick and a label at each
 * boundary. After selected() is called, a red band covers selectCount sections starting at tick
 * start. Section width comes from the width field, not the measured size. onMeasure takes the
 * available width and fixes the height.
 */
package cn.tallafen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class RulerView extends View {

    // 左右间距以及显示刻度条的总数量
	private int width = 500, marginLeft = 10, marginRight = 10, marginTop = 10,
			sectionCount = 12;

	private int strokeWidth = 2;
	
	// 起点位置及选中刻度数量
	private int start = 0,selectCount = 0;

	public RulerView(Context context) {
		super(context);
	}

	/**
	 * width is in pixels and count sets the number of sections.
	 */
	public RulerView(Context context, int width, int start, int count) {
		super(context);
		this.width = width;
		this.start = start;
		this.sectionCount = count;
	}
	public RulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public RulerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns the display width in pixels; the context must be an Activity, or the cast throws.
	 */
	private int getWidth(Context context) {
		Activity activity = (Activity) context;
		int width = 0;
		if (null != activity) {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			width = dm.widthPixels;
		}
		return width;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setTextSize(20);
		canvas.save();
		
		// Integer division drops the leftover pixels; for example, width 500, margins 10 and 12
		// sections give 480 / 12 = 40, so the last tick sits at 10 + 12 * 40 = 490.
		int perWidth = (width - marginLeft - marginRight) / sectionCount;
		// 画横线
		canvas.drawLine(marginLeft, marginTop, marginLeft + sectionCount
				* perWidth, marginLeft, paint);
		// 画坚线和字体
		for (int i = 0; i <= sectionCount; i++) {
			// sectionCount + 1 ticks, labelled i*2, so they read 0 to 2 * sectionCount.
			int x = marginLeft + i * perWidth;
			// 画线
			canvas.drawLine(x, marginTop, x, 30, paint);
			// 画每一条刻度值
			if(i<10)
				canvas.drawText((i * 2) + "", x - 5, 50, paint);
			else
				canvas.drawText((i * 2) + "", x - 10, 50, paint);
			if(selectCount>0){ //设置选择区域
				// The band is drawn only when the loop reaches `start`, so a start outside
				// 0..sectionCount draws nothing.
				if(i==start){
					Paint bg_paint = new Paint();
					bg_paint.setColor(Color.RED);
					bg_paint.setStyle(Style.FILL_AND_STROKE);
					bg_paint.setStrokeWidth(2);
					bg_paint.setTextSize(20);
					// For example, start 2, count 3 and perWidth 40 give x = 90 and w = 210.
					int w = x+selectCount*perWidth;
					int top = marginTop;
					int bottom = 20;
					canvas.drawRect(x, top, w, bottom, bg_paint);
				}
			}
		}
		
		canvas.save();

	}

	@Override
	public void layout(int l, int t, int r, int b) {
		super.layout(l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The height is always 60 px whatever the spec; ticks end at y 30 and the labels sit at
		// baseline 50.
		setMeasuredDimension(width, 60);
	}

	/**
	 * A count of 0 removes the band on the next draw.
	 */
	public void selected(int start, int count) {
		this.start = start;
		this.selectCount = count;
		invalidate();
	}

	/**
	 * Nothing is invalidated, so the new width shows only at the next redraw.
	 */
	public void setViewWidth(int width) {
		this.width = width;
		
	}
}
