/*
 * Inflates a progress ring and a circular image into this RelativeLayout and can rotate the image
 * with an endlessly repeating animation. init reads the same styled attribute set as
 * CircleProgressBar plus the image size. It pushes the ring settings through the progress bar's
 * setters, sizes the image through its layout params, and then builds the animator, which needs
 * the image view to already exist. Callers set the image and the progress through this class. The
 * animation starts only on request and is ended when the view is detached.
 */
package com.calteno.open.framework.ui.widget.imageview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.CircleViewIds;
import unnamed.LayoutIds3;
import unnamed.LikeAnimationViewStyleable;
import unnamed.ResHelper;

/**
 * 带有进度条的圆形图片
 */
public class CircleProgressBarAndImageView extends RelativeLayout {

    /**
     * Each method checks this hook first. When a replacement exists for the method's id, the call
     * is dispatched there and the body is skipped.
     */
    private static transient IpChange $ipChange;
    private CircleImageView mCircleImageView;
    private CircleProgressBar mCircleProgressBar;
    /**
     * Rotation animator for the image, built once in initAnim and shared by the start and stop
     * methods.
     */
    private ObjectAnimator mAnim;

    /**
     * 构造方法
     */
    public CircleProgressBarAndImageView(final Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     */
    public CircleProgressBarAndImageView(final Context context,
                                         final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     */
    public CircleProgressBarAndImageView(final Context context,
                                         final AttributeSet attrs,
                                         final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All children and the animator are created here, so every public method relies on the
        // constructor having completed.
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42078")) {
            change.ipc$dispatch("42078", new Object[]{this, context, attrs});
            return;
        }

        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                LikeAnimationViewStyleable.CircleProgressbar, 0, 0);
        /*
         * 先解析自定义属性， 将获取的属性传给子view
         */
        float imageWithd = ta.getDimension(LikeAnimationViewStyleable.CircleProgressbar_imageWidth, ResHelper.dpToPxInt(40.0F));
        float imageHeight = ta.getDimension(LikeAnimationViewStyleable.CircleProgressbar_imageHeight, ResHelper.dpToPxInt(40.0F));
        float radiuse = ta.getDimension(LikeAnimationViewStyleable.CircleProgressbar_radius, ResHelper.dpToPxInt(20.0F));
        float strokeWidth = ta.getDimension(LikeAnimationViewStyleable.CircleProgressbar_strokeWidth, ResHelper.dpToPxInt(4.0F));
        int ringColor = ta.getColor(LikeAnimationViewStyleable.CircleProgressbar_ringColor, Color.WHITE);
        // The background colour defaults to gray here, while CircleProgressBar's own default is
        // red. This value always goes through setStrokeBgColor, so gray applies to this compound
        // view.
        int strokeBgColor = ta.getColor(LikeAnimationViewStyleable.CircleProgressbar_strokeBgColor, Color.GRAY);
        ta.recycle();

        // With attachToRoot set to true, the layout's views become children of this layout and the
        // call returns this layout, so findViewById searches those children.
        final View rootView = LayoutInflater.from(context).inflate(LayoutIds3.circle_progress_image, this, true);
        mCircleProgressBar = rootView.findViewById(CircleViewIds.circle_progressBar);
        // The progress bar was already built from the layout with its own attributes; these
        // setters override its radius, stroke width and both colours with the values read above.
        mCircleProgressBar.setRadius(radiuse);
        mCircleProgressBar.setStrokeWidth(strokeWidth);
        mCircleProgressBar.setRingColor(ringColor);
        mCircleProgressBar.setStrokeBgColor(strokeBgColor);

        mCircleImageView = rootView.findViewById(CircleViewIds.circle_image);
        final ViewGroup.LayoutParams layoutParams = mCircleImageView.getLayoutParams();
        // The cast drops the fractional part, so sizes are whole pixels; the params are changed in
        // place before the first layout pass.
        layoutParams.width = (int) imageWithd;
        layoutParams.height = (int) imageHeight;
        // Must follow the lookup of mCircleImageView, because the animator targets that view.
        initAnim();
    }

    /*
     * 初始化objectAnim
     */
    private void initAnim() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42081")) {
            change.ipc$dispatch("42081", new Object[]{this});
            return;
        }

        // 设置旋转角度是 360度
        mAnim = ObjectAnimator.ofFloat(mCircleImageView, "rotation", 0f, 360f);
        if (mAnim != null) {
            mAnim.setInterpolator(new LinearInterpolator());
            // A linear interpolator over 10000 ms gives a steady 36 degrees per second. Each
            // repeat restarts at 0 degrees, which looks the same as 360, so there is no visible
            // jump.
            mAnim.setDuration(10000);
            // 无限循环
            mAnim.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    /**
     * 获取圆形图片
     */
    public CircleImageView getCircleImageView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42074")) {
            return (CircleImageView) change.ipc$dispatch("42074", new Object[]{this});
        }

        return mCircleImageView;
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42086")) {
            change.ipc$dispatch("42086", new Object[]{this});
            return;
        }

        super.onDetachedFromWindow();
        // Ends the infinite rotation when the view leaves the window, so it stops updating a view
        // that is no longer shown.
        stopImageAnimation();
    }

    /**
     * 设置图片资源
     */
    public void setDrawable(Drawable drawable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42089")) {
            change.ipc$dispatch("42089", new Object[]{this, drawable});
            return;
        }
        // The image view draws a circle only for a BitmapDrawable; any other drawable is drawn as
        // a plain image.
        mCircleImageView.setImageDrawable(drawable);
    }

    /**
     * 更改ImageView头像进度条当前进度
     */
    public void setProgress(final int progress) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42091")) {
            change.ipc$dispatch("42091", new Object[]{this, progress});
            return;
        }

        // The progress bar requests its own redraw, so nothing more is needed here.
        mCircleProgressBar.setProgress(progress);
    }

    /**
     * 开始图片旋转动画
     */
    public void startImageAnimation() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42094")) {
            change.ipc$dispatch("42094", new Object[]{this});
            return;
        }

        // The isStarted check makes repeated calls do nothing; after a stop, the next call starts
        // again from 0 degrees.
        if (mAnim != null && !mAnim.isStarted()) {
            mAnim.start();
        }
    }

    /**
     * 停止动画
     */
    public void stopImageAnimation() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42096")) {
            change.ipc$dispatch("42096", new Object[]{this});
            return;
        }

        if (mAnim != null && mAnim.isStarted()) {
            // end() jumps the rotation to its final 360 degrees, which looks the same as the
            // starting position.
            mAnim.end();
        }
    }

}
