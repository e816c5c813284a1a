/*
 * Draws a row of vertical bars across the view width, each bar a stretched copy of one bitmap.
 * onSizeChanged works out the bar count, width and left inset from the view size. onDraw draws
 * each bar with a height from getViewHeight and, in random mode, schedules another draw in 300 ms,
 * so the bars keep changing. SetHeightNoRandow switches to fixed 10 px bars and stops that redraw
 * loop.
 */
package cn.tallafen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.tallafen.R;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Random;

@NBSInstrumented
public class ListenTvBarView extends View {
	private Context context;// 上下文
	private Paint paint;// 画笔
	private int viewHeight = 0;// 高度
	private int viewWidth = 0;
	/**
	 * Bar width in px, set to barPitch minus line once the size is known.
	 */
	private int singleWidth = 8;
	private int barCount = 0;

	/**
	 * Gap in px between bars.
	 */
	private int line = 3;

	/**
	 * Horizontal space per bar, bar plus gap.
	 */
	private final int barPitch = 8;

	int max = 300;

	int min = 200;
	int viewLeft = 0;
	
	private boolean isRandow = true;
	Bitmap bitmap;

	public ListenTvBarView(Context context) {
		super(context);
		init(context);
	}
	
	public void SetHeightNoRandow(){
		isRandow = false;
	}

	public ListenTvBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ListenTvBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewHeight = h;
		viewWidth = w;

		max = viewHeight;

		singleWidth = barPitch;
		viewLeft = 0;
		// Example: a width of 203 gives offset 203 % 8 = 3, a left inset of 1, and 25 bars, each 5
		// px wide with a 3 px gap.
		int offset = viewWidth % singleWidth;
		if (offset > 0) {
			viewLeft = offset / 2;
		}
		barCount = viewWidth / singleWidth;
		singleWidth = singleWidth - line;
	}

	private void init(Context context) {
		this.context = context;
		// 实例化画笔
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#FF00FF"));
		// 实例化高度
		viewHeight = getHeight();
		viewWidth = getWidth();

		setBackgroundColor(Color.TRANSPARENT);

		bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_zheng);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < barCount; i++) {
			int h = getViewHeight();
			int left = i * (singleWidth + line) + viewLeft;
			int right = left + singleWidth;
			// Bars grow upward from the bottom edge.
			int top = viewHeight - h;
			Rect tempRect = new Rect();
			tempRect.left = left;
			tempRect.right = right;
			tempRect.top = top;
			tempRect.bottom = viewHeight;
			canvas.drawBitmap(bitmap, null,tempRect, paint);
		}
		if(isRandow){
			postInvalidateDelayed(300);
		}

	}

	private int getViewHeight() {
		if(!isRandow){
			return 10;
		}
		Random random = new Random();
		// A random height from 0 to viewHeight - 1, raised to at least 10 px.
		int rH = random.nextInt(viewHeight);
		if (rH < 10) {
			rH = 10;
		}
		return rH;
	}
}
