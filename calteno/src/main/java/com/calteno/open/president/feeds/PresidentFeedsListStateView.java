/*
 * Extends the channel's list state view so that its error, empty and offline placeholder views
 * share one bottom margin, and the error view gets its own background. Each inflate hook first
 * lets the superclass build its view, then applies the stored margin to it. updateBottomMargin
 * stores a new margin and applies it again to all three views. Because of this, the margin holds
 * whether it is set before or after a view is inflated.
 */
package com.calteno.open.president.feeds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feedsimpl.channel.pager.CFeedsListStateView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DrawableIds2;

/**
 * 工作学习 错误，无数据，离线空态的页面
 */
public class PresidentFeedsListStateView extends CFeedsListStateView {
    /**
     * Checked at the top of every method: when AndroidInstantRuntime.support reports the method
     * id, the call is handed to ipc$dispatch with the same arguments and the rest of the body is
     * skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Bottom margin in pixels for each placeholder view. It is 0 until updateBottomMargin is
     * called and is reused by every later inflate hook.
     */
    private int mBottomMargin;

    public PresidentFeedsListStateView(Context context, IObserver observer, int feedsType) {
        super(context, observer, feedsType);
    }

    public PresidentFeedsListStateView(Context context, IObserver observer, int feedsType, boolean isSupportSwipeBack) {
        super(context, observer, feedsType, isSupportSwipeBack);
    }

    /**
     * Static so it can style any FeedsListStateView. It returns early while the error view does
     * not exist yet, so calling it before the error view is inflated changes nothing.
     */
    public static void setErrorUiStyle(@NonNull FeedsListStateView rootView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27672")) {
            change.ipc$dispatch("27672", new Object[]{rootView});
            return;
        }
        if (rootView.getErrorView() == null) {
            return;
        }

        rootView.getErrorView().setBackgroundResource(DrawableIds2.president_learning_error_bg);
    }

    @Override
    public void onInflateErrorView(FrameLayout mErrorResponseContainer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27600")) {
            change.ipc$dispatch("27600", new Object[]{this, mErrorResponseContainer});
            return;
        }
        // The superclass must inflate first, because the margin and the background are applied to
        // the view it has just created.
        super.onInflateErrorView(mErrorResponseContainer);
        updateViewBottomMargin(mNetErrorView);
        setErrorUiStyle(this);
    }

    @Override
    public void onInflateNoContentView(FrameLayout mEmptyResponseContainer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27613")) {
            change.ipc$dispatch("27613", new Object[]{this, mEmptyResponseContainer});
            return;
        }
        super.onInflateNoContentView(mEmptyResponseContainer);
        updateViewBottomMargin(mEmptyResponseView);
    }

    @Override
    public void onInflateOffLineView(FrameLayout mOffLineResponseContainer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27638")) {
            change.ipc$dispatch("27638", new Object[]{this, mOffLineResponseContainer});
            return;
        }
        super.onInflateOffLineView(mOffLineResponseContainer);
        updateViewBottomMargin(mOffLineView);
    }

    /**
     * Only views whose layout params are MarginLayoutParams get the margin. Null views and other
     * params types are left as they are. setLayoutParams is called again so the changed margin
     * takes effect on the next layout pass.
     */
    private void updateViewBottomMargin(@Nullable View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27732")) {
            change.ipc$dispatch("27732", new Object[]{this, view});
            return;
        }
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = mBottomMargin;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public void updateBottomMargin(int bottomMargin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27697")) {
            change.ipc$dispatch("27697", new Object[]{this, bottomMargin});
            return;
        }
        // The value is stored first so views inflated later pick it up in their inflate hook.
        // Views that are not inflated yet are null here and are skipped.
        mBottomMargin = bottomMargin;

        updateViewBottomMargin(mOffLineView);
        updateViewBottomMargin(mEmptyResponseView);
        updateViewBottomMargin(mNetErrorView);
    }
}
