package cn.tallafen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cn.tallafen.R;

/**
 * 点赞飘心：每次点赞从底部中间升起若干个图标，边升边左右摆动并淡出
 */
public class BubbleView extends View {

	private static final long DURATION = 2000;
	private static final long SPACING = 80;

	private final List<Drawable> drawables = new ArrayList<Drawable>();
	private final List<float[]> bubbles = new ArrayList<float[]>();
	private final Random random = new Random();

	public BubbleView(Context context) {
		super(context);
	}

	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultDrawableList() {
		List<Drawable> list = new ArrayList<Drawable>();
		list.add(getResources().getDrawable(R.drawable.star));
		setDrawableList(list);
	}

	public void setDrawableList(List<Drawable> list) {
		drawables.clear();
		drawables.addAll(list);
	}

	/** 在 width x height 的区域内升起 num 个图标 */
	public void startAnimation(final int width, final int height, int num) {
		if (drawables.isEmpty()) {
			return;
		}
		for (int i = 0; i < num; i++) {
			// {drawable index, sway, progress}
			final float[] bubble = {random.nextInt(drawables.size()), (random.nextFloat() - 0.5f) * width / 2, 0};
			ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(DURATION);
			animator.setStartDelay(i * SPACING);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					bubble[2] = (Float) animation.getAnimatedValue();
					if (bubble[2] >= 1f) {
						bubbles.remove(bubble);
					}
					invalidate();
				}
			});
			bubbles.add(bubble);
			animator.start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (float[] bubble : new ArrayList<float[]>(bubbles)) {
			Drawable d = drawables.get((int) bubble[0]);
			int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
			float t = bubble[2];
			int x = (int) (getWidth() / 2 + bubble[1] * Math.sin(t * Math.PI) - w / 2);
			int y = (int) ((getHeight() - h) * (1 - t));
			d.setBounds(x, y, x + w, y + h);
			d.setAlpha((int) (255 * (1 - t)));
			d.draw(canvas);
		}
	}
}
