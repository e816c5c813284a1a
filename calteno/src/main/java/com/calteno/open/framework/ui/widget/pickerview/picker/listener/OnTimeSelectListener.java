package com.calteno.open.framework.ui.widget.pickerview.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * Called to confirm a time choice, with the chosen Date.
 */
public interface OnTimeSelectListener {

    /**
     * picker回调
     *
     * @param date date
     * @param v    View(事件分发)
     */
    void onTimeSelect(Date date, View v);
}
