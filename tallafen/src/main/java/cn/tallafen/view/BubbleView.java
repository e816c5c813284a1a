package cn.tallafen.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 点赞冒泡：每次从底部飘起若干个心形（图片列表轮流使用），升到顶部淡出后移除
 */
public class BubbleView extends FrameLayout {

	private final Random mRandom = new Random();
	private List<Drawable> mDrawableList = new ArrayList<Drawable>();

	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 默认几种颜色的圆点 */
	public void setDefaultDrawableList() {
		List<Drawable> list = new ArrayList<Drawable>();
		for (int color : new int[]{Color.RED, Color.rgb(0xFF, 0x98, 0x00), Color.rgb(0xE9, 0x1E, 0x63), Color.rgb(0x21, 0x96, 0xF3)}) {
			list.add(new ColorDrawable(color));
		}
		setDrawableList(list);
	}

	public void setDrawableList(List<Drawable> drawableList) {
		mDrawableList = drawableList;
	}

	public void startAnimation(int width, int height, int num) {
		int size = (int) (16 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < num && !mDrawableList.isEmpty(); i++) {
			final ImageView bubble = new ImageView(getContext());
			bubble.setImageDrawable(mDrawableList.get(mRandom.nextInt(mDrawableList.size())));
			LayoutParams params = new LayoutParams(size, size);
			params.leftMargin = Math.max(0, width / 2 - size / 2);
			params.topMargin = Math.max(0, height - size);
			addView(bubble, params);
			bubble.animate().translationY(-Math.max(0, height - size)).translationX(mRandom.nextInt(size * 2 + 1) - size)
					.alpha(0f).setStartDelay(i * 150L).setDuration(1500).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							removeView(bubble);
						}
					});
		}
	}
}
