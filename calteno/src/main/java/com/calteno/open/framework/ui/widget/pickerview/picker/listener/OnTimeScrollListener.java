/*
 * Parameterless callback contract whose single method carries no date value.
 */
package com.calteno.open.framework.ui.widget.pickerview.picker.listener;

public interface OnTimeScrollListener {
    void onTimeScroll();//change date
}
