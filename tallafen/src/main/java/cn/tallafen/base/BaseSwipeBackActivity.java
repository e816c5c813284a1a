package cn.tallafen.base;

import android.os.Bundle;

import cn.tallafen.view.SwipeBackLayout;

/**
 * 可从屏幕左边缘向右滑动退出的页面
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {

	private SwipeBackLayout mSwipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mSwipeBackLayout = new SwipeBackLayout(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mSwipeBackLayout.attachToActivity();
	}

	public void setSwipeBackEnable(boolean enable) {
		mSwipeBackLayout.setEnableGesture(enable);
	}

	public void setSwipeBackEdgeSize(int size) {
		mSwipeBackLayout.setEdgeSize(size);
	}
}
