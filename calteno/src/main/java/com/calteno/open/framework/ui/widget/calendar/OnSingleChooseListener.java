/*
 * Receives the view and ImageInfo of a date chosen in single-choice mode.
 */
package com.calteno.open.framework.ui.widget.calendar;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.ImageInfo;

public interface OnSingleChooseListener {
    void onSingleChoose(@NonNull View view, @NonNull ImageInfo calendar);
}
