/*
 * Reports the outcome of loading a timeline's first page.
 */
package com.calteno.open.feedsimpl.channel.hours24;

public interface OnFirstTimeGetOrRefreshDataListener {
    void onGetFirstPageData(boolean noData, boolean isLastPage);

    void onGetFirstPageDataFailure();
}
