package com.calteno.open.search.listener;

/**
 * Clicks on the search bar's buttons, by the panel's button number.
 */
public interface OnSearchViewPanelEventListener {
    void onClick(int viewId);
}
