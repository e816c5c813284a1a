/*
 * Receives the newly shown month as {year, month} after paging.
 */
package com.calteno.open.framework.ui.widget.calendar;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
