/*
 * Shows a date as three text fields: month and day in a bold typeface, and a line with the year
 * and the weekday name. The layout is inflated and the fields are looked up once, from the
 * constructor. After that, bindData can be called any number of times to refresh the text.
 */
package com.calteno.open.poster.president;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.textview.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.ArrayIds;
import unnamed.FontLoader;
import unnamed.LayoutRes5;
import unnamed.ViewIds3;

public class PresidentTopTimeView extends LinearLayout {

    private TextView mTopTimeMonth;
    private TextView mTopTimeDay;
    private TextView mTopTimeYear;

    public PresidentTopTimeView(@NonNull Context context) {
        this(context, null);
    }

    public PresidentTopTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresidentTopTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Attaches the inflated layout directly to this view, so the three ids must exist in that
        // layout. The year field keeps the layout's typeface.
        LayoutInflater.from(getContext()).inflate(LayoutRes5.president_top_time_layout, this, true);

        mTopTimeMonth = findViewById(ViewIds3.top_time_month);
        mTopTimeMonth.setTypeface(FontLoader.getBoldTypeface());

        mTopTimeDay = findViewById(ViewIds3.top_time_day);
        mTopTimeDay.setTypeface(FontLoader.getBoldTypeface());

        mTopTimeYear = findViewById(ViewIds3.top_time_year);
    }

    public void bindData(long second) {
        // Date reads the argument as milliseconds since the epoch, and the formatters and Calendar
        // below use the default time zone.
        Date date = new Date(second);
        if (mTopTimeDay != null) {
            //设置日期格式
            SimpleDateFormat month = new SimpleDateFormat("MM");
            SimpleDateFormat day = new SimpleDateFormat("dd");

            mTopTimeMonth.setText(month.format(date));
            mTopTimeDay.setText(day.format(date));
        }

        Resources res = getResources();
        if (mTopTimeYear != null && res != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int yearDay = cal.get(Calendar.YEAR);
            int week = cal.get(Calendar.DAY_OF_WEEK);

            String[] weeks = res.getStringArray(ArrayIds.week_array);
            String weekStr = "";
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a Wednesday gives 4 and reads index 3; an
            // array shorter than the day number leaves the weekday empty.
            if (weeks.length >= week && week > 0) {
                weekStr = weeks[week - 1];
            }

            // For example, year 2024 and weekday name W produce the year, the year character, a
            // space and then W.
            mTopTimeYear.setText(yearDay + "年 " + weekStr);
        }
    }
}
