/*
 * Stores an uptime timestamp per integer key; markTimestamp overwrites any earlier mark for that
 * key.
 */
package com.alibaba.android.r.poplayer.track;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class LifecycleStatTemp {
    private Map<Integer, Long> mTimeMap = new HashMap<>(8);

    /**
     * SystemClock.uptimeMillis counts milliseconds since boot, excluding deep sleep, so it is not
     * affected by wall-clock changes.
     */
    public static long getTimestampMillion() {
        return SystemClock.uptimeMillis();
    }

    public long getTimestamp(int key) {
        Long value = mTimeMap.get(key);
        // A key that was never marked reads as 0, which a caller cannot tell apart from a real
        // timestamp of 0.
        return value == null ? 0 : value;
    }

    public void markTimestamp(int key) {
        mTimeMap.put(key, getTimestampMillion());
    }
}
