package com.calteno.open.feeds.ui.common;

import android.content.Context;
import android.view.View;

import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;

/**
 * Supplies the module label view and pull-to-refresh list feeds screens use.
 */
public interface IFeedsWidgetFactory {
    /**
     * 生成模块标签视图
     */
    View createModuleHeaderLabelView(Context context);

    /**
     * 生成下拉刷新列表控件
     */
    AbsFeedsPullToRefreshListView createPullToRefreshListView(Context context);
}
