package cn.tallafen.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 可拖动的悬浮活动图标：跟随手指上下移动，位置限制在 screenHeight 内；轻点（未拖动）时回调 onViewClick
 */
public class DragViewGroup extends ImageView {

	public interface ClickListener {
		void onViewClick();
	}

	private ClickListener mClickListener;
	private int mScreenHeight;
	private float mDownY;
	private float mStartTranslationY;
	private boolean mDragged;

	public DragViewGroup(Context context) {
		super(context);
	}

	public DragViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setClickListener(ClickListener listener) {
		mClickListener = listener;
	}

	public void setScreenHeight(int screenHeight) {
		mScreenHeight = screenHeight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getRawY();
			mStartTranslationY = getTranslationY();
			mDragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getRawY() - mDownY;
			if (Math.abs(dy) > 10) {
				mDragged = true;
			}
			float y = mStartTranslationY + dy;
			if (mScreenHeight > 0) {
				float min = -getTop();
				float max = mScreenHeight - getBottom();
				y = Math.max(min, Math.min(max, y));
			}
			setTranslationY(y);
			return true;
		case MotionEvent.ACTION_UP:
			if (!mDragged && mClickListener != null) {
				mClickListener.onViewClick();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
