/*
 * Pull-to-refresh header for SmartRefreshLayout: a result text and a looping 16 dp Lottie loading
 * animation, both centered in one frame. onStateChanged shows the spinner and hides the text when
 * a pull starts, and onStartAnimator plays the animation. onFinish pauses and hides the spinner,
 * shows success, failure or no-more-data text, and asks for a 500 ms delay before the header
 * springs back. While the layout reports no more data, the spinner is not made visible or started
 * and the text stays shown. Three callbacks cast the refresh layout to SmartRefreshLayout, so the
 * header only works inside that class.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.ColorResources6;
import unnamed.RefreshSpinnerStyle;
import unnamed.ResourceUtils;
import unnamed.StringResourceIds8;

/**
 * description ：自定义列表刷新头部
 */
public class LandscapeSmartRefreshCustomHeader extends FrameLayout implements RefreshHeader {

    private static transient IpChange $ipChange;

    /**
     * Asset folder and file name that the Lottie view loads its images and animation from.
     */
    private static final String IMAGE_FOLDER = "images";
    private static final String DEFAULT_REFRESHING = "circle_loading_gray.json";

    private LottieAnimationView mLavLoading;
    private TextView mHeaderText;

    public LandscapeSmartRefreshCustomHeader(@NonNull Context context) {
        this(context, null);
    }

    public LandscapeSmartRefreshCustomHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandscapeSmartRefreshCustomHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderText = new TextView(context);
        mHeaderText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The size is applied in pixels, converted from 12 dp. It scales with screen density but
        // not with the user's font scale.
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.dpToPx(12));
        mHeaderText.setTextColor(ResourceUtils.getColor(ColorResources6.common_white_color));

        // add loading view
        mLavLoading = new ThemeLottieView(context);
        // A repeat count of -1 loops the animation until it is paused, and RESTART makes each loop
        // start from the first frame.
        mLavLoading.setRepeatCount(-1);
        mLavLoading.setRepeatMode(LottieDrawable.RESTART);
        mLavLoading.setImageAssetsFolder(IMAGE_FOLDER);
        mLavLoading.setAnimation(DEFAULT_REFRESHING);
        mLavLoading.setLayoutParams(new LayoutParams(
                ResourceUtils.dpToPxInt(16),
                ResourceUtils.dpToPxInt(16),
                Gravity.CENTER));

        // The text is added first, so the loader is drawn on top when both are visible in the
        // center.
        addView(mHeaderText);
        addView(mLavLoading);
    }

    @Override
    @NonNull
    public View getView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49706")) {
            return (View) change.ipc$dispatch("49706", new Object[]{this});
        }
        // The frame itself serves as the header view.
        return this;
    }

    @Override
    @NonNull
    public RefreshSpinnerStyle getSpinnerStyle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49705")) {
            return (RefreshSpinnerStyle) change.ipc$dispatch("49705", new Object[]{this});
        }
        return RefreshSpinnerStyle.DEFAULT;
    }

    @Override
    @SuppressWarnings("Not implement this method")
    public void setPrimaryColors(int... colors) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49720")) {
            change.ipc$dispatch("49720", new Object[]{this, colors});
        }
    }

    @Override
    @SuppressWarnings("Not implement this method")
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49713")) {
            change.ipc$dispatch("49713", new Object[]{this, kernel, height, maxDragHeight});
        }
    }

    @Override
    public void onMoving(boolean isDragging,
                         float percent,
                         int offset,
                         int height,
                         int maxDragHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49714")) {
            change.ipc$dispatch("49714", new Object[]{this, isDragging, percent, offset, height, maxDragHeight});
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49717")) {
            change.ipc$dispatch("49717", new Object[]{this, refreshLayout, height, maxDragHeight});
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49718")) {
            change.ipc$dispatch("49718", new Object[]{this, refreshLayout, height, maxDragHeight});
            return;
        }
        // The animation is not restarted while it is already running, and it stays still when the
        // layout has no more data.
        if (!mLavLoading.isAnimating() && !((SmartRefreshLayout) refreshLayout).isNoMoreData()) {
            mLavLoading.playAnimation();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49710")) {
            return (Integer) change.ipc$dispatch("49710", new Object[]{this, refreshLayout, success});
        }
        // 刷新结束后，是否要更新文本展示
        // 1. 请求成功，2.请求失败 ，3.没有更多的评论  3种情况 如果没有更多的评论 就覆盖1，2
        // 刷新结束后，暂停动画，隐藏加载动画 并且进行刷新成功或失败的文本展示
        if (success) {
            // The success or failure text is set first and then replaced when there is no more
            // data. For example, a successful refresh with no more data ends up showing the
            // no-more text.
            mHeaderText.setText(ResourceUtils.getString3(StringResourceIds8.live_list_refresh_success));
        } else {
            mHeaderText.setText(ResourceUtils.getString3(StringResourceIds8.live_list_refresh_failure));
        }
        if (((SmartRefreshLayout) refreshLayout).isNoMoreData()) {
            mHeaderText.setText(StringResourceIds8.live_list_refresh_no_more);
        }
        // 刷新成功 失败 无更多评论 按同样的规则进行重置
        if (mLavLoading.isAnimating()) {
            // The animation is paused rather than cancelled. INVISIBLE keeps the spinner's layout
            // space, so the text does not shift.
            mLavLoading.pauseAnimation();
        }
        if (mLavLoading.getVisibility() == View.VISIBLE) {
            mLavLoading.setVisibility(INVISIBLE);
        }
        if (mHeaderText.getVisibility() != View.VISIBLE) {
            mHeaderText.setVisibility(VISIBLE);
        }
        return 500;// 延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout,
                               @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49719")) {
            change.ipc$dispatch("49719", new Object[]{this, refreshLayout, oldState, newState});
            return;
        }
        // 刷新开始时，进行显示或者隐藏判断
        // 1. 刷新中 2. 上次刷新结果显示 3. 没有更多的评论 优先级 3 > 1 > 2
        switch (newState) {
            // 关闭/还原 或 下拉刷新
            case None:
            // None falls through to this case, so returning to idle resets the visibility the same
            // way as starting a pull.
            case PullDownToRefresh: {
                // The spinner is made visible only while more data can be loaded.
                if (mLavLoading.getVisibility() != View.VISIBLE && !((SmartRefreshLayout) refreshLayout).isNoMoreData()) {
                    mLavLoading.setVisibility(VISIBLE);
                }
                // 没有更多数据
                if (((SmartRefreshLayout) refreshLayout).isNoMoreData()) {
                    if (mHeaderText.getVisibility() != VISIBLE) {
                        mHeaderText.setVisibility(VISIBLE);
                    }
                } else {
                    // 刷新新评论时，隐藏文字提示
                    if (mHeaderText.getVisibility() == VISIBLE) {
                        mHeaderText.setVisibility(INVISIBLE);
                    }
                }
                break;
            }
            // Other states leave both views as they are, so the result text from onFinish stays
            // visible while the header springs back.
            default: {
                break;
            }
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49708")) {
            return (Boolean) change.ipc$dispatch("49708", new Object[]{this});
        }
        // Horizontal drag is not supported, which matches onHorizontalDrag doing nothing.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49712")) {
            change.ipc$dispatch("49712", new Object[]{this, percentX, offsetX, offsetMax});
        }
        // nothing to do
    }

}
