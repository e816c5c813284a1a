/*
 * Callbacks to cancel, finish or query an external refresh.
 */
package com.calteno.open.feeds.ui.base.pager;

public interface IExternalRefreshListener {

    void cancelRefreshAnim();

    void finishRefresh(boolean isRefreshSuccess);

    boolean isRefreshing();

}
