package cn.tallafen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表右侧的字母索引条：按下或滑过某个字母时回调，并在 TextView 中放大显示该字母
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private List<String> mLetters = new ArrayList<String>();
	private OnTouchingLetterChangedListener mListener;
	private TextView mTextDialog;
	private int mChoose = -1;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLetters(List<String> letters) {
		mLetters = letters;
	}

	public void setTextView(TextView textDialog) {
		mTextDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mLetters.isEmpty()) {
			return;
		}
		float singleHeight = (float) getHeight() / mLetters.size();
		mPaint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < mLetters.size(); i++) {
			mPaint.setColor(i == mChoose ? Color.RED : Color.GRAY);
			String letter = mLetters.get(i);
			float x = (getWidth() - mPaint.measureText(letter)) / 2;
			canvas.drawText(letter, x, singleHeight * (i + 1) - singleHeight / 4, mPaint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (mLetters.isEmpty()) {
			return false;
		}
		int c = (int) (event.getY() / getHeight() * mLetters.size());
		if (event.getAction() == MotionEvent.ACTION_UP) {
			mChoose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else if (c != mChoose && c >= 0 && c < mLetters.size()) {
			mChoose = c;
			if (mListener != null) {
				mListener.onTouchingLetterChanged(mLetters.get(c));
			}
			if (mTextDialog != null) {
				mTextDialog.setText(mLetters.get(c));
				mTextDialog.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		return true;
	}
}
