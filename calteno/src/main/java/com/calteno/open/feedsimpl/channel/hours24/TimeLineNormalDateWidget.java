/*
 * Normal, non-sticky date row of the timeline. init inflates the layout into this FrameLayout and
 * keeps the date TextView. bind reads the item's ChannelFilterInfo time and writes month and day
 * only, or year, month and day when the time falls in a different year than the current server
 * time.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ChannelFilterInfo;
import unnamed.DateFilterUtils;
import unnamed.DateFormatCache;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes7;
import unnamed.TimeUtils2;
import unnamed.ViewIds9;

/**
 * 24小时时间轴的日期信息部件（不吸顶）
 */
public class TimeLineNormalDateWidget extends FrameLayout implements ITimelineDateWidget {
    private TextView mDateTextView;

    public TimeLineNormalDateWidget(Context context) {
        this(context, null);
    }

    public TimeLineNormalDateWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineNormalDateWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes7.time_line_normal_date_widget, this, true);
        mDateTextView = findViewById(ViewIds9.tv_date);
    }

    /**
     * 请保证{@link TimelineCardData#content}是不为null的
     */
    @Override
    public void bind(@NonNull FeedItemWrapper feedItem) {
        // The cast throws ClassCastException if the content is not a ChannelFilterInfo.
        final ChannelFilterInfo filterInfo = (ChannelFilterInfo) feedItem.getContent();
        String formattedText;
        // Comparing against server time rather than the device clock keeps the same-year choice
        // consistent with server dates; for example, month 3 day 5 of the current year shows as
        // 3月5日.
        if (DateFilterUtils.isSameYear(TimeUtils2.getCurrentServerTime(), filterInfo.time)) {
            formattedText = DateFormatCache.getDateFormat("M月d日").format(filterInfo.time);
        } else {
            // A different year prefixes the year before the month and day.
            formattedText = DateFormatCache.getDateFormat("yyyy年M月d日").format(filterInfo.time);
        }
        mDateTextView.setText(formattedText);
    }

    @Override
    public View getView() {
        return this;
    }
}
