/*
 * Combines an inner CalendarView with a header that shows the year and month and has prev and next
 * buttons. init inflates the layout, turns off the calendar's sliding and shows the year and month
 * from CalendarUtils2.getToday() in the header. It then routes each page change into the header
 * and on to an outside listener. curYearMonth is the shared state and always mirrors the header
 * text. The prev and next buttons page only while the network is connected. initDate sets the date
 * range and start date before calling the inner calendar's init.
 */
package com.calteno.open.framework.ui.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;

import unnamed.CalendarUtils2;
import unnamed.ImageInfo;
import unnamed.LayoutIds3;
import unnamed.NetworkStatus;
import unnamed.ResHelper;
import unnamed.StringResIds2;
import unnamed.ViewIds;
import unnamed.ViewUtils3;

/**
 * 日历组合控件
 */
@SuppressLint("DefaultLocale")
public class CompositeCalendarView extends LinearLayout implements View.OnClickListener {
    /**
     * Holds {year, month} as last written by updateYearMonthText; getCurYearMonth hands out this
     * same array, so callers see later writes and can change it.
     */
    private int[] curYearMonth = new int[2];

    private CalendarView calendarView;

    private TextView yearMonthTV;
    private View preIV;
    private View nextIV;

    private OnPagerChangeListener mOnPagerChangeListener;

    public CompositeCalendarView(@NonNull Context context) {
        this(context,null);
    }

    public CompositeCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompositeCalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CompositeCalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(LayoutIds3.composite_calendar, this, true);
        calendarView = findViewById(ViewIds.calendar);
        // Sliding is switched off on the inner calendar; the prev and next views drive lastMonth
        // and nextMonth instead.
        calendarView.setSlidingEnable(false);

        preIV = findViewById(ViewIds.iv_prev);
        nextIV = findViewById(ViewIds.iv_next);
        yearMonthTV = findViewById(ViewIds.tv_year_month);
        // Index 0 is the year and index 1 the month, so the header starts on that month before any
        // initDate call.
        updateYearMonthText(CalendarUtils2.getToday()[0],CalendarUtils2.getToday()[1]);

        // Updates the header and curYearMonth before notifying the outside listener, so a listener
        // that reads getCurYearMonth already gets the new month.
        calendarView.setOnPagerChangeListener((int[] date) -> {
            updateYearMonthText(date[0], date[1]);
            if (mOnPagerChangeListener != null) {
                mOnPagerChangeListener.onPagerChanged(date);
            }
        });

        // A null back layout is skipped; otherwise the calendar view is added to its whitelist.
        ParallaxBackLayout backLayout = ParallaxHelper.findOrCreateBackLayout(ViewUtils3.getActivity(this.getContext()), false);
        if (backLayout != null) {
            backLayout.addViewToWhiteList(calendarView);
        }

        // Must run after the findViewById calls above, or preIV and nextIV would still be null.
        initListener();
    }

    private void initListener() {
        preIV.setOnClickListener(this);
        nextIV.setOnClickListener(this);
    }

    private void updateYearMonthText(int year,int month) {
        curYearMonth[0] = year;
        curYearMonth[1] = month;
        // For example, year 5 and month 3 give "5年03月"; the month is zero-padded to two digits and
        // the year is not.
        yearMonthTV.setText(String.format("%d年%02d月",year,month));
    }

    /**
     * 注意：返回的数组长度为2，并且换的是TextView上显示的数据，即当前翻到的日历数据
     * @return int[] {year,month}
     */
    public int[] getCurYearMonth() {
        // The live array, not a copy.
        return curYearMonth;
    }

    public ImageInfo getSingleDate() {
        return calendarView.getSingleDate();
    }

    public void initDate(int year,int month,int day,boolean singleChoose) {
        // Numbers are not padded, so year 8, month 3 and day 7 give "8.3.7".
        String dateStr = String.format("%d.%d.%d",year,month,day);
        calendarView.setStartEndDate("1970.1.1"
                ,String.format("%d.%d.%d",2100,12,31))
                .setInitDate(dateStr);
        // In single-choice mode the start date is also preselected.
        if (singleChoose) {
            calendarView.setSingleDate(dateStr);
        }
        // init runs only after the range, start date and optional single date are set.
        calendarView.init();
        updateYearMonthText(year, month);
    }

    @Override
    public void onClick(View v) {
        // With no connection, a toast appears and the month does not change.
        if (!NetworkStatus.isNetworkConnected()) {
            ToastManager.getInstance().showText(ResHelper.getString3(StringResIds2.network_error), 1);
            return;
        }

        int i = v.getId();
        // Clicks from any other view id are ignored.
        if (i == ViewIds.iv_prev) {
            calendarView.lastMonth();
        } else if (i == ViewIds.iv_next) {
            calendarView.nextMonth();
        }
    }

    // 向外暴露的接口
    public void refreshCurMonthView() {
        calendarView.refreshCurMonthView();
    }

    public void setCalendarViewAdapter(@NonNull CalendarViewAdapter adapter) {
        // Each month page uses item_month_layout with the given adapter.
        calendarView.setOnCalendarViewAdapter(LayoutIds3.item_month_layout, adapter);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mOnPagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        calendarView.setOnSingleChooseListener(listener);
    }

    public void setYearMonthClickListener(OnClickListener listener) {
        // Header clicks go straight to the caller's listener.
        yearMonthTV.setOnClickListener(listener);
    }

    /**
     * 跳到指定日期
     * @param year 需跳到的年
     * @param month 需跳到的月
     * @param day 需跳到的日
     */
    public void toSpecifyDate(int year,int month,int day) {
        // Does not call updateYearMonthText itself.
        calendarView.toSpecifyDate(year, month, day);
    }
}
