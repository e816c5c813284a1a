/*
 * Callback contract that reports a single int index on each call.
 */
package com.calteno.open.framework.ui.widget.pickerview.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
