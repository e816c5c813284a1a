/*
 * Declares a single callback receiving a list loader's new state alongside the refresh layout and
 * view state delegate, returning a boolean.
 */
package com.calteno.open.framework.ui.component;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calteno.mvvm.list.IListPageLoader;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;

public interface SmartRefreshComponent$LoadingStateChangeHandler {
    boolean handleStateChange(IListPageLoader.State state, RefreshLayout refreshLayout, BaseFrameLayout.IViewStateDelegate viewStateDelegate);
}
