/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): a date picker
 * dialog showing the caller's layout, with year, month and day wheels (NumberPickers) put in its view
 * named "timepicker".
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
