package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 不惯性滑动的 ScrollView：手指抬起即停住
 */
public class ScrollViewNotAllowedFling extends ScrollView {

	public ScrollViewNotAllowedFling(Context context) {
		super(context);
	}

	public ScrollViewNotAllowedFling(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void fling(int velocityY) {
	}
}
