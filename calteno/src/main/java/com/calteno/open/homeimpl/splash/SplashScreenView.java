/*
 * Plays a two-step splash animation and reports the end of each step to one listener supplied by
 * the caller. Step 1 fades the slogan in, widens the slogan arc container and starts an endless
 * background spin. Step 2 fades the slogan and background out, shrinks the logo and moves it onto
 * a target view's window position, then fades the whole view. Each step first calls
 * stopSplashAnimation, builds a fresh AnimatorSet from the create methods and arms a delayed
 * timeout Runnable. The set's end or the timeout, whichever comes first, delivers the callback,
 * because notifySplashAnimationEnd clears the listener before calling it.
 */
package com.calteno.open.homeimpl.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BizExceptionTracker;
import unnamed.ColorIds;
import unnamed.DimenResourceIds2;
import unnamed.EasingFunctions2;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.ResourceIds6;
import unnamed.TrackerLogger2;

/**
 * 开屏页视图
 */
public class SplashScreenView extends ConstraintLayout {

    private static final String TAG = SplashScreenView.class.getSimpleName();

    //开屏页步骤1动画时长
    private static final int SPLASH_ANIM_STEP1_DUR = 750;
    //开屏页步骤2动画时长
    private static final int SPLASH_ANIM_STEP2_DUR = 1250;
    //背景旋转一圈的时长
    private static final int BG_IN_ANIM_DUR = 2000;
    //Logo出场动画时长
    private static final int LOGO_OUT_MOVE_ANIM_DUR = 750;
    //Logo出场动画延迟开始时间
    private static final int LOGO_OUT_MOVE_ANIM_START_DELAY = 450;
    //Slogan字弧入场动画时长
    private static final int SLOGAN_ARC_IN_ANIM_DUR = 250;
    //Slogan字弧入场动画延迟开始时间
    private static final int SLOGAN_ARC_IN_ANIM_START_DELAY = 250;
    //Slogan字入场动画时长
    private static final int SLOGAN_IN_ANIM_DUR = 250;
    //Slogan淡出动画时长
    private static final int SLOGAN_OUT_ANIM_DUR = 200;
    //Slogan淡出动画延迟开始时间
    private static final int SLOGAN_OUT_ANIM_START_DELAY = 350;
    //开屏页隐藏动画时长
    private static final int SPLASH_FADE_OUT_ANIM_DUR = 200;
    //开屏页隐藏动画延迟开始时间
    private static final int SPLASH_FADE_OUT_ANIM_START_DELAY = 1150;
    //背景淡出动画时长
    private static final int BG_FADE_OUT_ANIM_DUR = 500;
    //动画超时阈值时间
    private static final int ANIM_TIMEOUT_THRESHOLD = 200;

    @Nullable
    private View mIvSplashBg;
    @Nullable
    private View mFlSplashLogoContainer;
    @Nullable
    private View mIvSplashLogoText;
    @Nullable
    private CardView mCvSplashLogo;
    @Nullable
    private View mLlSplashSloganContainer;
    @Nullable
    private View mIvSplashSlogan;
    @Nullable
    private View mFlSplashSloganArcContainer;
    /**
     * Background spin animator. It is started apart from mCurAnimatorSet and repeats without end,
     * so only cancelSplashAnimation stops it.
     */
    @Nullable
    private ValueAnimator mSplashBgAnim;
    /**
     * Set for the current step; each step replaces it and cancelSplashAnimation nulls it.
     */
    @Nullable
    private AnimatorSet mCurAnimatorSet;
    /**
     * Listener for the running step. It is assigned after the set starts and cleared on stop, end
     * or timeout before being called.
     */
    @Nullable
    private OnAnimationListener mOnAnimationListener;
    //开始动画的时间
    private long mStartAnimationTime;
    //动画是否已结束
    private boolean mSplashAnimationEnd;
    //当前的背景旋转角度
    public static float sSplashBgInAnimCurRotation;
    //动画结束后的回调
    public interface OnAnimationListener {
        /**
         * Called with timeout true when the timeout Runnable fired first, and false on a normal
         * end or when starting a step threw.
         */
        @MainThread
        void onAnimationEnd(boolean timeout);
    }

