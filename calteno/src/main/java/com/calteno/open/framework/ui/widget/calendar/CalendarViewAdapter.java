package com.calteno.open.framework.ui.widget.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.ImageInfo;

/**
 * Fills the day cells of a CalendarView: convertView hands back the cell's day and second-line
 * text views, setDateViewTextColor styles the cell for its date {year, month, day}.
 */
public interface CalendarViewAdapter {
    TextView[] convertView(View view, ImageInfo date);

    void setDateViewTextColor(View dateView, @NonNull int[] date);
}
