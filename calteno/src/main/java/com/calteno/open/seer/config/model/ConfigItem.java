/*
 * Gson model of the remote config, with keys mapped to fields through SerializedName and the
 * nested beans sharing the memory_logs, upload_timer and store_timer values from BaseBean. Field
 * initializers give the defaults when a key is absent; for example, enable and track_pages stay
 * true.
 */
package com.calteno.open.seer.config.model;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.seer.util.GsonUtil;
import com.calteno.open.seer.util.Log;

public class ConfigItem {

    @SerializedName("enable")
    public boolean enable = true;
    @SerializedName("normal")
    public NormalBean normal;
    @SerializedName("real_time")
    public RealTimeBean realTime;
    @SerializedName("track_pages")
    public boolean trackPages = true;
    @SerializedName("monitor")
    public MonitorBean monitor;
    @SerializedName("upload_limited_count")
    public int uploadLimitedCount;

    /**
     * Has no SerializedName; ConfigModule overwrites it after each update from the monitor sample.
     */
    public boolean monitorEnable = true;

    public static class BaseBean {
        @SerializedName("memory_logs")
        public int memoryLogs;
        @SerializedName("upload_timer")
        public int uploadTimer;
        @SerializedName("store_timer")
        public int storeTimer;
    }

    public static class MonitorBean extends BaseBean {
        public static final double DEFAULT_SAMPLE = 0.001;

        @SerializedName("sample")
        public double sample = DEFAULT_SAMPLE;
        @SerializedName("offline_enable")
        public boolean offlineEnable;
        @SerializedName("offline")
        public OfflineBean offlineBean;
        /**
         * Left null when the noise_track key is absent.
         */
        @SerializedName("noise_track")
        public String[] noiseTrackTargets;
    }


    public static ConfigItem parse(String json) {
        // Logs the whole raw JSON at debug level.
        Log.d("parse config item:" + json);
        // ConfigModule treats a null result as a failed parse and keeps its current item.
        return GsonUtil.parse(json, ConfigItem.class);
    }

    public static class OfflineBean extends BaseBean {
        @SerializedName("query_limit")
        public int queryLimit;
    }

    public static class NormalBean extends BaseBean {
    }

    public static class RealTimeBean extends BaseBean {
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isMonitorEnable() {
        return monitorEnable;
    }
}
