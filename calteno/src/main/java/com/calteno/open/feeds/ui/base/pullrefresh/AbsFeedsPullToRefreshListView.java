/*
 * Narrows the generic pull-to-refresh list wrapper so the wrapped list must be a
 * BaseFeedsListView; both constructors only pass their arguments on.
 */
package com.calteno.open.feeds.ui.base.pullrefresh;

import android.content.Context;

import com.calteno.open.feeds.ui.base.list.BaseFeedsListView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshListView;

public abstract class AbsFeedsPullToRefreshListView<T extends BaseFeedsListView> extends AbsPullToRefreshListView<T> {

    public AbsFeedsPullToRefreshListView(Context context) {
        super(context);
    }

    public AbsFeedsPullToRefreshListView(Context context, int listViewId) {
        super(context, listViewId);
    }
}