    //用于检测动画是否超时
    @Nullable
    private Runnable mAnimationTimeoutChecker;

    public SplashScreenView(@NonNull Context context) {
        this(context, null);
    }

    public SplashScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout and looks up the child views once; the create methods skip any
        // animation whose view was not found.
        initView(context);
    }

    /**
     * 创建logo移动到summit标题logo位置的缩放动画
     *
     * @param dstRect  summit标题尺寸和位置
     * @param aniArray 动画数组
     */
    private void createLogoOutAnim(@NonNull RectF dstRect,
                                   @NonNull List<Animator> aniArray) {
        // If any of the three views is missing, step 2 runs without the logo animation.
        if (mFlSplashLogoContainer == null || mCvSplashLogo == null || mIvSplashLogoText == null) {
            return;
        }
        final float logoW = mCvSplashLogo.getWidth();
        final float logoH = mCvSplashLogo.getHeight();
        float fromX = mCvSplashLogo.getX();
        float fromY = mCvSplashLogo.getY();
        final float fromRadius = mCvSplashLogo.getRadius();
        final float deltaX;
        final float deltaY;
        final float scale;
        int[] tempLocation = new int[2];
        mCvSplashLogo.getLocationInWindow(tempLocation);
        float dstW = dstRect.width();
        float dstH = dstRect.height();
        // Converts the target's window coordinates into the card's parent coordinates by adding
        // the card's local position and subtracting its window position. For example, target left
        // 20 and card x 100 at window x 100 give dstX 20.
        float dstX = dstRect.left + fromX - tempLocation[0];
        float dstY = dstRect.top + fromY - tempLocation[1];
        // Translation moves the container, while scaling shrinks the card about its center (the
        // default pivot), pulling its left edge in by (logoW - dstW) / 2; subtracting that lines
        // the scaled edge up with dstX. Trace: logoW 200, dstW 50, fromX 100, dstX 20 give deltaX
        // 20 - 100 - 75 = -155, so the center moves from 200 to 45 and the 50-wide card spans 20
        // to 70.
        deltaX = dstX - fromX - (logoW - dstW) / 2;
        deltaY = dstY - fromY - (logoH - dstH) / 2;
        //从开屏页的logo区域移动到列表的Summit标题logo区域
        RectF mainRect = new RectF(fromX, fromY, fromX + logoW, fromY + logoH);
        RectF dstRealRect = new RectF(dstX, dstY, dstX + dstW, dstY + dstH);
        Logger4.debug(TAG, "startSplashAnimationStep2: logoRect=" + mainRect + " logoAnimTargetRect=" + dstRealRect);
        //logoText的缩放比例
        float splashLogoTextScale = ResHelper.getDimen(DimenResourceIds2.splash_screen_logo_text_small_size) / ResHelper.getDimen(DimenResourceIds2.splash_screen_logo_text_size);

        //按宽度等比缩放
        scale = (dstW * 1f) / logoW;

        ValueAnimator aniLogo = ValueAnimator.ofFloat(0, 1);
        aniLogo.setDuration(LOGO_OUT_MOVE_ANIM_DUR);
        aniLogo.setStartDelay(LOGO_OUT_MOVE_ANIM_START_DELAY);
        aniLogo.setInterpolator(EasingFunctions2.QUAD_OUT);
        aniLogo.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animProgress = (Float) animation.getAnimatedValue();
                // Each value is a linear blend from its start to its end by progress p. With scale
                // 0.25 at p 0.5, the card is at 0.625 and the corner radius at half its start,
                // reaching 0 at the end.
                float curScale = (scale - 1f) * animProgress + 1;
                float curRadius = fromRadius - fromRadius * animProgress;
                mCvSplashLogo.setScaleX(curScale);
                mCvSplashLogo.setScaleY(curScale);
                mCvSplashLogo.setRadius(curRadius);

                float curTextScale = (splashLogoTextScale - 1f) * animProgress + 1;
                mIvSplashLogoText.setScaleX(curTextScale);
                mIvSplashLogoText.setScaleY(curTextScale);

                //移动图标位置，分别是图标中心和summit区域中心的偏移值
                float curDeltaX = deltaX * animProgress;
                float curDeltaY = deltaY * animProgress;
                // Translation goes on the container and scale on the card, which is why deltaX and
                // deltaY subtract the inward shift the scale causes.
                mFlSplashLogoContainer.setTranslationX(curDeltaX);
                mFlSplashLogoContainer.setTranslationY(curDeltaY);
            }
        });
        aniArray.add(aniLogo);
    }

    /**
     * 创建slogan字弧动画
     *
     * @param aniArray 动画数组
     */
    private void createSloganArcInAnim(@NonNull List<Animator> aniArray) {
        if (mFlSplashSloganArcContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mFlSplashSloganArcContainer.getLayoutParams();
        // Width is collapsed to 0 before animating, so the arc starts hidden. The animator then
        // widens it to 150 dp in pixels over 250 ms after a 250 ms delay, ending 500 ms into step
        // 1.
        layoutParams.width = 0;
        mFlSplashSloganArcContainer.setLayoutParams(layoutParams);

        ValueAnimator aniArc = ValueAnimator.ofInt(0, ResHelper.dpToPxInt(150.0F));
        aniArc.setDuration(SLOGAN_ARC_IN_ANIM_DUR).setStartDelay(SLOGAN_ARC_IN_ANIM_START_DELAY);
        aniArc.setInterpolator(EasingFunctions2.QUAD_IN_OUT);
        aniArc.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = mFlSplashSloganArcContainer.getLayoutParams();
                // Each frame writes the width and calls setLayoutParams, so layout runs again.
                layoutParams.width = (Integer) animation.getAnimatedValue();
                mFlSplashSloganArcContainer.setLayoutParams(layoutParams);
            }
        });
        aniArray.add(aniArc);
    }

    /**
     * 创建slogan动画
     *
     * @param aniArray 动画数组
     */
    private void createSloganInAnim(@NonNull List<Animator> aniArray) {
        if(mIvSplashSlogan == null) {
            return;
        }
        // Alpha is set to 0 when the step is built, so the slogan is hidden before the first
        // frame.
        mIvSplashSlogan.setAlpha(0f);


        ValueAnimator ani = ValueAnimator.ofFloat(0f, 1f);
        ani.setDuration(SLOGAN_IN_ANIM_DUR).setInterpolator(EasingFunctions2.SINE_IN_OUT);
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIvSplashSlogan.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        aniArray.add(ani);
    }

    /**
     * 创建背景动画
     */
    private void createSplashBgInAnim() {
        // The rotation is reset before the view check, so it reads 0 even when there is no
        // background view.
        sSplashBgInAnimCurRotation = 0f;
        if(mIvSplashBg != null) {
            mSplashBgAnim = ValueAnimator.ofFloat(0f, 360f);
            // A linear animation restarting 0 to 360 every 2000 ms gives a steady 180 degrees per
            // second. It lives in mSplashBgAnim rather than the set, so the set can end while the
            // spin continues.
            mSplashBgAnim.setRepeatCount(ValueAnimator.INFINITE);
            mSplashBgAnim.setRepeatMode(ValueAnimator.RESTART);
            mSplashBgAnim.setDuration(BG_IN_ANIM_DUR);
            mSplashBgAnim.setInterpolator(new LinearInterpolator());
            mSplashBgAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Once the step's end or timeout has been notified, frames stop updating the
                    // rotation and the static angle, which freezes the last value; the animator
                    // itself keeps running until it is cancelled.
                    if(mSplashAnimationEnd) {
                        return;
                    }
                    sSplashBgInAnimCurRotation = (float) animation.getAnimatedValue();
                    mIvSplashBg.setRotation(sSplashBgInAnimCurRotation);
                }
            });
        }
    }

    /**
     * 创建背景出场动画
     *
     * @param curRotation 当前旋转角度
     * @param duplicateInertia 是否继续旋转背景
     * @param aniArray    动画数组
     */
    private void createSplashBgOutAnim(final float curRotation,
                                       final boolean duplicateInertia,
                                       @NonNull List<Animator> aniArray) {
        if (mIvSplashBg != null) {
            // Starts from the caller's angle, so the fade begins where the background was left.
            mIvSplashBg.setRotation(curRotation);

            if (duplicateInertia) {
                // With duplicateInertia, a new endless spin adds its 0 to 360 value to
                // curRotation. At 500 ms in (90 degrees) from curRotation 30, the background sits
                // at 120 degrees. This spin keeps going after the 500 ms fade ends, until it is
                // cancelled.
                mSplashBgAnim = ValueAnimator.ofFloat(0, 360f);
                mSplashBgAnim.setRepeatCount(ValueAnimator.INFINITE);
                mSplashBgAnim.setRepeatMode(ValueAnimator.RESTART);
                mSplashBgAnim.setDuration(BG_IN_ANIM_DUR);
                mSplashBgAnim.setInterpolator(new LinearInterpolator());
                mSplashBgAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mIvSplashBg.setRotation((Float) animation.getAnimatedValue() + curRotation);
                    }
                });
            }

            // The fade runs 500 ms with no delay, inside the set.
            ValueAnimator ani = ValueAnimator.ofFloat(1, 0);
            ani.setDuration(BG_FADE_OUT_ANIM_DUR).setInterpolator(new LinearInterpolator());
            ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mIvSplashBg.setAlpha((float) animation.getAnimatedValue());
                }
            });
            aniArray.add(ani);
        }
    }

    /**
     * Fades the slogan container from 350 to 550 ms after the set's start delay.
     */
    private void createSloganOutAnim(@NonNull List<Animator> aniArray) {
        if (mLlSplashSloganContainer == null) {
            return;
        }
        ValueAnimator ani = ValueAnimator.ofFloat(1f, 0f);
        ani.setStartDelay(SLOGAN_OUT_ANIM_START_DELAY);
        ani.setDuration(SLOGAN_OUT_ANIM_DUR).setInterpolator(new LinearInterpolator());
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLlSplashSloganContainer.setAlpha((float) animation.getAnimatedValue());
            }
        });
        aniArray.add(ani);
    }

    /**
     * Fades the whole view from 1150 to 1350 ms. That is the latest finish of any step 2 child
     * (the logo ends at 1200 ms), so this fade decides when the set ends.
     */
    private void createSplashOutAnim(@NonNull List<Animator> aniArray) {
        ValueAnimator ani = ValueAnimator.ofFloat(1f, 0f);
        ani.setDuration(SPLASH_FADE_OUT_ANIM_DUR).setStartDelay(SPLASH_FADE_OUT_ANIM_START_DELAY);
        ani.setInterpolator(new LinearInterpolator());
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Alpha on this view also hides all its children.
                setAlpha((float) animation.getAnimatedValue());
            }
        });
        aniArray.add(ani);
    }

    private void initView(@NonNull Context context) {
        // attachToRoot true adds the inflated children straight into this layout.
        LayoutInflater.from(context).inflate(LayoutIds.splash_screen_view_layout, this, true);
        mIvSplashBg = findViewById(ResourceIds6.iv_splash_bg);
        mFlSplashLogoContainer = findViewById(ResourceIds6.fl_card_splash_logo);
        mCvSplashLogo = findViewById(ResourceIds6.card_splash_logo);
        mIvSplashLogoText = findViewById(ResourceIds6.iv_splash_logo_text);
        mLlSplashSloganContainer = findViewById(ResourceIds6.ll_splash_slogan_container);
        mIvSplashSlogan = findViewById(ResourceIds6.iv_splash_slogan);
        mFlSplashSloganArcContainer = findViewById(ResourceIds6.fl_splash_slogan_arc_container);
        setBackgroundResource(ColorIds.common_bg_base_color);
    }

    private void addSplashAnimListener() {
        // The listener is attached only to the current set, so it reports that step alone.
        mCurAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                TrackerLogger2.info("splash", "splash_anim").message("onAnimationStart: " + SystemClock.uptimeMillis()).log();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // mStartAnimationTime is recorded by startAnimationTimeoutCheck just after the set
                // starts, so this duration runs from the moment the timeout was armed.
                TrackerLogger2.info("splash", "splash_anim").message("onAnimationEnd: duration=" + (SystemClock.uptimeMillis() - mStartAnimationTime)).log();
                // The timeout check is stopped first, so it cannot also fire after a normal end.
                stopAnimationTimeoutCheck();
                notifySplashAnimationEnd(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                TrackerLogger2.info("splash", "splash_anim").message("onAnimationCancel: " + SystemClock.uptimeMillis()).log();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                TrackerLogger2.info("splash", "splash_anim").message("onAnimationRepeat: " + SystemClock.uptimeMillis()).log();
            }
        });
    }

    public void startSplashAnimationStep1(@Nullable OnAnimationListener onAnimationListener) {
        try {
            // Drops any previous listener, timeout and animators before building the new step.
            stopSplashAnimation();

            List<Animator> anims = new ArrayList<>();
            mCurAnimatorSet = new AnimatorSet();

            // A filler animator with no update listener. Its only job is to keep the set open for
            // 750 ms, longer than the slogan (250 ms) and the arc (ends at 500 ms).
            ValueAnimator ani = ValueAnimator.ofFloat(0, 1f).setDuration(SPLASH_ANIM_STEP1_DUR);
            anims.add(ani);

            createSloganInAnim(anims);
            createSloganArcInAnim(anims);
            createSplashBgInAnim();
            // Must come after mCurAnimatorSet is created, because addSplashAnimListener reads that
            // field.
            addSplashAnimListener();

            mCurAnimatorSet.playTogether(anims);
            mCurAnimatorSet.start();
            if (mSplashBgAnim != null) {
                mSplashBgAnim.start();
            }
            mOnAnimationListener = onAnimationListener;
            //开始计算动画时间，若到达最大等待时间，也执行回调
            startAnimationTimeoutCheck(SPLASH_ANIM_STEP1_DUR + ANIM_TIMEOUT_THRESHOLD);
            mSplashAnimationEnd = false;
        } catch (Throwable throwable) {
            // On any failure the listener still receives one onAnimationEnd(false) call, and the
            // stack is logged and reported.
            mOnAnimationListener = null;
            if (onAnimationListener != null) {
                onAnimationListener.onAnimationEnd(false);
            }
            String stack = Log.getStackTraceString(throwable);
            TrackerLogger2.error("splash", "splash_anim").message("start splash animation step1 exception: " + stack).errorCode("anim_step1").log();
            BizExceptionTracker.report("splash", "splash_anim", "anim_step1", null, stack);
        }
    }

    /**
     * Returns the background view's actual angle, or 0 when there is none. Unlike the static
     * field, it also follows the step 2 spin.
     */
    public float getSplashBackgroundRotation() {
        if(mIvSplashBg != null) {
            return mIvSplashBg.getRotation();
        }
        return 0f;
    }

    public void startSplashAnimationStep2(@Nullable OnAnimationListener onAnimationListener,
                                          @NonNull View summitTitleLogoView,
                                          final float curRotation,
                                          final boolean duplicateInertia,
                                          long startDelay) {
        try {
            int[] tempLocation = new int[2];
            // The target bounds are read in window coordinates before the current step is stopped.
            summitTitleLogoView.getLocationInWindow(tempLocation);
            final int x = tempLocation[0];
            final int y = tempLocation[1];
            final int right = x + summitTitleLogoView.getWidth();
            final int bottom = y + summitTitleLogoView.getHeight();
            final RectF summitTitleLogoViewBounds = new RectF(x, y, right, bottom);

            // Cancels step 1's spin; with duplicateInertia the spin is rebuilt from curRotation.
            stopSplashAnimation();

            List<Animator> anims = new ArrayList<>();
            mCurAnimatorSet = new AnimatorSet();

            createSloganOutAnim(anims);
            createSplashBgOutAnim(curRotation, duplicateInertia, anims);
            createLogoOutAnim(summitTitleLogoViewBounds, anims);
            createSplashOutAnim(anims);
            addSplashAnimListener();

            mCurAnimatorSet.playTogether(anims);
            // The delay applies to the whole set, but the background spin started below begins at
            // once.
            mCurAnimatorSet.setStartDelay(startDelay);
            mCurAnimatorSet.start();
            if (mSplashBgAnim != null) {
                mSplashBgAnim.start();
            }
            mOnAnimationListener = onAnimationListener;
            //开始计算动画时间，若到达最大等待时间，也执行回调
            startAnimationTimeoutCheck(startDelay + SPLASH_ANIM_STEP2_DUR + ANIM_TIMEOUT_THRESHOLD);
            mSplashAnimationEnd = false;
        } catch (Throwable throwable) {
            mOnAnimationListener = null;
            if (onAnimationListener != null) {
                onAnimationListener.onAnimationEnd(false);
            }
            String stack = Log.getStackTraceString(throwable);
            TrackerLogger2.error("splash", "splash_anim").message("start splash animation step2 exception: " + stack).errorCode("anim_step2").log();
            BizExceptionTracker.report("splash", "splash_anim", "anim_step2", null, stack);
        }
    }

    public void stopSplashAnimation() {
        // The listener is cleared first, so the cancel path below notifies nobody.
        mOnAnimationListener = null;
        stopAnimationTimeoutCheck();
        cancelSplashAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops all animators and the timeout, so the listener is not called for a
        // detached view.
        stopSplashAnimation();
    }

    private void cancelSplashAnimation() {
        if (mCurAnimatorSet != null) {
            // Listeners are removed before cancel, because cancelling an Animator also calls
            // onAnimationEnd, which would otherwise report a finished step.
            mCurAnimatorSet.removeAllListeners();
            mCurAnimatorSet.cancel();
            mCurAnimatorSet = null;
        }
        if (mSplashBgAnim != null) {
            mSplashBgAnim.removeAllListeners();
            mSplashBgAnim.cancel();
            mSplashBgAnim = null;
        }
    }

    private void notifySplashAnimationEnd(boolean timeout) {
        // Sets the flag that freezes step 1's spin updates. It then takes and clears the listener
        // before calling it, so a later end or timeout for the same step finds null.
        mSplashAnimationEnd = true;
        OnAnimationListener listener = mOnAnimationListener;
        mOnAnimationListener = null;
        if (listener != null) {
            listener.onAnimationEnd(timeout);
        }
    }

    private void onAnimationTimeout() {
        TrackerLogger2.info("splash", "splash_anim").message("onAnimationTimeout: " + SystemClock.uptimeMillis()).log();
        notifySplashAnimationEnd(true);
    }

    private void startAnimationTimeoutCheck(final long timeoutThreshold) {
        // Only arms when no checker exists; each step clears it first through stopSplashAnimation.
        // The start time is recorded once here.
        if (mAnimationTimeoutChecker == null) {
            mStartAnimationTime = SystemClock.uptimeMillis();
            mAnimationTimeoutChecker = new Runnable() {
                @Override
                public void run() {
                    long curTime = SystemClock.uptimeMillis();
                    TrackerLogger2.info("splash", "splash_anim").message("onAnimationTimeoutCheck: startTime=" + mStartAnimationTime + " curTime=" + curTime).log();
                    // A start time of 0 means the check was stopped, so this run does nothing.
                    if (mStartAnimationTime > 0) {
                        long duration = curTime - mStartAnimationTime;
                        // Only an elapsed time strictly beyond the threshold counts as a timeout.
                        // Otherwise the check reposts for the remainder: with threshold 950, a run
                        // at 940 ms reposts after 10 ms, and a run at exactly 950 reposts with 0
                        // ms.
                        if (duration > timeoutThreshold) {
                            onAnimationTimeout();
                        } else {
                            long delayMillis = timeoutThreshold - duration;
                            postDelayed(mAnimationTimeoutChecker, delayMillis);
                            TrackerLogger2.info("splash", "splash_anim").message("onAnimationTimeoutCheck: startTime=" + mStartAnimationTime + " delayMillis=" + delayMillis).log();
                        }
                    }
                }
            };
            postDelayed(mAnimationTimeoutChecker, timeoutThreshold);
            TrackerLogger2.info("splash", "splash_anim").message("startAnimationTimeoutCheck: timeout=" + timeoutThreshold).log();
        }
    }

    private void stopAnimationTimeoutCheck() {
        // Zeroing the start time makes any run already dequeued a no-op.
        mStartAnimationTime = 0;
        if (mAnimationTimeoutChecker != null) {
            removeCallbacks(mAnimationTimeoutChecker);
            mAnimationTimeoutChecker = null;
        }
    }
}
