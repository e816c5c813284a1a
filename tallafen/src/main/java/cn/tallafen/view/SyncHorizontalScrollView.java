package cn.tallafen.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 二级栏目的标签条：横向滚动，左右箭头随滚动位置显示（还有标签在左边或右边时才显示）
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private ImageView leftArrow;
	private ImageView rightArrow;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSomeParam(View navLayout, ImageView leftArrow, ImageView rightArrow, Activity activity) {
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		showArrows();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showArrows();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		showArrows();
	}

	private void showArrows() {
		if (leftArrow == null || getChildCount() == 0) {
			return;
		}
		leftArrow.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.GONE);
		rightArrow.setVisibility(getChildAt(0).getWidth() - getScrollX() > getWidth() ? View.VISIBLE : View.GONE);
	}
}
