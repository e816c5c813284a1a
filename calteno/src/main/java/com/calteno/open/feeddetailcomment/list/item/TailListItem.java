/*
 * Footer row at the end of the comment list that wraps a bottom loading view and switches it
 * between loading, load-failed and no-more states through setType. Each state's text comes from
 * the shared tips generator in CommentManager. Only the failed state makes the row clickable, and
 * a tap then sends event code 15 to the observer given at construction.
 */
package com.calteno.open.feeddetailcomment.list.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.manager.CommentManager;
import com.calteno.open.feeddetailcomment.util.ViewIdUtils;
import com.calteno.open.feeddetailcomment.widget.IFooterLoadingLayout;
import com.calteno.open.feeddetailcomment.widget.STCommonBottomLoadingView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.services.comment.CommentModel;

import unnamed.ResHelper;

/**
 * 加载更多
 */
public class TailListItem extends LinearLayout implements ICommentItem, View.OnClickListener {

    /**
     * When the runtime supplies a replacement through this field, each guarded method forwards its
     * arguments to it and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * TYPE_LOAD_END marks that no more comments follow; setType treats any unknown value the same
     * way.
     */
    public static final int TYPE_LOAD_END = 0,
    // 加载中
    TYPE_LOADING = 1,
    // 加载失败
    TYPE_LOAD_FAILED = -1;

    /**
     * Assigned after init, which does not read it; only onClick uses it.
     */
    private IObserver mObserver;

    private STCommonBottomLoadingView mLoading;

    public TailListItem(Context context, IObserver observer) {
        super(context);
        init(null);
        mObserver = observer;
    }

    private void init(String loadEndText) {
        if (AndroidInstantRuntime.support($ipChange, "20018")) {
            $ipChange.ipc$dispatch("20018", new Object[]{this, loadEndText});
            return;
        }
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // onClick checks this id, so changing it here stops the retry tap from working.
        this.setId(ViewIdUtils.COMMENT_TAIL_FAILED_VIEW);

        mLoading = new STCommonBottomLoadingView(getContext());
        mLoading.setGravity(Gravity.CENTER);
        mLoading.setTextColor(ResHelper.getColor(R.color.common_level4_color));
        // The loading view spans the width at a fixed height from resources, so the footer keeps
        // one height across all states.
        LayoutParams rightLp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResHelper.getDimenAsInt(R.dimen.comment_bottom_loading_height));
        addView(mLoading, rightLp);
    }

    /**
     * 重新加载
     */
    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "20113")) {
            $ipChange.ipc$dispatch("20113", new Object[]{this, v});
        } else if (v.getId() == ViewIdUtils.COMMENT_TAIL_FAILED_VIEW) {
            // Forwards event code 15 with null payloads to the observer; only this row's own
            // listener, installed in the failed state, reaches this branch.
            mObserver.handleEvent(15, null, null);
        }
    }

    /**
     * 按照不同的类型显示样式，包括：无更多，加载中，加载失败
     */
    public void setType(int type) {
        if (AndroidInstantRuntime.support($ipChange, "20156")) {
            $ipChange.ipc$dispatch("20156", new Object[]{this, Integer.valueOf(type)});
            return;
        }
        // Each state pairs a footer state with its generator text and resets the click listener,
        // so only the failed state accepts taps.
        String text;
        switch (type) {
            case TYPE_LOADING:
                text = CommentManager.getInstance().getPullToRefreshTipsGenerator().generateLoading();
                mLoading.switchState(IFooterLoadingLayout.IFooterState.DefaultFooterState.LOADING, text);
                setOnClickListener(null);
                break;
            case TYPE_LOAD_FAILED:
                text = CommentManager.getInstance().getPullToRefreshTipsGenerator().generateLoadFailure();
                mLoading.switchState(IFooterLoadingLayout.IFooterState.DefaultFooterState.NETWORK_ERROR, text);
                setOnClickListener(this);
                break;
            default:
                text = CommentManager.getInstance().getPullToRefreshTipsGenerator().generateLoadNoMore();
                mLoading.switchState(IFooterLoadingLayout.IFooterState.DefaultFooterState.NO_MORE_DATA, text);
                setOnClickListener(null);
                break;
        }
    }

    /**
     * The footer carries no comment data, so binding and expansion do nothing beyond the dispatch.
     */
    @Override
    public void onBindData(CommentModel commentModel) {
        if (AndroidInstantRuntime.support($ipChange, "20074")) {
            $ipChange.ipc$dispatch("20074", new Object[]{this, commentModel});
        }
    }

    @Override
    public void onExpandStatus(boolean isExpanded) {
        if (AndroidInstantRuntime.support($ipChange, "20150")) {
            $ipChange.ipc$dispatch("20150", new Object[]{this, Boolean.valueOf(isExpanded)});
        }
    }
}
