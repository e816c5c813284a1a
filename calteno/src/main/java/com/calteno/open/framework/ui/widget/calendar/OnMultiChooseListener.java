package com.calteno.open.framework.ui.widget.calendar;

import android.view.View;

import unnamed.ImageInfo;

/**
 * Receives the tapped day and whether it is now selected or unselected.
 */
public interface OnMultiChooseListener {
    /**
     * @param selected true 选中 false 不选中
     */
    void onMultiChoose(View view, ImageInfo calendar, boolean selected);
}
