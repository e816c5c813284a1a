/*
 * Lets a container ask a child which view currently scrolls and which views it scrolls directly.
 */
package com.calteno.open.news.detail.view;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

public interface IConsecutiveScroller {

    /**
     * 当前可以滚动的控件
     */
    @Nullable
    View getCurrentScrollerView();

    /**
     * 获取直接滚动的视图列表
     */
    List<View> getScrolledViews();

}
