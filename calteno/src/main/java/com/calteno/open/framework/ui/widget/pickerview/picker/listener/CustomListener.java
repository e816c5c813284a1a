/*
 * Single-method callback contract that passes one View to its implementer.
 */
package com.calteno.open.framework.ui.widget.pickerview.picker.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
