/*
 * Activity shown above the lock screen that swallows every key event delivered to it.
 */
package cn.tallafen.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;

public class LockScreenActivity extends BaseActivity {

	@Override
	protected int setContentView() {
		return R.layout.tv_plus_lockscreen;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_DISMISS_KEYGUARD also dismisses a non-secure keyguard when this window shows.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED // 显示在Keyguard之上
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回键
		return true;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * Returning true consumes each key event before it reaches any view or onKeyDown.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 屏蔽所有按键事件
		return true;
	}
}
