/*
 * Callback contract that reports three int option values together in one call.
 */
package com.calteno.open.framework.ui.widget.pickerview.picker.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int option1, int option2, int option3);
}
