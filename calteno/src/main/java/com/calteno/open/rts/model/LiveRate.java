/*
 * Selectable live bitrates, each with a display label and a data value. The value is what gets
 * handed to the engine as the rate profile. liveRateToEnum maps any integer up to the nearest
 * level.
 */
package com.calteno.open.rts.model;

import java.util.Arrays;
import java.util.List;

public enum LiveRate {

    LIVE_RATE_800K("800K", 800),
    LIVE_RATE_1M("1M", 1024),
    LIVE_RATE_2M("2M", 2048),
    LIVE_RATE_4M("4M", 4096);

    private final String desc;
    private final int data;

    LiveRate(String desc, int data) {
        this.desc = desc;
        this.data = data;
    }

    public static List<LiveRate> getAllData() {
        return Arrays.asList(LIVE_RATE_800K, LIVE_RATE_1M, LIVE_RATE_2M, LIVE_RATE_4M);
    }

    public int getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public static LiveRate liveRateToEnum(Integer rate) {
        // Rounds up to the first level at or above the input, e.g. 900 gives LIVE_RATE_1M and 1500
        // gives LIVE_RATE_2M. Null or anything up to 800 gives 800K, and anything above 2048 gives
        // 4M.
        if (rate == null || rate <= LIVE_RATE_800K.getData()) return LIVE_RATE_800K;
        if (rate > LIVE_RATE_800K.getData() && rate <= LIVE_RATE_1M.getData()) return LIVE_RATE_1M;
        if (rate > LIVE_RATE_1M.getData() && rate <= LIVE_RATE_2M.getData()) return LIVE_RATE_2M;
        return LIVE_RATE_4M;
    }

    public static int getLiveRateProfile(LiveRate rate) {
        return rate.getData();
    }
}
