/*
 * Single-method callback contract that delivers one java.util.Date value per call.
 */
package com.calteno.open.framework.ui.widget.pickerview.picker.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
