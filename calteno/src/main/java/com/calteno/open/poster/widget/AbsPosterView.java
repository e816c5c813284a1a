/*
 * Provides a base scrolling poster view: subclasses build their layout in initView and supply the
 * capture, root, bottom and middle views, and show() reveals the poster with a fade-and-slide
 * animation. When the height-check configuration read in the constructor enables it, show() also
 * registers a pre-draw check. That check measures the gap between the middle content and the
 * bottom view against an expected height, logs and reports any mismatch, and may close the poster
 * dialog and show a toast. Touch dispatch tracks whether a drag passed over the capture view, so a
 * tap callback can be told whether the release landed inside it. A static counter shared by all
 * instances limits how many mismatches lead to closing.
 */
package com.calteno.open.poster.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;

import unnamed.AguaManagerImpl;
import unnamed.AnimatorFactory;
import unnamed.DimenUtils;
import unnamed.DisplayUtils3;
import unnamed.DrawableResources2;
import unnamed.IllegalHeightReporter;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.PosterHeightConfig;
import unnamed.PosterHelper;
import unnamed.PosterShareInfo;
import unnamed.PosterViewState;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;

/**
 * 海报View基类
 */

public abstract class AbsPosterView extends ScrollView {
    /**
     * Each concrete method of this class first asks the runtime whether a replacement is
     * registered under its key. If one is, it forwards the call with its arguments and skips its
     * own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Set once an ACTION_MOVE lands inside the capture view and cleared on ACTION_UP; while it is
     * set, the release is not reported to the touch callback.
     */
    private boolean mStartMovingFlag = false;

    public static final String TAG = "AbsPosterView";
    public PosterViewState mPosterShareParams;
    public PosterShareInfo mPosterShareInfo;
    public ViewGroup mRootView;

    /**
     * Shared by all instances, with -1 meaning not yet loaded. The first constructor copies the
     * configured count, and each handled height mismatch decrements it. With a count of 2, only
     * the first two handled mismatches in the process close a poster.
     */
    private static int sHandleTimes = -1;

    /**
     * 获取child的底部位置（相对父View顶端）
     */
    private static int getViewBottom(@Nullable View child) {
        if (AndroidInstantRuntime.support($ipChange, "14156")) {
            return (Integer) $ipChange.ipc$dispatch("14156", new Object[]{child});
        }
        // Top plus height gives the bottom edge in the parent's coordinates; a null view counts as
        // 0.
        if (child != null) {
            return child.getTop() + child.getHeight();
        }
        return 0;
    }

    /**
     * 海报尺寸检查相关配置
     */
    @NonNull
    private PosterHeightConfig mPosterHeightCheckConfig;

