/*
 * Load-more footer for a SmartRefreshLayout, built in code as an 18dp looping Lottie spinner
 * followed by a tip text. The refresh layout drives it through the RefreshFooter callbacks. Moving
 * and starting the animator play the spinner, onFinish stops and hides it and picks a result
 * message, and onStateChanged restores the spinner and the loading text for the next pull. The
 * mNoMoreData flag, set through setNoMoreData, suppresses the spinner and the loading text. All
 * texts come from a replaceable tips generator.
 */
package com.calteno.open.framework.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.BaseListTipsGenerator;
import unnamed.ColorResources2;
import unnamed.FontLoader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.ResourceUtils;
import unnamed.StringResIds2;

public class SmartRefreshCustomFooter extends LinearLayout implements RefreshFooter {
    private static final String DEFAULT_LOAD_UP = "circle_loading_gray.json";
    private static final String IMAGE_FOLDER = "images";

    /**
     * While true, onStateChanged does nothing and the spinner is never restarted.
     */
    private boolean mNoMoreData = false;

    /**
     * One-shot message: onFinish shows it in place of the generator's no-more or failure text and
     * then clears it.
     */
    @Nullable
    private String mLoadFailedTips;

    private TextView mTitleText;
    private ThemeLottieView mLavLoading;

    @NonNull
    private IPullToRefreshTipsGenerator mTipsGenerator = new BaseListTipsGenerator() {
        @Override
        public boolean isAguaTipsEnabled() {
            return false;
        }

        @NonNull
        @Override
        public String getLocalLoadFailure() {
            return ResourceUtils.getString(StringResIds2.list_load_more_failure);
        }
    };

    public SmartRefreshCustomFooter(Context context) {
        this(context, null);
    }

    public SmartRefreshCustomFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshCustomFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // init tips
        LayoutParams tipsLp;
        mTitleText = new TextView(context);
        tipsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margin separates the text from the spinner, which is added before it.
        tipsLp.leftMargin = ResourceUtils.dpToPxInt(8f);
        mTitleText.setLayoutParams(tipsLp);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.dpToPx(14f));
        mTitleText.setTextColor(ResourceUtils.getColor(ColorResources2.common_level4_color));
        mTitleText.setTypeface(FontLoader.getTypeface());

        // init loading
        mLavLoading = new ThemeLottieView(context);
        mLavLoading.setRepeatCount(ValueAnimator.INFINITE);
        mLavLoading.setRepeatMode(ValueAnimator.RESTART);
        mLavLoading.setImageAssetsFolder(IMAGE_FOLDER);
        mLavLoading.setAnimation(DEFAULT_LOAD_UP);
        tipsLp = new LayoutParams(ResourceUtils.dpToPxInt(18.0f), ResourceUtils.dpToPxInt(18.0f));
        mLavLoading.setLayoutParams(tipsLp);

        addView(mLavLoading);
        addView(mTitleText);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Leaves the automatic open to the refresh layout's own animation.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float dragPercent, int offset, int extendHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        // Only a user drag updates the footer; offset changes from the layout's own animation are
        // ignored here.
        if (isDragging) {
            if (!mLavLoading.isAnimating() && !mNoMoreData) {
                mLavLoading.startAnimation();
            }
            if (!mNoMoreData) {
                mTitleText.setText(mTipsGenerator.generateLoading());
            }
            if (mTitleText.getVisibility() != View.VISIBLE) {
                mTitleText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        // Plays the spinner when the load starts, unless it is already running or there is no more
        // data.
        if (!mLavLoading.isAnimating() && !mNoMoreData) {
            mLavLoading.playAnimation();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The returned value is how many milliseconds the layout keeps the footer shown before
        // closing it: 0 after a successful load, and 500 when a no-more-data or failure message
        // has to be read.
        int delay = 0;
        if (mLavLoading.isAnimating()) {
            mLavLoading.pauseAnimation();
        }
        if (mNoMoreData) {
            // A pending custom message wins over the generator text and is then cleared, so it is
            // shown once. For example, setLoadFailedTips("x") followed by two failed loads shows
            // x, then the generator's failure text.
            if (!TextUtils.isEmpty(mLoadFailedTips)) {
                mTitleText.setText(mLoadFailedTips);
                mLoadFailedTips = null;
            } else {
                mTitleText.setText(mTipsGenerator.generateLoadNoMore());
            }
            delay = 500;
        } else {
            if (!success) {
                if (!TextUtils.isEmpty(mLoadFailedTips)) {
                    mTitleText.setText(mLoadFailedTips);
                    mLoadFailedTips = null;
                } else {
                    mTitleText.setText(mTipsGenerator.generateLoadFailure());
                }
                delay = 500;
            }
        }
        // The spinner is hidden after every finish, including a successful one; onStateChanged
        // shows it again when the state returns to None or PullUpToLoad.
        if (mLavLoading.getVisibility() == VISIBLE) {
            mLavLoading.setVisibility(View.GONE);
        }
        return delay;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While no more data is flagged, state changes leave the spinner hidden and the text
        // untouched.
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                // None and PullUpToLoad reset the footer to the loading look, undoing the hidden
                // spinner that onFinish leaves behind.
                if (mLavLoading.getVisibility() != View.VISIBLE && !mNoMoreData) {
                    mLavLoading.setVisibility(View.VISIBLE);
                }
                if (mTitleText.getVisibility() != View.VISIBLE) {
                    mTitleText.setVisibility(View.VISIBLE);
                }
                mTitleText.setText(mTipsGenerator.generateLoading());
                break;
            default:
                break;
        }
    }

    public void setLoadFailedTips(@Nullable String loadFailedTips) {
        this.mLoadFailedTips = loadFailedTips;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * Tints only the spinner animation; the text colour is unaffected.
     */
    public void setLoadingColor(@ColorRes int res) {
        mLavLoading.setTintColorResId(res);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a change, and returning true tells the layout that the footer handles the
        // no-more-data state. Clearing the flag restores the loading text but not the spinner,
        // which comes back with the next None or PullUpToLoad state.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mLavLoading.setVisibility(GONE);
                mTitleText.setText(mTipsGenerator.generateLoadNoMore());
            } else {
                mTitleText.setText(mTipsGenerator.generateLoading());
            }
        }
        return true;
    }

    /**
     * Replaces the default generator used for all loading, no-more and failure texts.
     */
    public void setTipsGenerator(@NonNull IPullToRefreshTipsGenerator generator) {
        mTipsGenerator = generator;
    }
}
