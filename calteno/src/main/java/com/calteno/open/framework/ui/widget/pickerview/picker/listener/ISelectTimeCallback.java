/*
 * No-argument notification contract; the call itself carries no changed value.
 */
package com.calteno.open.framework.ui.widget.pickerview.picker.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
