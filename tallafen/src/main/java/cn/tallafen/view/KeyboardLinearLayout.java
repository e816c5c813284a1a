package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 根布局：高度随软键盘变小或变大时告知监听者（-3 键盘弹出，-2 键盘收起）
 */
public class KeyboardLinearLayout extends LinearLayout {

	public static final int KEYBOARD_STATE_SHOW = -3;
	public static final int KEYBOARD_STATE_HIDE = -2;

	public interface OnKybdsChangeListener {
		void onKeyBoardStateChange(int state);
	}

	private OnKybdsChangeListener listener;

	public KeyboardLinearLayout(Context context) {
		super(context);
	}

	public KeyboardLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(OnKybdsChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener == null || oldh == 0 || h == oldh) {
			return;
		}
		listener.onKeyBoardStateChange(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
	}
}
