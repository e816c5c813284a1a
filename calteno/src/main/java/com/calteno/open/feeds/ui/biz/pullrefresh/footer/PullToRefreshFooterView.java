/*
 * Horizontal, centred footer row that shows a loading animation followed by a text label. The
 * list's footer logic calls switchLoadingState with a state and data. The data's text goes into
 * the label, and the animation is shown only in the LOADING state. The last state applied is kept
 * in mCurrentState for callers to read.
 */
package com.calteno.open.feeds.ui.biz.pullrefresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorRes2;
import unnamed.DimenIds;
import unnamed.Logger4;
import unnamed.ResHelper;

public class PullToRefreshFooterView extends LinearLayout
        implements IFooterLoadingLayout {
    private static final String TAG = "PullToRefreshFooterView";
    private View mLoading;
    public TextView mText;
    /**
     * Holds the last state given to switchState; it is null until the first call.
     */
    private IFooterState.DefaultFooterState mCurrentState;

    public PullToRefreshFooterView(Context context) {
        this(context, null);
    }

    public PullToRefreshFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshFooterView(Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run here because switchState uses mLoading and mText without null checks.
        initView();
    }

    @NonNull
    public View createFooterLoadingView() {
        return new FooterLoadingView(getContext());
    }

    public IFooterState.DefaultFooterState getCurrentState() {
        return this.mCurrentState;
    }

    @NonNull
    public LayoutParams getFooterLoadingViewLayoutParams() {
        // Gives an 18 by 18 square with an 8 right margin that separates the animation from the
        // label.
        LinearLayout.LayoutParams layoutParams =
                new LayoutParams(ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_18),
                        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_18));
        layoutParams.rightMargin = ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_8);
        return layoutParams;
    }

    public View getLoadingView() {
        return mLoading;
    }

    @Override
    public ViewGroup getParentView() {
        // This is null while the footer is not attached to a parent.
        return (ViewGroup) getParent();
    }

    @Override
    public View getView() {
        return this;
    }

    public void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        mLoading = createFooterLoadingView();
        addView(mLoading, getFooterLoadingViewLayoutParams());
        mText = new TextView(getContext());
        // The dimension is applied as raw pixels.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenIds.infoflow_common_dimen_14));
        mText.setTextColor(ResHelper.getColor(ColorRes2.feeds_default_gray50_color));
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        addView(mText, params);
        this.setGravity(Gravity.CENTER);
    }

    @Override
    public void switchLoadingState(IFooterState state, IFooterData footerData) {
        // Any data that is not SimpleFooterData, including null, turns into an empty string and
        // clears the label.
        switchState(state, footerData instanceof IFooterData.SimpleFooterData
                ? ((IFooterData.SimpleFooterData) footerData).getText()
                : "");
    }

    public void switchState(final IFooterState state, final CharSequence text) {
        // The state must be a non-null DefaultFooterState: any other implementation fails this
        // cast, and null fails on name() in the next line.
        this.mCurrentState = (IFooterState.DefaultFooterState) state;
        Logger4.log(TAG, "switchState--STATE=" + mCurrentState.name());
        mText.setText(text);
        // Only LOADING shows the animation. Every other state uses GONE, so the label stays
        // centred on its own, and with the default FooterLoadingView the animation stops.
        switch (mCurrentState) {
            case LOADING:
                mLoading.setVisibility(View.VISIBLE);
                break;
            default:
                mLoading.setVisibility(View.GONE);
                break;
        }
    }


}
