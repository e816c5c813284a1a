/*
 * Floats tinted heart images up from the bottom of a FrameLayout along random Bezier-style paths.
 * Each heart grows with an elastic scale, tilts toward a randomly signed angle, and shrinks and
 * fades once it rises past a height threshold. The constructor reads the styled attributes, and
 * onMeasure caches the size that gates every spawn. Callers set the colours and then call
 * addFavor; an optional loop posted on the view's handler keeps adding translucent default hearts,
 * reusing pooled views, and pauses for one curve duration after each user heart. Two inner
 * listeners move each heart along its path and remove it when its animation stops.
 */
package com.calteno.open.framework.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

import unnamed.BezierPointEvaluator;
import unnamed.DrawableRes2;
import unnamed.ElasticOutInterpolator;
import unnamed.LikeAnimationViewStyleable;
import unnamed.ResHelper;

public class LikeAnimationView extends FrameLayout {
    /**
     * Shared source for the colour index, the rotation sign and the end X; the control points use
     * Math.random instead.
     */
    private Random mRandom = new Random();
    /**
     * 点赞缺省图
     */
    @DrawableRes
    private int mFavorDrawableResIds;
    /**
     * 点赞图的宽度
     */
    private int mFavorViewWidth;
    /**
     * 点赞图的高度
     */
    private int mFavorViewHeight;
    /**
     * 曲线移动的时间
     */
    private int mFavorCurveDuration;
    /**
     * 飘心的旋转角度
     */
    private float mFavorViewRotationAngle;
    /**
     * 该视图的宽度
     */
    private int mWidth;
    /**
     * 该视图的高度
     */
    private int mHeight;
    /**
     * 点赞图的着色颜色
     */
    @ColorRes
    @Nullable
    private int[] mFavorColorResIds;
    /**
     * 是否需要启动一个默认形式的赞
     */
    private boolean mHasFavorDefaultView;
    /**
     * 默认心形的初始透明度
     */
    private float mFavorDefaultViewAlpha;
    /**
     * 默认心形飘动的速度
     */
    private int mFavorDefaultViewAddSpeed;
    /**
     * Default hearts go back here after their animation, and addDefaultFavor polls from it before
     * creating a view. User hearts are never pooled. A pooled view keeps the tint it got when it
     * was first created.
     */
    private Queue<View> mFavorDefaultViewPool = new LinkedList<>();
    /**
     * One instance is kept so removeCallbacks can drop a pending post before
     * postAddDefaultFavorRunnable queues the next one, which leaves at most one pending through
     * that method.
     */
    private Runnable mFavorDefaultAddRunnable;
    /**
     * 高度所占视图的百分比，飘心移动到该位置以上时开始缩小并淡出
     */
    private float mScaleAnimationHeightAspect;
    /**
     * 飘心的起始坐标，小于0时使用默认位置
     */
    private int mFavorStartPointX;
    private int mFavorStartPointY;

    public LikeAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public LikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFavorDefaultAddRunnable = () -> addDefaultFavor();

        // Defaults when an attribute is absent: 24dp square heart, 3000 ms curve, 15 degree tilt,
        // idle hearts off, alpha 0.3, 800 ms between idle hearts, fade line at 25% of height, and
        // start coordinates of -1, which select bottom centre.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, LikeAnimationViewStyleable.LikeAnimationView);
        mFavorDrawableResIds = typedArray.getResourceId(
                LikeAnimationViewStyleable.LikeAnimationView_favorImageResource, DrawableRes2.icon_c_like_fill);
        mFavorViewWidth = typedArray.getDimensionPixelSize(LikeAnimationViewStyleable.LikeAnimationView_favorViewWidth,
                dpToPx(24));
        mFavorViewHeight = typedArray.getDimensionPixelSize(LikeAnimationViewStyleable.LikeAnimationView_favorViewHeight,
                dpToPx(24));
        mFavorCurveDuration = typedArray.getInt(LikeAnimationViewStyleable.LikeAnimationView_favorCurveDuration, 3000);
        mFavorViewRotationAngle = typedArray.getFloat(LikeAnimationViewStyleable.LikeAnimationView_favorViewRotationAngle,
                15);
        mHasFavorDefaultView = typedArray.getBoolean(LikeAnimationViewStyleable.LikeAnimationView_hasFavorDefaultView,
                false);
        mFavorDefaultViewAlpha = typedArray.getFloat(LikeAnimationViewStyleable.LikeAnimationView_favorDefaultViewAlpha,
                0.3f);
        mFavorDefaultViewAddSpeed = typedArray.getInt(LikeAnimationViewStyleable.LikeAnimationView_favorDefaultViewAddSpeed, 800);
        mScaleAnimationHeightAspect = typedArray.getFloat(LikeAnimationViewStyleable.LikeAnimationView_scaleAnimationHeightAspect, 0.25f);
        mFavorStartPointX = typedArray.getDimensionPixelSize(LikeAnimationViewStyleable.LikeAnimationView_favorStartPointX
                , -1);
        mFavorStartPointY = typedArray.getDimensionPixelSize(LikeAnimationViewStyleable.LikeAnimationView_favorStartPointY
                , -1);
        // Every value has been copied into fields, so the TypedArray is no longer needed after
        // this.
        typedArray.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the idle loop at once; it does nothing unless mHasFavorDefaultView is set.
        postAddDefaultFavorRunnable(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops only the idle loop; hearts already in flight keep animating.
        removeCallbacks(mFavorDefaultAddRunnable);
    }

