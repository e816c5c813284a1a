/*
 * Builds a horizontal pull-to-refresh header that places a Lottie progress indicator next to a
 * text label. The host refresh view drives it through setState, which records the state and hands
 * off to reset, refreshing or completeRefresh. Pull distance comes in through onPull and is turned
 * into a fraction of the header height. Height queries are passed on to the indicator and its
 * style provider, and getRefreshProgress returns a fixed threshold.
 */
package com.calteno.open.president.feeds;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.biz.pullrefresh.header.HeaderProgressView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView.State;
import com.calteno.open.feeds.ui.common.pulltorefresh.IHeaderLoadingLayout;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorResources;
import unnamed.DimenIds;
import unnamed.StringResIds2;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;

public class PresidentPullToRefreshHeaderView extends LinearLayout implements IHeaderLoadingLayout {
    /**
     * The same animation asset is set for both the pull-down and the refreshing animation.
     */
    private static final String PROGRESS_LOTTIE_FILE_NAME = "president_circle_loading.json";
    /**
     * Returned unchanged by getRefreshProgress, whatever the pull distance.
     */
    private static final float FIRST_LEVEL_PROGRESS = 0.3f;

    /**
     * Base bottom margin in dp. The label uses it once and the indicator twice, so with both at
     * bottom gravity the indicator sits 8 dp higher than the label.
     */
    private static final int PROGRESS_LOTTIE_MARGIN_BOTTOM_UNIT_DIP = 8;

    private HeaderProgressView mProgressView;
    public TextView mText;
    /**
     * Holds the last state passed to setState and starts at RESET.
     */
    private State mCurrentState = State.RESET;
    /**
     * Set by refreshing and cleared again by reset.
     */
    private boolean mIsAutoRefresh = false;

    public PresidentPullToRefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Indicator and label sit side by side, and the setGravity call at the end centres the
        // pair inside the header.
        setOrientation(LinearLayout.HORIZONTAL);

        mProgressView = new HeaderProgressView(context);
        mProgressView.setTipsBackgroundResId(ColorResources.xi_button_bg_color);
        mProgressView.setTipsTextResId(ColorResources.xi_primary_40_color);
        mProgressView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mProgressView.setPullDownLottieName(PROGRESS_LOTTIE_FILE_NAME);
        mProgressView.setRefreshingLottieName(PROGRESS_LOTTIE_FILE_NAME);
        mProgressView.setLottieAnimType(HeaderProgressView.LottieAnimType.PULL_DOWN);
        // Added before the label, so the indicator appears to its left, with the right margin from
        // getLoadingViewLayoutParams as the gap.
        addView(mProgressView, getLoadingViewLayoutParams());

        mText = new TextView(getContext());
        mText.setTextColor(ResHelper.getColor(ColorResources.xi_primary_40_color));
        mText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        /**
         * 调整提示语的上下边距
         */
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The 8 dp base is converted to pixels here. The indicator's margin doubles this value.
        params.bottomMargin = ResHelper.dpToPxInt(PROGRESS_LOTTIE_MARGIN_BOTTOM_UNIT_DIP);
        addView(mText, params);

        setGravity(Gravity.CENTER);
    }

    public void completeRefresh(boolean success) {
        // The success flag goes to the indicator's state switch before the indicator is hidden.
        mProgressView.switchState(6, success);
        mProgressView.setVisibility(View.GONE);
        // 修改成正常的大小
        mProgressView.setScaleX(1.0f);
        mProgressView.setScaleY(1.0f);
    }

    @Override
    public int getHeightSize() {
        // This height is also the divisor in onPull.
        return mProgressView.getStyleProvider().getTotalHeight();
    }

    @NonNull
    public LayoutParams getLoadingViewLayoutParams() {
        // Makes a square box whose side is the 18 dimension, with the 8 dimension as the gap
        // before the label.
        LayoutParams params = new LayoutParams(ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_18), ResHelper
            .getDimenAsInt(DimenIds.infoflow_common_dimen_18));
        params.rightMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_8);
        params.gravity = Gravity.BOTTOM;
        // Twice the label's margin, for example 8 dp on the label against 16 dp here.
        params.bottomMargin = ResHelper.dpToPxInt(PROGRESS_LOTTIE_MARGIN_BOTTOM_UNIT_DIP) * 2;
        return params;

    }

    public String getLocalLoading() {
        return ResHelper.getString3(StringResIds2.feeds_list_load_loading);
    }

    @Override
    public float getRefreshProgress() {
        return FIRST_LEVEL_PROGRESS;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public ViewParent getParentView() {
        return getParent();
    }

    @Override
    public int getRefreshAreaHeight() {
        return mProgressView.getRefreshAreaHeight();
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle in, RecyclableBundle out) {
        return false;
    }

    @Override
    public void onPull(int scrollValue) {
        // The absolute value makes negative scroll offsets count the same as positive ones. For
        // example, a scrollValue of -150 with a height of 300 gives 0.5.
        updateProgress((float) Math.abs(scrollValue) / (float) getHeightSize());
    }

    public void updateProgress(float p) {
    }

    public void refreshing(final boolean isAutoRefresh) {

        mIsAutoRefresh = isAutoRefresh;
        // Only a manual refresh resets the progress and starts the refreshing animation, and only
        // when that animation is not already running. This keeps a running animation from jumping
        // back to zero.
        if (!isAutoRefresh) {
            if (!mProgressView.isRefreshAnimAnimating()) {
                mProgressView.setProgress(0.0f);
                mProgressView.startRefreshingAnim();
            }
        }
        // Both the manual and the auto path switch the indicator's state and make it visible.
        mProgressView.switchState(1);
        mProgressView.setVisibility(VISIBLE);
    }

    public void reset() {
        mIsAutoRefresh = false;
        // The reset event is sent only when the indicator has a current state.
        if (mProgressView.getCurrentState() != null) {
            mProgressView.getCurrentState().handleEvent(0);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence charSequence) {
        mText.setText(charSequence);
    }

    @Override
    public void setState(State state, boolean... value) {
        // The state is stored before dispatch, whatever branch runs.
        this.mCurrentState = state;
        switch (state) {
            case RESET:
                reset();
                break;
            case PULL_TO_REFRESH:
                // There is no break here, so PULL_TO_REFRESH also runs the RELEASE_TO_REFRESH
                // steps. Only pulling starts the animation.
                mProgressView.playAnimation();
            case RELEASE_TO_REFRESH:
                mText.setText(getLocalLoading());
                mProgressView.setVisibility(VISIBLE);
                break;
            case REFRESHING:
            case AUTO_REFRESHING:
                mText.setText(getLocalLoading());
                // REFRESHING passes false and takes the manual path. AUTO_REFRESHING skips the
                // progress reset and the animation start.
                refreshing(state == State.AUTO_REFRESHING);
                break;
            case REFRESHING_COMPLETE:
                // Callers must pass the success flag. An empty varargs array throws
                // ArrayIndexOutOfBoundsException.
                completeRefresh(value[0]);
                break;
            default:
                break;
        }
    }
}
