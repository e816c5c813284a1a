/*
 * Callback contract that takes one untyped Object, so receivers must cast it themselves.
 */
package com.calteno.open.framework.ui.widget.pickerview.picker.listener;

/**
 * PickerView的dismiss监听
 */
public interface OnDismissListener {

    void onDismiss(Object o);

}
