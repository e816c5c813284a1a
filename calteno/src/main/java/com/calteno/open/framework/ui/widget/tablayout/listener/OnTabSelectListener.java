/*
 * Callbacks for a tab at a position being selected or selected again.
 */
package com.calteno.open.framework.ui.widget.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
