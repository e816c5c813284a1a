/*
 * Wraps the channel's footer view in a rounded frame so the list's load-more footer gets the
 * president card radius, themed text and a looping Lottie loading animation. The list drives it
 * through the IFooterLoadingLayout calls. switchLoadingState changes padding and background for
 * the no-more-data case, then passes the state and data on to the inner footer. getView hands the
 * list this frame rather than the inner view.
 */
package com.calteno.open.president.feeds;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout;
import com.calteno.open.feedsimpl.channel.widget.refresh.CPullToRefreshFooterView;
import com.calteno.open.feedsimpl.ui.widget.customview.RoundedFrameLayout;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.ColorResources;
import unnamed.Dimen;
import unnamed.ResourceUtils;

public class PresidentPullToRefreshFooterView extends RoundedFrameLayout implements IFooterLoadingLayout {
    private static transient IpChange $ipChange;
    /**
     * Set once in initView from the constructor and not null after that. Every state change is
     * passed on to it.
     */
    @NonNull
    private CPullToRefreshFooterView mInnerPullToRefreshFooterView;

    public PresidentPullToRefreshFooterView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30796")) {
            change.ipc$dispatch("30796", new Object[]{this});
            return;
        }
        setRadius(ResourceUtils.getDimenAsInt(Dimen.president_card_radius_4));
        // Anonymous subclass with an empty body, so it behaves like the base footer view.
        CPullToRefreshFooterView innerPullToRefreshFooterView = new CPullToRefreshFooterView(getContext()) {
        };
        // Content is pinned to the top centre with 12 dp of top padding on a transparent themed
        // background. These match the values switchLoadingState restores for every state except
        // no-more-data.
        innerPullToRefreshFooterView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        innerPullToRefreshFooterView.setPadding(0, ResourceUtils.dpToPxInt(12.0F), 0, 0);
        innerPullToRefreshFooterView.setBackgroundColor(ResourceUtils.getColor(ColorResources.theme_window_background_trans));
        innerPullToRefreshFooterView.setTextColor(ResourceUtils.getColor(ColorResources.xi_primary_40_color));
        innerPullToRefreshFooterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
        addView(innerPullToRefreshFooterView);
        mInnerPullToRefreshFooterView = innerPullToRefreshFooterView;

        // The Lottie setup runs only when the inner footer's loading view is a ThemeLottieView. A
        // repeat count of -1 loops the animation without end, and auto-play starts it without a
        // separate call.
        View loadingView = innerPullToRefreshFooterView.getLoadingView();
        if (loadingView instanceof ThemeLottieView) {
            ThemeLottieView lottieView = (ThemeLottieView) loadingView;
            lottieView.setAnimation("president_circle_loading.json");
            lottieView.setRepeatCount(-1);
            lottieView.setAutoPlay(true);
        }

    }

    @Override
    public ViewGroup getParentView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30767")) {
            return (ViewGroup) change.ipc$dispatch("30767", new Object[]{this});
        }
        // Returns null when the view is detached or when its parent is not a ViewGroup.
        return getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
    }

    @Override
    public void switchLoadingState(IFooterState state, IFooterData data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30819")) {
            change.ipc$dispatch("30819", new Object[]{this, state, data});
            return;
        }
        // No-more-data gets 16 dp of top padding on the base background colour. Every other state
        // goes back to 12 dp on the transparent background, so leaving no-more-data undoes its
        // look.
        if (state == IFooterState.DefaultFooterState.NO_MORE_DATA) {
            mInnerPullToRefreshFooterView.setPadding(0, ResourceUtils.dpToPxInt(16.0F), 0, 0);
            mInnerPullToRefreshFooterView.setBackgroundColor(ResourceUtils.getColor(ColorResources.common_bg_base_color));
        } else {
            mInnerPullToRefreshFooterView.setPadding(0, ResourceUtils.dpToPxInt(12.0F), 0, 0);
            mInnerPullToRefreshFooterView.setBackgroundColor(ResourceUtils.getColor(ColorResources.theme_window_background_trans));
        }
        mInnerPullToRefreshFooterView.switchLoadingState(state, data);
    }

    @Override
    public View getView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30784")) {
            return (View) change.ipc$dispatch("30784", new Object[]{this});
        }
        // The rounded frame itself is the footer view given to the list, not the inner footer.
        return this;
    }
}
