package cn.tallafen.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在列表头部的 GridView：不自己滚动，按全部内容的高度展开
 */
public class BanSlidingGridView extends GridView {

	public BanSlidingGridView(Context context) {
		super(context);
	}

	public BanSlidingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
