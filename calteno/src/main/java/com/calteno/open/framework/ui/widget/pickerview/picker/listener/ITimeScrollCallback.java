/*
 * Parameterless callback contract with a single void method and no payload.
 */
package com.calteno.open.framework.ui.widget.pickerview.picker.listener;

public interface ITimeScrollCallback {
    void onTimeScrollChanged();
}
