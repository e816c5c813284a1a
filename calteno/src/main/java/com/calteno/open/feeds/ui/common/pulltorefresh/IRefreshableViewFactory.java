package com.calteno.open.feeds.ui.common.pulltorefresh;

import android.content.Context;
import android.view.View;

/**
 * 刷新控件的构建工厂
 */
public interface IRefreshableViewFactory<T extends View> {

    /**
     * 创建刷新控件
     */
    T createRefreshableView(Context context);

    /**
     * 创建刷新Header控件
     */
    IHeaderLoadingLayout createHeaderLayout(Context context);

    /**
     * 创建刷新Footer控件
     */
    IFooterLoadingLayout createFooterLayout(Context context);

}