    private int dpToPx(int dp) {
        // Rounds dp times density, e.g. 24dp at density 2.75 gives 66 px.
        return (int) Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Spawns one idle heart only once the view is larger than a heart, then always reschedules
     * itself, so the loop keeps polling while the view is still unmeasured.
     */
    private void addDefaultFavor() {
        if (mWidth > mFavorViewWidth && mHeight > mFavorViewHeight) {
            AppCompatImageView favorView = (AppCompatImageView) mFavorDefaultViewPool.poll();
            if (favorView == null) {
                favorView = new AppCompatImageView(getContext());
                // Bottom-centre gravity only places the view until the first path update moves it
                // with setX/setY.
                favorView.setLayoutParams(new FrameLayout.LayoutParams(mFavorViewWidth, mFavorViewHeight, Gravity.BOTTOM | Gravity.CENTER));
                favorView.setImageResource(mFavorDrawableResIds);
                if (mFavorColorResIds != null && mFavorColorResIds.length > 0) {
                    // Idle hearts only ever use the first colour.
                    ImageViewCompat.setImageTintList(favorView, ResHelper.getColorStateList(mFavorColorResIds[0]));
                }
            }
            // A recycled view still has the faded, shrunk values from its last flight, so alpha
            // and scale are reset here.
            favorView.setAlpha(mFavorDefaultViewAlpha);
            favorView.setScaleX(1f);
            favorView.setScaleY(1f);
            addView(favorView);
            Animator animator = getAnimator(favorView);
            // The true flag sends this view back to the pool when its animation stops.
            animator.addListener(new FavorRemoveListener(favorView, true));
            animator.start();
        }
        postAddDefaultFavorRunnable(mFavorDefaultViewAddSpeed);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both fields stay 0 until the first measure, which blocks every spawn until then.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    /**
     * Does nothing when no colours are set. Otherwise it picks one colour, choosing at random when
     * there are several, e.g. three colours gives an index from 0 to 2.
     */
    public void addFavor() {
        if (mFavorColorResIds != null && mFavorColorResIds.length > 0) {
            if (mFavorColorResIds.length == 1) {
                addFavor(mFavorColorResIds[0]);
            } else {
                addFavor(mFavorColorResIds[mRandom.nextInt(mFavorColorResIds.length)]);
            }
        }
    }

    public void addFavor(@ColorRes int favorColorId) {
        // User hearts are created fresh every time and are never pooled.
        if (mWidth > mFavorViewWidth && mHeight > mFavorViewHeight) {
            AppCompatImageView favorView = new AppCompatImageView(getContext());
            favorView.setLayoutParams(new FrameLayout.LayoutParams(mFavorViewWidth, mFavorViewHeight, Gravity.BOTTOM | Gravity.CENTER));
            favorView.setImageResource(mFavorDrawableResIds);
            ImageViewCompat.setImageTintList(favorView, ResHelper.getColorStateList(favorColorId));
            addView(favorView);

            Animator animator = getAnimator(favorView);
            animator.addListener(new FavorRemoveListener(favorView));
            animator.start();
        }
        // Pushes the next idle heart back by the curve duration (3000 ms by default), so rapid
        // taps keep the idle loop quiet.
        postAddDefaultFavorRunnable(mFavorCurveDuration);
    }

    /**
     * Plays three animations together: scale from 0.5 to 1 over 1000 ms with an elastic curve, a
     * linear tilt over the curve duration, and the path motion over the curve duration. With the
     * defaults, the set ends, and the remove listener fires, after 3000 ms.
     */
    private Animator getAnimator(View favorView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(favorView, "scaleX", 0.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(favorView, "scaleY", 0.5f, 1.0f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.setDuration(1000);
        scaleSet.setInterpolator(new ElasticOutInterpolator(0.4f));
        scaleSet.playTogether(scaleX, scaleY);

        float[] ratates = new float[]{-mFavorViewRotationAngle, mFavorViewRotationAngle};
        // Picks the sign of the tilt at random, so a heart leans either left or right.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(favorView, "rotation", 0f, ratates[mRandom.nextInt(2)]);
        rotate.setDuration(mFavorCurveDuration);
        rotate.setInterpolator(new LinearInterpolator());

        ValueAnimator bezierValueAnimator = getBezierMovingValueAnimator(favorView);
        bezierValueAnimator.setDuration(mFavorCurveDuration);
        bezierValueAnimator.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleSet, rotate, bezierValueAnimator);
        return animatorSet;
    }

    /**
     * Builds the path for one heart. The start is either the configured point or bottom centre;
     * with mWidth 1080 and a 66 px heart, start x is (1080 - 66) / 2 = 507 and start y is mHeight
     * - 66. The end is a random x on the top edge (y 0).
     */
    private ValueAnimator getBezierMovingValueAnimator(View favorView) {
        PointF startPoint = new PointF();
        if (mFavorStartPointX >= 0) {
            startPoint.x = mFavorStartPointX;
        } else {
            startPoint.x = (float) (mWidth - mFavorViewWidth) / 2;
        }
        if (mFavorStartPointY >= 0) {
            startPoint.y = mFavorStartPointY;
        } else {
            startPoint.y = mHeight - mFavorViewHeight;
        }

        // nextInt needs a positive bound; both callers check mWidth > mFavorViewWidth first, so
        // the bound is at least 1.
        float randomX = mRandom.nextInt(mWidth - mFavorViewWidth);
        PointF endPoint = new PointF(randomX, 0);

        // With mWidth 1000 and mHeight 1600, the first control point has x between 100 and 900 and
        // y at 800, half the height.
        PointF controlPointF1 = new PointF((float) (mWidth * 0.1f + Math.random() * mWidth * 0.8f), mHeight - mHeight * 0.5f);
        // The y of the second control point lies in [0, 800) for that example, so it always sits
        // in the upper half.
        PointF controlPointF2 = new PointF((float) (Math.random() * mWidth), (float) (Math.random() * (mHeight - controlPointF1.y)));
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierPointEvaluator(controlPointF1, controlPointF2), startPoint, endPoint);
        valueAnimator.setTarget(favorView);
        valueAnimator.addUpdateListener(new BezierUpdateListener(favorView));
        return valueAnimator;
    }

    /**
     * The argument is a delay in milliseconds; clearing first means repeated calls move the single
     * pending spawn instead of stacking spawns.
     */
    private void postAddDefaultFavorRunnable(long speed) {
        if (mHasFavorDefaultView) {
            removeCallbacks(mFavorDefaultAddRunnable);
            postDelayed(mFavorDefaultAddRunnable, speed);
        }
    }

    /**
     * Only affects hearts created after the call; pooled idle hearts keep their earlier tint.
     */
    public void setFavorColorResIds(@NonNull int[] favorColorResIds) {
        mFavorColorResIds = favorColorResIds;
    }

    /**
     * Only checked when posting. Turning it off lets an already posted spawn run once more, and
     * turning it on starts the loop at the next addFavor call or attach.
     */
    public void setHasFavorDefaultView(boolean hasFavorDefaultView) {
        mHasFavorDefaultView = hasFavorDefaultView;
    }

    /**
     * 贝塞尔曲线动画更新监听器
     */
    public class BezierUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Recorded the first time the heart crosses the fade line, so fading starts from its
         * current alpha: 0.3 for idle hearts with the default attributes.
         */
        public float startAlpha;
        public boolean alphaInitialized = false;
        public View favorView;

        public BezierUpdateListener(View favorView) {
            this.favorView = favorView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            favorView.setX(pointF.x);
            favorView.setY(pointF.y);
            // With mHeight 1600 and aspect 0.25 the line is at y 400. At y 200 alpha becomes 200 /
            // 400 × startAlpha, half of it, and scale becomes 0.5; both reach 0 at the top. Above
            // the line this overrides the scale animation.
            float limitY = mHeight * mScaleAnimationHeightAspect;
            if (pointF.y <= limitY) {
                if (!alphaInitialized) {
                    startAlpha = favorView.getAlpha();
                    alphaInitialized = true;
                }
                float alpha = pointF.y / limitY * startAlpha;
                favorView.setAlpha(alpha);
                float scale = pointF.y / limitY * 1.0f;
                favorView.setScaleX(scale);
                favorView.setScaleY(scale);
            }
        }
    }

    /**
     * Removes the heart from this view when its animation stops. AnimatorSet reports end after
     * cancel as well, so favorView is nulled to keep the view from being removed or pooled twice.
     */
    public class FavorRemoveListener extends AnimatorListenerAdapter {
        public boolean recycleToPool = false;
        public View favorView;

        public FavorRemoveListener(View favorView) {
            this.favorView = favorView;
        }

        public FavorRemoveListener(View favorView, boolean recycleToPool) {
            this.favorView = favorView;
            this.recycleToPool = recycleToPool;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            removeFavorView();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeFavorView();
        }

        public final void removeFavorView() {
            if (favorView != null) {
                removeView(favorView);
                if (recycleToPool) {
                    mFavorDefaultViewPool.offer(favorView);
                }
                favorView = null;
            }
        }
    }
}
