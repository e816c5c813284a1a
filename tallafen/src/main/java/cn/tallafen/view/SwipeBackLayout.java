package cn.tallafen.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 包住页面内容：从左边缘向右滑过三分之一屏宽时关闭页面
 */
public class SwipeBackLayout extends FrameLayout {

	private final Activity mActivity;
	private boolean mEnableGesture = true;
	/** 子视图（如轮播图）拖动期间暂时关闭手势 */
	private boolean mEnableGestureInterim = true;
	private int mEdgeSize;
	private float mDownX = -1;

	public SwipeBackLayout(Activity activity) {
		super(activity);
		mActivity = activity;
		mEdgeSize = (int) (24 * activity.getResources().getDisplayMetrics().density);
	}

	/** 把页面的内容移进本布局 */
	public void attachToActivity() {
		ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
		View content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this, 0);
	}

	public static SwipeBackLayout checkIfInSwipeBackLayout(View view) {
		ViewParent parent = view.getParent();
		while (parent != null && !(parent instanceof SwipeBackLayout)) {
			parent = parent.getParent();
		}
		return (SwipeBackLayout) parent;
	}

	public void setEnableGesture(boolean enable) {
		mEnableGesture = enable;
	}

	public void setEnableGestureInterim(boolean enable) {
		mEnableGestureInterim = enable;
	}

	public void setEdgeSize(int size) {
		mEdgeSize = size;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mEnableGesture) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				mEnableGestureInterim = true;
				mDownX = ev.getX() <= mEdgeSize ? ev.getX() : -1;
			} else if (ev.getAction() == MotionEvent.ACTION_UP && mDownX >= 0) {
				boolean swiped = mEnableGestureInterim && ev.getX() - mDownX > getWidth() / 3f;
				mDownX = -1;
				if (swiped) {
					mActivity.finish();
					return true;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
