/*
 * Pull-down refresh header for a SmartRefreshLayout: a centered, looping Lottie spinner above a
 * tips line that slides down and fades in as the user drags. The layout drives it through
 * callbacks. onStateChanged resets it for each new pull, and onMoving positions it from the drag
 * offset. onFinish replaces the spinner with a result message, then the header slides back up.
 * mState and mFinished carry state between these callbacks, and custom result tips must be set
 * before onFinish runs.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.BaseListTipsGenerator;
import unnamed.LayoutRes3;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.ResHelper;
import unnamed.StringResources2;
import unnamed.ViewIds;
import unnamed.ColorResources24;
import unnamed.DimenResIds5;

public class MaterialHeader extends SimpleComponent implements RefreshHeader {
    public static final int MINIMUM_HEIGHT = 100;
    private static final String DEFAULT_LOADING = "circle_loading_gray.json";
    private static final String IMAGE_FOLDER = "images";

    public View mRefreshView;
    private final TextView mTextTips;
    private final ThemeLottieView mProgressBar;
    public int mHeadHeight;
    /**
     * Last state received in onStateChanged; onMoving reads it so the header stays where it is
     * while Refreshing.
     */
    public RefreshState mState;
    /**
     * Set by onFinish and cleared at the next PullDownToRefresh; while it is set, a non-drag move
     * makes onMoving animate the header away instead of following the offset.
     */
    public boolean mFinished;
    /**
     * Base drop distance in pixels; onMoving uses it both as the starting translation and as the
     * scale of the fade-in.
     */
    private final int mVerticalOffset;

    /**
     * One-shot override for the failure text; the next failed onFinish uses it and then sets it to
     * null.
     */
    @Nullable
    private String mRefreshFailedTips;
    @Nullable
    private String mRefreshSuccTips;
    /**
     * Default generator: the loading and success strings come from local resources, while the
     * failure text is whatever the base class provides.
     */
    private IPullToRefreshTipsGenerator mTipsGenerator = new BaseListTipsGenerator() {
        @NonNull
        @Override
        public String getLocalLoading() {
            return ResHelper.getString(StringResources2.pull_to_refresh);
        }

        @NonNull
        @Override
        public String getLocalRefreshSuccess() {
            return ResHelper.getString(StringResources2.refresh_success);
        }
    };

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.MatchLayout;
        // 修改默认的空间高度
        setMinimumHeight(ResHelper.dpToPxInt(MINIMUM_HEIGHT));
        // Inflated without a parent, so the root's XML layout params are not applied; addView
        // gives it default ones.
        mRefreshView = inflate(context, LayoutRes3.layout_refresh_header, null);
        addView(mRefreshView);

        mTextTips = mRefreshView.findViewById(ViewIds.refresh_text_tips);
        // 配置lottie动画的相关属性
        mProgressBar = mRefreshView.findViewById(ViewIds.refresh_loading);
        // A repeat count of -1 means infinite, so the spinner loops until onFinish hides it.
        mProgressBar.setRepeatCount(-1);
        mProgressBar.setRepeatMode(ValueAnimator.RESTART);
        mProgressBar.setImageAssetsFolder(IMAGE_FOLDER);
        mProgressBar.setAnimation(DEFAULT_LOADING);
        mProgressBar.setTintColorResId(ColorResources24.common_white_color);

        mVerticalOffset = ResHelper.getDimenAsInt(DimenResIds5.smart_refresh_component_vertical_offset);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        final String msg;
        if (success) {
            if (!TextUtils.isEmpty(mRefreshSuccTips)) {
                msg = mRefreshSuccTips;
                mRefreshSuccTips = null;
            } else {
                msg = mTipsGenerator.generateRefreshSuccess();
            }
        } else if (!TextUtils.isEmpty(mRefreshFailedTips)) {
            msg = mRefreshFailedTips;
            mRefreshFailedTips = null;
        } else {
            msg = mTipsGenerator.generateRefreshFailure();
        }

        // 更新刷新失败/成功Tips
        mTextTips.setText(msg);
        // 如果肯能存在Tips，则直接隐藏loading图
        if (!TextUtils.isEmpty(msg)) {
            mProgressBar.setVisibility(GONE);
        }
        mFinished = true;
        // 将Tips多显示500毫秒
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Passing false tells the kernel not to apply its default content translation for this
        // header, so the content does not move with it.
        kernel.requestDefaultTranslationContentFor(this, false);
        // Only in layout preview: store half the given height so onLayout can center the view at
        // that point.
        if (isInEditMode()) {
            mHeadHeight = height / 2;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing to place until the inflated view has been added.
        if (getChildCount() == 0) {
            return;
        }
        View refreshView = mRefreshView;
        int measuredWidth = getMeasuredWidth();
        int viewWidth = refreshView.getMeasuredWidth();
        int viewHeight = refreshView.getMeasuredHeight();
        if (isInEditMode() && mHeadHeight > 0) {
            // Preview example: mHeadHeight 200 and view height 60 give a top of 170, which centers
            // the view at 200.
            int offset = mHeadHeight - viewHeight / 2;
            refreshView.layout(measuredWidth / 2 - viewWidth / 2, offset, measuredWidth / 2 + viewWidth / 2, offset + viewHeight);
            refreshView.setAlpha(1);
            refreshView.setVisibility(VISIBLE);
        } else {
            // Parks the view horizontally centered and fully above the top edge (bottom at 0), so
            // it is seen only through the translationY set in onMoving.
            refreshView.layout(measuredWidth / 2 - viewWidth / 2, -viewHeight, measuredWidth / 2 + viewWidth / 2, 0);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mState == RefreshState.Refreshing) {
            return;
        }
        if (!isDragging && mFinished) {
            // A release after onFinish animates the view back to its parked position while fading
            // it out.
            mRefreshView.animate().translationY(0).alpha(0);
        } else {
            View refresh = mRefreshView;
            refresh.setTranslationY(Math.min(mVerticalOffset * 2F, offset + mVerticalOffset));
            refresh.setAlpha(Math.min(1, offset * 2F / mVerticalOffset));
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final View refresh = mRefreshView;
        mState = newState;
        switch (newState) {
            // Each new pull clears the finish flag, shows the spinner again after onFinish hid it,
            // restores the loading text and parks the view invisibly until onMoving moves it.
            case PullDownToRefresh:
                mFinished = false;
                refresh.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.startAnimation();
                mTextTips.setVisibility(VISIBLE);
                // 显示“加载中”
                mTextTips.setText(mTipsGenerator.generateLoading());
                refresh.setTranslationY(0);
                refresh.setAlpha(0);
                break;
            default:
                // Do nothing
        }
    }

    /**
     * 配置刷新失败文本
     * 注：必须在{@link RefreshHeader#onFinish(RefreshLayout, boolean)}回调之前调用，否则会使用系统默认的文本
     */
    public void setRefreshFailedTips(@Nullable String tips) {
        mRefreshFailedTips = tips;
    }

    /**
     * 配置刷新成功文本
     * 注：必须在{@link RefreshHeader#onFinish(RefreshLayout, boolean)}回调之前调用，否则会使用系统默认的文本
     */
    public void setRefreshSuccTips(@Nullable String tips) {
        mRefreshSuccTips = tips;
    }

    /**
     * 配置刷新提示文本
     */
    public void setTipsGenerator(@NonNull IPullToRefreshTipsGenerator generator) {
        // A new generator changes the loading text from the next pull on, and the fallback result
        // text; a pending one-shot tip still takes precedence.
        mTipsGenerator = generator;
    }
}
