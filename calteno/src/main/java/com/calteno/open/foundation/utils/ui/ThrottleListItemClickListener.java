/*
 * Filters list item clicks so that onItemSafeClick runs only when at least 400 ms of elapsed real
 * time have passed since the last accepted click. Rejected clicks do not move the timestamp.
 */
package com.calteno.open.foundation.utils.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 防抖动
 */
public abstract class ThrottleListItemClickListener implements AdapterView.OnItemClickListener {
    private static transient IpChange $ipChange;

    /**
     * Milliseconds, compared against SystemClock.elapsedRealtime, which wall-clock changes do not
     * affect.
     */
    private static final int MIN_CLICK_DELAY_TIME = 400;
    /**
     * Starts at 0, so the first click passes once the device has been up for 400 ms.
     */
    private long mLastClickTime;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AndroidInstantRuntime.support($ipChange, "38985")) {
            $ipChange.ipc$dispatch("38985", new Object[]{this, parent, view, position, id});
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long l = elapsedRealtime - mLastClickTime;
        // Clicks at 1000, 1300 and 1450 ms: 1000 is accepted, 1300 is only 300 ms later and
        // dropped, and 1450 is 450 ms after 1000 and accepted.
        if (l >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = elapsedRealtime;
            onItemSafeClick(parent, view, position, id);
        }
    }

    //单次点击事件回调
    public abstract void onItemSafeClick(AdapterView<?> parent, View view, int position, long id);
}
