/*
 * Frame that inflates a single text view for a live stream's start time and shows or hides itself
 * by whether that text is present. setLiveStartTime is the main entry: a null or empty value hides
 * the whole view, and any other value makes it visible and shows the text.
 */
package com.calteno.open.framework.ui.widget.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.Ids;
import unnamed.Layouts;

/**
 * 直播开播时间标签
 */
public class LiveStartTimeView extends FrameLayout {
    private static final String TAG = LiveStartTimeView.class.getSimpleName();
    @NonNull private TextView mTvLiveStartTime;

    public LiveStartTimeView(@NonNull Context context) {
        this(context, null);
    }

    public LiveStartTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStartTimeView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(Layouts.live_start_time_view, this, true);

        // The layout must contain tv_live_start_time, because the field is marked non-null and is
        // used without checks.
        mTvLiveStartTime = findViewById(Ids.tv_live_start_time);
    }

    /** 隐藏时间 */
    public void hide() {
        setVisibility(GONE);
    }

    /** 设置时间值 */
    public void setLiveStartTime(@Nullable String liveStartTime) {
        // Null and empty both hide the view; the old text stays in the TextView.
        if (TextUtils.isEmpty(liveStartTime)) {
            hide();
        } else {
            show();
            mTvLiveStartTime.setText(liveStartTime);
        }
    }

    /** 显示时间 */
    public void show() {
        setVisibility(VISIBLE);
    }
}
