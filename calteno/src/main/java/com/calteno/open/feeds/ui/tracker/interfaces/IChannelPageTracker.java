/*
 * Tracker contract with three callbacks keyed by a pager item view; updatePageInfo also receives
 * an ITrackerPageInfoGenerator to derive the page's tracking data.
 */
package com.calteno.open.feeds.ui.tracker.interfaces;

import com.calteno.open.feeds.ui.base.pager.AbsPagerItemView;

public interface IChannelPageTracker extends IFeedsTracker {
    void pageInit(AbsPagerItemView pagerItemView);

    void updatePageInfo(AbsPagerItemView pagerItemView, ITrackerPageInfoGenerator pageInfoGenerator);

    void pageDestroy(AbsPagerItemView pagerItemView);
}
