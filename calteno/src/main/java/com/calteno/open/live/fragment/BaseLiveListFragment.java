/*
 * Provides a load-more-only list fragment in which subclasses supply item binders and fetch pages.
 * A load-more gesture calls loadMore with the last adapter item as the cursor. Subclasses then
 * report the outcome through handleLoadDataSuccess or handleLoadDataFailure, which update the
 * footer state, append items and switch between the content, empty and error pages. initView must
 * run before any of these methods, because they use the views and adapter it sets.
 */
package com.calteno.open.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.widget.SmartRefreshCustomFooter;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.LayoutRes9;
import unnamed.TitleBar;
import unnamed.ViewIds10;

/**
 * 直播间列表模块基类
 */
public abstract class BaseLiveListFragment extends BaseLiveFragment {

    public BaseAdapter mAdapter;
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    public LinearLayoutManager mLayoutManager;

    @Nullable
    @Override
    public TitleBar newTitleBar(Context context) {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes9.base_list_fragment;
    }

    @CallSuper
    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mRefreshLayout = view.findViewById(ViewIds10.refresh_layout);
        SmartRefreshCustomFooter footerView = view.findViewById(ViewIds10.sr_custom_footer);
        footerView.setTipsGenerator(getTipsGenerator());
        // Pull-to-refresh is off, so new data only arrives through load-more and retry.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

            // The last loaded item is the paging cursor. For example, with 20 items the cursor is
            // getData(19), and with none it is null.
            if (mAdapter.getItemCount() > 0) {
                Object lastItem = mAdapter.getData(mAdapter.getItemCount() - 1);
                loadMore(lastItem);
            } else {
                loadMore(null);
            }
        });

        mRecyclerView = view.findViewById(ViewIds10.recycler_view);
        mLayoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Item animations are turned off, including for the notifyItemChanged call made after an
        // append.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new BaseAdapter(requireContext());
        addItemBinder(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 加载更多数据
     *
     * @param lastItem 加载更多的起点元素，当该元素为null时，表示列表中无元素
     */
    public abstract void loadMore(@Nullable Object lastItem);

    /**
     * 为适配器添加ItemBinder
     *
     * @param adapter 适配器
     */
    public abstract void addItemBinder(@NonNull BaseAdapter adapter);

    /**
     * 处理无更多数据的情况
     */
    public boolean mNeedResetNoMoreData;

    /**
     * 加载数据失败
     */
    public void handleLoadDataFailure() {
        // The load is marked as failed. Items already shown stay visible, and the error page
        // appears only when the list is empty.
        mRefreshLayout.finishLoadMore(false);
        if (mAdapter.getItemCount() <= 0) {
            showErrorPage();
        }
    }

    /**
     * 加载数据成功
     *
     * @param data 加载回来的数据
     */
    public <Data> void handleLoadDataSuccess(@Nullable List<Data> data) {
        // A null or empty page locks the footer in its no-more-data state. The flag records this
        // so that a later non-empty page can unlock it.
        if (CollectionUtils3.isCollectionEmpty(data)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            mNeedResetNoMoreData = true;
        } else {
            if (mNeedResetNoMoreData) {
                mRefreshLayout.resetNoMoreData();
                mNeedResetNoMoreData = false;
            }
            mRefreshLayout.finishLoadMore(true);
            // 更新已加载的数据
            int lastIndex = mAdapter.getItemCount() - 1;
            mAdapter.addAll(data);
            if (lastIndex >= 0) {
                mAdapter.notifyItemChanged(lastIndex);
            }
        }
        // This check uses the total count, so an empty final page after earlier data still shows
        // the content page.
        if (mAdapter.getItemCount() > 0) {
            showContentPage();
        } else {
            showNoContentPage();
        }

    }

    @Override
    public void onRetryClick(View v) {
        super.onRetryClick(v);
        // A retry with an empty list starts again from the beginning through the null cursor.
        if (mAdapter.getItemCount() <= 0) {
            // 列表为空时重新加载
            loadMore(null);
        }

    }
}
