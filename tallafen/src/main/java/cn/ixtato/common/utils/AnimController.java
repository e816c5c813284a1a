package cn.ixtato.common.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 控件的显示、隐藏动画：淡入淡出、缩放、从四边滑入滑出。In 结束后控件可见，Out 结束后控件隐藏（GONE）。
 */
public class AnimController {

	public interface AnimCallback {
		void onAnimationStart();

		void onAnimationEnd();
	}

	private static AnimController instance;

	public static synchronized AnimController getInstance() {
		if (instance == null) {
			instance = new AnimController();
		}
		return instance;
	}

	private static Animation slide(float fromX, float toX, float fromY, float toY) {
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
	}

	private void run(final View view, Animation anim, long duration, long delay, final boolean show,
			final AnimCallback callback) {
		anim.setDuration(duration);
		anim.setStartOffset(delay);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (callback != null) {
					callback.onAnimationStart();
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(show ? View.VISIBLE : View.GONE);
				if (callback != null) {
					callback.onAnimationEnd();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

	public void fadeIn(View view, long duration, long delay) {
		fadeIn(view, duration, delay, null);
	}

	public void fadeIn(View view, long duration, long delay, AnimCallback callback) {
		run(view, new AlphaAnimation(0f, 1f), duration, delay, true, callback);
	}

	public void fadeOut(View view, long duration, long delay) {
		fadeOut(view, duration, delay, null);
	}

	public void fadeOut(View view, long duration, long delay, AnimCallback callback) {
		run(view, new AlphaAnimation(1f, 0f), duration, delay, false, callback);
	}

	public void scaleIn(View view, long duration, long delay) {
		scaleIn(view, duration, delay, null);
	}

	public void scaleIn(View view, long duration, long delay, AnimCallback callback) {
		run(view, new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), duration, delay, true, callback);
	}

	public void scaleOut(View view, long duration, long delay) {
		scaleOut(view, duration, delay, null);
	}

	public void scaleOut(View view, long duration, long delay, AnimCallback callback) {
		run(view, new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), duration, delay, false, callback);
	}

	public void slideLeftIn(View view, long duration, long delay) {
		slideLeftIn(view, duration, delay, null);
	}

	public void slideLeftIn(View view, long duration, long delay, AnimCallback callback) {
		run(view, slide(-1f, 0f, 0f, 0f), duration, delay, true, callback);
	}

	public void slideLeftOut(View view, long duration, long delay) {
		slideLeftOut(view, duration, delay, null);
	}

	public void slideLeftOut(View view, long duration, long delay, AnimCallback callback) {
		run(view, slide(0f, -1f, 0f, 0f), duration, delay, false, callback);
	}

	public void slideRightIn(View view, long duration, long delay) {
		slideRightIn(view, duration, delay, null);
	}

	public void slideRightIn(View view, long duration, long delay, AnimCallback callback) {
		run(view, slide(1f, 0f, 0f, 0f), duration, delay, true, callback);
	}

	public void slideRightOut(View view, long duration, long delay) {
		slideRightOut(view, duration, delay, null);
	}

	public void slideRightOut(View view, long duration, long delay, AnimCallback callback) {
		run(view, slide(0f, 1f, 0f, 0f), duration, delay, false, callback);
	}

	public void slideUpIn(View view, long duration, long delay) {
		slideUpIn(view, duration, delay, null);
	}

	public void slideUpIn(View view, long duration, long delay, AnimCallback callback) {
		run(view, slide(0f, 0f, -1f, 0f), duration, delay, true, callback);
	}

	public void slideUpOut(View view, long duration, long delay) {
		slideUpOut(view, duration, delay, null);
	}

	public void slideUpOut(View view, long duration, long delay, AnimCallback callback) {
		run(view, slide(0f, 0f, 0f, -1f), duration, delay, false, callback);
	}

	public void slideBottomIn(View view, long duration, long delay) {
		slideBottomIn(view, duration, delay, null);
	}

	public void slideBottomIn(View view, long duration, long delay, AnimCallback callback) {
		run(view, slide(0f, 0f, 1f, 0f), duration, delay, true, callback);
	}

	public void slideBottomOut(View view, long duration, long delay) {
		slideBottomOut(view, duration, delay, null);
	}

	public void slideBottomOut(View view, long duration, long delay, AnimCallback callback) {
		run(view, slide(0f, 0f, 0f, 1f), duration, delay, false, callback);
	}

	public void fadeOut(View view) {
		fadeOut(view, 500, 0);
	}
}
