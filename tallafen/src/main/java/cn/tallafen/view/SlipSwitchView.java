package cn.tallafen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关：点一下切换开和关，并告诉 OnSwitchListener
 */
public class SlipSwitchView extends View {

	public interface OnSwitchListener {
		void onSwitched(boolean isSwitchOn);
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	private boolean mSwitchOn;
	private OnSwitchListener mListener;

	public SlipSwitchView(Context context) {
		super(context);
	}

	public SlipSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight(), w = getWidth(), r = h / 2;
		mRect.set(0, 0, w, h);
		mPaint.setColor(mSwitchOn ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0xBB, 0xBB, 0xBB));
		canvas.drawRoundRect(mRect, r, r, mPaint);
		mPaint.setColor(Color.WHITE);
		canvas.drawCircle(mSwitchOn ? w - r : r, r, r - 2, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			mSwitchOn = !mSwitchOn;
			invalidate();
			if (mListener != null) {
				mListener.onSwitched(mSwitchOn);
			}
		}
		return true;
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		mListener = listener;
	}

	public void setSwitchState(boolean switchOn) {
		mSwitchOn = switchOn;
		invalidate();
	}

	/** 改回开关状态，不通知 OnSwitchListener */
	public void updateSwitchState(boolean switchOn) {
		setSwitchState(switchOn);
	}

	public boolean getSwitchState() {
		return mSwitchOn;
	}
}
