/*
 * Reports whether the view pager has stopped scrolling, as a single boolean query.
 */
package com.calteno.open.feeds.ui.framework.tab;

public interface ITabViewScrollListener {
    boolean isViewPagerStopScrolling();
}
