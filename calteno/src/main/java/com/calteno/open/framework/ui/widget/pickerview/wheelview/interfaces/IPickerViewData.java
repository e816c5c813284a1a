/*
 * Contract for data items that supply one display String through getPickerViewText.
 */
package com.calteno.open.framework.ui.widget.pickerview.wheelview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
