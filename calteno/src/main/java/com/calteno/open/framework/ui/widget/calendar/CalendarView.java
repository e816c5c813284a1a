package com.calteno.open.framework.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.ImageInfo;

/**
 * A month calendar: one page of day cells (weeks from Sunday), drawn from the cell layout and
 * adapter it is given, between a start and end month; dates are "year.month[.day]", months
 * 1-based. A tapped day becomes the single chosen date; a page change reports {year, month}.
 */
public class CalendarView extends LinearLayout {
    private int[] start = {1970, 1};
    private int[] end = {2100, 12};
    private int[] page;
    private int[] singleDate;
    private boolean slidingEnable = true;
    private int itemLayout;
    private CalendarViewAdapter adapter;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }

    private static int monthIndex(int[] date) {
        return date[0] * 12 + date[1] - 1;
    }

    /** Swiping between months; this view pages only through its calls, so it is kept as asked. */
    public void setSlidingEnable(boolean enable) {
        slidingEnable = enable;
    }

    public CalendarView setOnCalendarViewAdapter(int layoutId, CalendarViewAdapter adapter) {
        this.itemLayout = layoutId;
        this.adapter = adapter;
        return this;
    }

    public CalendarView setStartEndDate(String startDate, String endDate) {
        start = parse(startDate);
        end = parse(endDate);
        return this;
    }

    public CalendarView setInitDate(String date) {
        int[] d = parse(date);
        page = new int[]{d[0], d[1]};
        return this;
    }

    public CalendarView setSingleDate(String date) {
        int[] d = parse(date);
        singleDate = new int[]{d[0], d[1], d.length > 2 ? d[2] : 1};
        return this;
    }

    public void init() {
        if (page == null) {
            Calendar today = Calendar.getInstance();
            page = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1};
        }
        refreshCurMonthView();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    public ImageInfo getSingleDate() {
        return singleDate == null ? null : toInfo(singleDate);
    }

    public void lastMonth() {
        toMonth(monthIndex(page) - 1);
    }

    public void nextMonth() {
        toMonth(monthIndex(page) + 1);
    }

    public void today() {
        Calendar today = Calendar.getInstance();
        toSpecifyDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void toSpecifyDate(int year, int month, int day) {
        toMonth(year * 12 + month - 1);
    }

    private void toMonth(int index) {
        if (page == null || index < monthIndex(start) || index > monthIndex(end) || index == monthIndex(page)) {
            return;
        }
        page = new int[]{index / 12, index % 12 + 1};
        refreshCurMonthView();
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(new int[]{page[0], page[1]});
        }
    }

    private static ImageInfo toInfo(int[] date) {
        ImageInfo info = new ImageInfo();
        info.setDimensions(date[0], date[1], date[2]);
        return info;
    }

    /** Draws the current month again, so the adapter restyles every day. */
    public void refreshCurMonthView() {
        removeAllViews();
        if (page == null || adapter == null) {
            return;
        }
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(page[0], page[1] - 1, 1);
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout week = null;
        for (int cell = 0; cell < lead + days || cell % 7 != 0; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            int day = cell - lead + 1;
            if (day < 1 || day > days) {
                week.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                continue;
            }
            View view = inflater.inflate(itemLayout, week, false);
            week.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            final int[] date = {page[0], page[1], day};
            TextView[] texts = adapter.convertView(view, toInfo(date));
            texts[0].setText(String.valueOf(day));
            view.setOnClickListener(v -> {
                singleDate = date;
                if (singleChooseListener != null) {
                    singleChooseListener.onSingleChoose(v, toInfo(date));
                }
                refreshCurMonthView();
            });
            adapter.setDateViewTextColor(view, date);
        }
    }
}
