package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * 列表右下角的悬浮按钮（回到顶部），滚动时显示或隐藏
 */
public class FloatingActionButton extends ImageButton {

	public FloatingActionButton(Context context) {
		super(context);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show() {
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
			animate().alpha(1f).setDuration(200).start();
		}
	}

	public void hide() {
		if (getVisibility() == View.VISIBLE) {
			setVisibility(View.GONE);
			setAlpha(0f);
		}
	}
}
