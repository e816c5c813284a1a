package cn.tallafen.base;

import android.view.MotionEvent;

/**
 * 可从屏幕左边缘向右滑动退出的页面
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {

	private boolean swipeBackEnable = true;
	private float downX = -1;

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (swipeBackEnable) {
			float edge = 24 * getResources().getDisplayMetrics().density;
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = ev.getX() <= edge ? ev.getX() : -1;
			} else if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0) {
				boolean swiped = ev.getX() - downX > getResources().getDisplayMetrics().widthPixels / 3f;
				downX = -1;
				if (swiped) {
					finish();
					return true;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
