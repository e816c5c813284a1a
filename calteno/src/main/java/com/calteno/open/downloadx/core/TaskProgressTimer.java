/*
 * Shared once-per-second poll that gathers segment progress from every registered IProgressTimer
 * and passes it to one static TimerWorkListener. Registering the first timer schedules the
 * runnable and reports onTimerStarted; removing the last one cancels it and reports
 * onTimerCanceled.
 */
package com.calteno.open.downloadx.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.SegmentInfo;
import unnamed.UiThreads;

/**
 * 负责task的进度计算，定时汇总segment的进度
 *
 */
public final class TaskProgressTimer {

    private TaskProgressTimer() {
    }

    public static interface TimerWorkListener {

        public void onTimerStarted();

        public void onTimerWorked(List<SegmentInfo> segInfos);

        public void onTimerCanceled();

    }

    public static interface IProgressTimer {

        List<SegmentInfo> fetchUpdateSegInfos();

    }

    public static TimerWorkListener workListener;

    public static final List<IProgressTimer> timers = new ArrayList<>();

    /**
     * Each run concatenates the non-null lists in registration order, skips the listener when
     * nothing was collected, and reposts itself after 1000 ms, so the cycle lasts until
     * unregisterTimer empties the list.
     */
    public static final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            List<SegmentInfo> segInfos = new ArrayList<>();
            for (int i = 0; i < timers.size(); i++) {
                List<SegmentInfo> slist = timers.get(i).fetchUpdateSegInfos();
                if (slist != null) {
                    segInfos.addAll(slist);
                }
            }
            if (!segInfos.isEmpty() && workListener != null) {
                workListener.onTimerWorked(segInfos);
            }
            UiThreads.postDelayed(timerRunnable, 1000L);
        }
    };

    /**
     * The list allows duplicates, so a timer added twice is polled twice per tick and needs two
     * removals.
     */
    public static void registerTimer(IProgressTimer timer) {
        timers.add(timer);
        if (timers.size() == 1) {
            UiThreads.postDelayed(timerRunnable, 1000L);
            if (workListener != null) {
                workListener.onTimerStarted();
            }
        }
    }

    public static void setWorkListener(TimerWorkListener listener) {
        workListener = listener;
    }

    public static void unregisterTimer(IProgressTimer timer) {
        timers.remove(timer);
        if (timers.isEmpty()) {
            UiThreads.cancel(timerRunnable);
            if (workListener != null) {
                workListener.onTimerCanceled();
            }
        }
    }

}
