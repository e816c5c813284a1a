/*
 * Callback contract that passes three option ints together with a View.
 */
package com.calteno.open.framework.ui.widget.pickerview.picker.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
