package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 右滑返回的容器：从左向右横向拖过宽度的三分之一时关闭所在的 Activity。子 View 可在一次触摸中暂时禁用手势
 */
public class SwipeBackLayout extends FrameLayout {

	private boolean enableInterim = true;
	private float downX, downY;

	public SwipeBackLayout(Context context) {
		super(context);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 向上找包含 view 的 SwipeBackLayout，没有则为 null */
	public static SwipeBackLayout checkIfInSwipeBackLayout(View view) {
		ViewParent parent = view.getParent();
		while (parent != null) {
			if (parent instanceof SwipeBackLayout) {
				return (SwipeBackLayout) parent;
			}
			parent = parent.getParent();
		}
		return null;
	}


	/** 只在本次触摸内有效，下一次按下时恢复 */
	public void setEnableGestureInterim(boolean enable) {
		enableInterim = enable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			enableInterim = true;
			downX = ev.getX();
			downY = ev.getY();
			return false;
		}
		float dx = ev.getX() - downX;
		return enableInterim && ev.getAction() == MotionEvent.ACTION_MOVE
				&& dx > 0 && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY) && dx > 24 * getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && ev.getX() - downX > getWidth() / 3
				&& getContext() instanceof android.app.Activity) {
			((android.app.Activity) getContext()).finish();
		}
		return true;
	}
}
