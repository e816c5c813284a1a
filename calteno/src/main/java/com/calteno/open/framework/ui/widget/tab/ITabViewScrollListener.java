/*
 * Reports whether the view pager has stopped scrolling.
 */
package com.calteno.open.framework.ui.widget.tab;

public interface ITabViewScrollListener {

	boolean isViewPagerStopScrolling();
}