    public AbsPosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);

        // initView runs before the height config is assigned, so subclass setup there cannot rely
        // on enableCheckPosterHeight.
        initView();

        String illegalHeightConfig =
            AguaManagerImpl.getInstance().getDictValue(
                "poster_config",
                PosterHeightConfig.configKey,
                ""
            );
        // An empty dictionary value falls back to a default-constructed config.
        if (!StringUtils5.isEmpty(illegalHeightConfig)) {
            mPosterHeightCheckConfig = JsonUtils.parse(illegalHeightConfig, PosterHeightConfig.class);
        } else {
            mPosterHeightCheckConfig = new PosterHeightConfig();
        }

        if (sHandleTimes == -1) {
            // 处理次数只在首次创建时从配置读取，之后不再修改
            sHandleTimes = mPosterHeightCheckConfig.getIllegalHeightHandleTimes();
        }

        Logger4.info(TAG, "PosterView:" + this.getClass().getSimpleName());
    }

    public AbsPosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPosterView(Context context) {
        this(context, null);
    }

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 加载数据，设置到View上
     */
    public abstract void loadViewData();

    /**
     * 截屏的对象
     */
    public abstract View getCaptureView();

    /**
     * Subclasses can override this to return false, so that show() leaves the capture view's
     * background unchanged.
     */
    public boolean enableCaptureViewBackground() {
        if (AndroidInstantRuntime.support($ipChange, "14053")) {
            return (Boolean) $ipChange.ipc$dispatch("14053", new Object[]{this});
        }
        return true;
    }

    /**
     * 当前的根View,用来做动画
     */
    public abstract ViewGroup getCurRootView();

    /**
     * 海报尺寸校验时使用的底部View
     *
     * @return 返回底部view
     */
    @Deprecated
    public abstract ViewGroup getBottomView();

    @Deprecated
    public abstract View getToBgView();

    /**
     * 海报尺寸校验时使用的中部内容区域View
     *
     * @return 海报内容中部区域的 View
     */
    @Deprecated
    public abstract LinearLayout getMiddleContentView();

    /**
     * 海报尺寸校验时计入期望高度的底部View上边距偏移量
     */
    @Deprecated
    public abstract int getBottomViewMarginTopOffset();

    public void setCaptureViewTouchCallback(CaptureViewTouchCallback captureViewTouchCallback) {
        if (AndroidInstantRuntime.support(
                $ipChange,
                "14216")) {
            $ipChange.ipc$dispatch(
                    "14216",
                    new Object[]{
                            this,
                            captureViewTouchCallback});
            return;
        }
        mCaptureViewTouchCallback = captureViewTouchCallback;
    }

    public CaptureViewTouchCallback mCaptureViewTouchCallback;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (AndroidInstantRuntime.support(
                $ipChange,
                "13997")) {
            return (Boolean) $ipChange.ipc$dispatch(
                    "13997",
                    new Object[]{this, event});
        }
        // On release, the callback learns whether the finger lifted inside the capture view, but
        // only when no earlier move in this gesture was inside it. The flag is then reset for the
        // next gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mCaptureViewTouchCallback != null) {
                if (!mStartMovingFlag) {
                    mCaptureViewTouchCallback.onTouchInCaptureView(
                            PosterHelper.isPointInView(
                                    getCaptureView(), event.getRawX(), event.getRawY()));
                }
            }
            mStartMovingFlag = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once set, the flag stays true for the rest of the gesture, so later moves outside
            // the capture view do not clear it.
            if (mStartMovingFlag) {
                return super.dispatchTouchEvent(event);
            }
            mStartMovingFlag = PosterHelper.isPointInView(
                    getCaptureView(), event.getRawX(), event.getRawY());
        }
        // Every event still reaches ScrollView, so scrolling works the same whether or not the
        // callback was notified.
        return super.dispatchTouchEvent(event);
    }

    public void setPosterShareParams(@NonNull PosterViewState posterShareParams) {
        if (AndroidInstantRuntime.support($ipChange, "14228")) {
            $ipChange.ipc$dispatch("14228", new Object[]{this, posterShareParams});
            return;
        }
        // Must be called before the pre-draw height check runs; while this is null the listener
        // asserts and skips the check.
        this.mPosterShareParams = posterShareParams;
        // Keeps the helper directly reachable as mPosterShareInfo.
        this.mPosterShareInfo = posterShareParams.helper;
    }

    public boolean enableCheckPosterHeight() {
        if (AndroidInstantRuntime.support($ipChange, "14118")) {
            return (Boolean) $ipChange.ipc$dispatch("14118", new Object[]{this});
        }
        return mPosterHeightCheckConfig.isEnable();
    }

    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "14278")) {
            $ipChange.ipc$dispatch("14278", new Object[]{this});
            return;
        }
        // getCaptureView must already return the view built by initView; otherwise an assertion
        // fires and nothing is styled or animated.
        if (getCaptureView() == null) {
            AssertUtil.failWith("mCaptureView没有执行过初始化");
            return;
        }
        if (enableCaptureViewBackground()) {
            getCaptureView().setBackground(
                    ResHelper.getDrawable(DrawableResources2.poster_whole_bg));
        }
        // The animation starts before the height-check listener is registered, and its own start
        // is delayed by 200 ms.
        startShowAnimation();
        // The listener is attached to the root view's observer only if the check is enabled and
        // the observer is still alive, because adding a listener to a dead observer throws.
        if (enableCheckPosterHeight() && getRootView() != null && getRootView().getViewTreeObserver() != null
            && getRootView().getViewTreeObserver().isAlive()) {
            getRootView().getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public boolean onPreDraw() {
                        if (AndroidInstantRuntime.support(
                                $ipChange,
                                "13880")) {
                            return (Boolean) $ipChange.ipc$dispatch(
                                    "13880",
                                    new Object[]{this});
                        }
                        // These three values are required. If any is null, the listener asserts
                        // and returns true without removing itself, so the check runs again on the
                        // next pre-draw pass.
                        ViewGroup bottomView = getBottomView();
                        LinearLayout middleContentView = getMiddleContentView();
                        if (bottomView == null ||
                                middleContentView == null ||
                                mPosterShareParams == null) {
                            AssertUtil.failWith("view为空，分享参数为空");
                            return true;
                        }
                        PosterShareInfo helper = mPosterShareParams.helper;
                        String shareType;
                        // The share flag becomes the shareType string used in the logs and in the
                        // handle-type match; without a helper it becomes "0".
                        if (helper != null) {
                            shareType = String.valueOf(helper.posterShareFlag);
                        } else {
                            shareType = "";
                        }

                        if (StringUtils5.isEmpty(shareType)) {
                            shareType = String.valueOf(0);
                        }

                        // 底部View的bottom
                        int bottomViewBottom = getViewBottom(bottomView);
                        // 中部内容区域的bottom
                        int middleContentBottom = getViewBottom(middleContentView);
                        // 两者之间的实际高度
                        final int minHeightBetweenButtonAndContent = bottomViewBottom - middleContentBottom;
                        // Expected gap in pixels. For example, 40 dp at density 3 is 120 px; times
                        // a scale ratio of 1.0 plus a 12 px offset gives 132, which is then
                        // truncated to int.
                        int expectHeight =
                                (int) (DisplayUtils3.dpToPx(
                                        mPosterHeightCheckConfig.getExpectHeight()) *
                                        DimenUtils.getScaleRatio() + getBottomViewMarginTopOffset());

                        // 超出误差范围则认为异常
                        if (minHeightBetweenButtonAndContent > expectHeight +
                                mPosterHeightCheckConfig.getHeightCheckErrorRatio() ||
                                minHeightBetweenButtonAndContent <
                                        expectHeight -
                                                mPosterHeightCheckConfig.getHeightCheckErrorRatio()) {
                            // The error ratio is added and subtracted as a pixel tolerance. With
                            // 132 expected and 10 tolerance, gaps from 122 to 142 pass, while a
                            // gap of 121 or 143 is logged and reported as a mismatch.
                            TrackerLogger2.error("poster", "poster")
                                    .withMessage("海报尺寸异常" +
                                            " bottomViewBottom = " +
                                            bottomViewBottom +
                                            " middleContentBottom =  " +
                                            middleContentBottom + " shareType " + shareType)
                                    .send();

                            // 上报海报尺寸异常
                            IllegalHeightReporter.reportIllegalHeightAppear(
                                    minHeightBetweenButtonAndContent,
                                    expectHeight,
                                    AbsPosterView.this, mPosterShareParams);

                            // 尺寸异常问题处理
                            if (sHandleTimes > 0 &&
                                    mPosterHeightCheckConfig.getIllegalHeightHandleType()
                                            .contains(shareType)) {
                                // Closing happens only while the shared counter is positive and
                                // the configured handle types contain shareType; other mismatches
                                // are only logged and reported.
                                TrackerLogger2.error("poster", "poster")
                                        .withMessage("处理海报尺寸异常" +
                                                " sHandleTimes = " +
                                                sHandleTimes +
                                                " shareType =  " +
                                                shareType)
                                        .send();
                                // Decremented before the poster is closed, so each handled
                                // mismatch uses up one of the process-wide allowances.
                                sHandleTimes--;

                                // 上报海报尺寸异常处理
                                IllegalHeightReporter.reportIllegalHeightHandle(
                                        minHeightBetweenButtonAndContent,
                                        expectHeight, AbsPosterView.this,
                                        mPosterShareParams);

                                // 关闭海报弹窗
                                PosterHelper.closePosterView(
                                        mPosterShareParams,
                                        () -> dismissDialog());

                                // 显示toast
                                ToastManager.getInstance().showText(
                                        mPosterHeightCheckConfig.getIllegalHeightErrorText(), 0);
                            }
                        } else {
                            TrackerLogger2.info("poster", "poster")
                                    .withMessage("海报内容长度正常" +
                                            " shareType = " +
                                            shareType +
                                            " bottomViewBottom = " +
                                            bottomViewBottom +
                                            " middleContentBottom =  " +
                                            middleContentBottom)
                                    .send();
                        }

                        // After a completed check the listener removes itself, so the measurement
                        // is made once per registration; the alive test avoids touching an
                        // observer that is no longer valid.
                        if (getRootView() != null && getRootView().getViewTreeObserver() != null
                            && getRootView().getViewTreeObserver().isAlive()) {
                            // 不再需要再进行更多的OnPreDrawListener回调
                            getRootView().getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                        // Returning true lets the current frame draw as usual.
                        return true;
                    }

                    private void dismissDialog() {
                        if (AndroidInstantRuntime.support(
                                $ipChange,
                                "13870")) {
                            $ipChange.ipc$dispatch(
                                    "13870",
                                    new Object[]{this});
                            return;
                        }
                        // The dialog is dismissed with the state-loss-tolerant call, so it can run
                        // after the host state has been saved; without a dialog nothing happens.
                        if (mPosterShareParams.dialog != null) {
                            mPosterShareParams.dialog.dismissAllowingStateLoss();
                        }
                    }

                }
            );
        }
    }

    /**
     * 开始显示动画
     */
    public void startShowAnimation() {
        if (AndroidInstantRuntime.support($ipChange, "14330")) {
            $ipChange.ipc$dispatch("14330", new Object[]{this});
            return;
        }
        if (getCurRootView() == null) {
            AssertUtil.failWith("rootView is null");
            return;
        }
        // 渐显与上移80dp两个动画同时执行
        ObjectAnimator fadeAnimator = AnimatorFactory.fadeAnimator(getCurRootView(), 0f, 1f);

        // Slides from 80 dp below the current translationY back to it. Reading translationY for
        // both ends keeps any existing offset as the resting position.
        ObjectAnimator translationAnimator =
                AnimatorFactory.translationYAnimator(
                        getCurRootView(), getCurRootView().getTranslationY() +
                                ResHelper.dpToPxInt(80f), getCurRootView().getTranslationY());

        // Both animators share the 200 ms duration and start together after a 200 ms delay.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(fadeAnimator, translationAnimator);
        animatorSet.setStartDelay(200);
        animatorSet.start();
    }

    /**
     * Receives true when a tap is released inside the capture view and false when it is released
     * outside, as decided in dispatchTouchEvent.
     */
    public interface CaptureViewTouchCallback {
        void onTouchInCaptureView(boolean inCapture);
    }

    public interface ClosePosterViewCallBack {
        void onCloseCallback();
    }

    /**
     * Base for share callbacks: holds an integer status written through setStatus and declares
     * start, release, event-logging and share-parameter hooks for subclasses.
     */
    public abstract static class PosterShareCallback {
        private static transient /* synthetic */ IpChange $ipChange;

        public void setStatus(int status) {
            if (AndroidInstantRuntime.support(
                    $ipChange,
                    "13914")) {
                $ipChange.ipc$dispatch(
                        "13914",
                        new Object[]{
                                this,
                                status});
                return;
            }
            this.status = status;
        }

        // 分享状态
        public int status;

        public abstract void onStart();
        public abstract void onRelease();
        public abstract void logEvent(String name, String value);
        public abstract PosterViewState getShareParams();
    }
}
