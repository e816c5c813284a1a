/*
 * Fades a message in, holds it, then fades it out and hides the layout. show() cancels any running
 * sequence, makes the view transparent and visible, sets the text, and plays the 500 ms enter fade
 * followed by the exit fade. The exit fade is delayed so it ends about 500 ms after the requested
 * duration. The set's end listener is attached only while the view is in a window, and detaching
 * cancels the sequence and hides the view. The message TextView is looked up after inflation, so
 * text set before that is ignored.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import javax.annotation.Nullable;

import unnamed.ViewIds26;

public class VideoPlayerToastView extends ConstraintLayout{

	private static final int ANIM_DURATION = 500;
	private static final float ALPHA_NON_TRANSPARENT = 1.0f;// 不透明
	private static final float ALPHA_TRANSPARENT = 0.0f;// 透明
	public static final int SHORT_DURATION = 4000;// 短时长
	public static final int LONG_DURATION = 7000;// 长时长
	/**
	 * Both animators target this view's alpha property, so the set drives the view's transparency
	 * directly.
	 */
	@NonNull private final Animator mEnterAnimator =
		ObjectAnimator.ofFloat(this, "alpha", ALPHA_TRANSPARENT, ALPHA_NON_TRANSPARENT).setDuration(ANIM_DURATION);// 入场动画
	@NonNull private final Animator mExitAnimator =
		ObjectAnimator.ofFloat(this, "alpha", ALPHA_NON_TRANSPARENT, ALPHA_TRANSPARENT).setDuration(ANIM_DURATION);// 出场动画
	@NonNull private final AnimatorSet mAnimatorSet = new AnimatorSet();// 动画

	// 动画监听器
	private final Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationEnd(Animator animation) {
			// Only the end of the whole set hides the view. AnimatorSet.cancel() also dispatches
			// onAnimationEnd, so cancelling hides the view too.
			if(animation == mAnimatorSet) setVisibility(GONE);
		}
		@Override public void onAnimationStart(Animator animation) {}
		@Override public void onAnimationCancel(Animator animation) {}
		@Override public void onAnimationRepeat(Animator animation) {}
	};

	/**
	 * All three constructors call this, so the fades decelerate going in and accelerate going out.
	 */
	private void initAnimator() {
		mEnterAnimator.setInterpolator(new DecelerateInterpolator());
		mExitAnimator.setInterpolator(new AccelerateInterpolator());
	}

	// 文本提示
	@Nullable private TextView mTvMessage;

	/**
	 * 设置文本
	 * 
	 * @param message 文本
	 */
	private void setText(String message) {
		if(mTvMessage != null) mTvMessage.setText(message);
	}

	@Override// 附加到window
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The listener is added here and removed on detach, so a view that is not in a window is
		// never hidden by the set's end.
		mAnimatorSet.addListener(mAnimatorListener);
	}

	@Override// 从window分离
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mAnimatorSet.cancel();
		mAnimatorSet.removeAllListeners();
		setVisibility(GONE);
	}

	@Override// 完成创建
	public void onFinishInflate() {
		super.onFinishInflate();
		mTvMessage = findViewById(ViewIds26.tv_message);
	}

	/**
	 * 构造
	 * 
	 * @param context 上下文
	 */
	public VideoPlayerToastView(Context context) {
		super(context);
		initAnimator();
	}

	/**
	 * 构造
	 * 
	 * @param context 上下文
	 * @param attrs 属性
	 */
	public VideoPlayerToastView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initAnimator();
	}

	/**
	 * 构造
	 * 
	 * @param context 上下文
	 * @param attrs 属性
	 * @param defStyle 样式
	 */
	public VideoPlayerToastView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimator();
	}

	/**
	 * 显示
	 * 
	 * @param message 提示文本
	 * @param duration 时长
	 */
	public void show(@Nullable String message, int duration) {
		// Cancelling first fires onAnimationEnd, which sets GONE. The VISIBLE below must come
		// after it, or the new message would stay hidden.
		mAnimatorSet.cancel();
		setAlpha(ALPHA_TRANSPARENT);// 初始透明
		this.setVisibility(VISIBLE);
		setText(message);
		// The delay counts from the end of the enter fade. With SHORT_DURATION 4000 the delay is
		// 3500, so the exit fade runs from 4000 to 4500 ms. A duration of 300 gives a delay of 0.
		mExitAnimator.setStartDelay(Math.max(0, duration - ANIM_DURATION));
		mAnimatorSet.play(mExitAnimator).after(mEnterAnimator);
		mAnimatorSet.start();
	}
}
