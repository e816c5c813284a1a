/*
 * Holds the process-wide sampling rates for performance monitoring. The single instance, built on
 * the first getInstance call, reads the "perf_monitor" value from Agua in its constructor and
 * registers a listener so later pushes replace perfData as a whole. An empty or unparsable value
 * leaves the current data in place.
 */
package com.calteno.open.launcher.monitor;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.StringUtils5;

public class PerfConfigManager {
    public static final String TAG = PerfConfigManager.class.getSimpleName();

    /**
     * JVM class initialization builds INSTANCE once, on first use of this holder, without explicit
     * locking.
     */
    public static class InstanceHolder {
        public static final PerfConfigManager INSTANCE = new PerfConfigManager();

        private InstanceHolder() {
        }

        public static PerfConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static PerfConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @NonNull
    public PerfData perfData = new PerfData();

    public static class PerfData {

        @SerializedName("image_perf_rate")
        public double imagePerfRate = 0.5d;

        @SerializedName("network_perf_rate")
        public double networkPerfRate = 0.8d;

        /**
         * Maps API name to sample rate; the default is a read-only map of two entries, and a
         * parsed config replaces the whole map.
         */
        @SerializedName("api")
        public Map<String, Double> apiSampleRates = Collections.unmodifiableMap(new HashMap<String, Double>() {{
            put("emas.seerlog.processLogData", 0.2d);
            put("emas.monitor.processPerformanceLogData", 0.2d);
        }});
    }

    @NonNull
    public PerfData getPerfData() {
        return perfData;
    }

    private void onDataReceived(AguaInfo data) {
        if(data == null) return;
        Logger4.debug(TAG, "onDataReceived..." + data.getData());
        if(StringUtils5.isEmpty(data.getData())) return;
        PerfData newData = JsonUtils.fromJson(data.getData(), PerfData.class);
        // The reference is swapped, not merged, so readers holding the old PerfData keep seeing it
        // unchanged.
        if(newData != null) perfData = newData;
    }

    public final void loadConfig() {
        String data = AguaEntry.getInstance().getValue("perf_monitor");
        Logger4.debug(TAG, "web_preload value..." + data);
        if(StringUtils5.isNotEmpty(data)) {
            PerfData newData = JsonUtils.fromJson(data, PerfData.class);
            if(newData != null) perfData = newData;
        }
        AguaEntry.getInstance().registerListener(this::onDataReceived, "perf_monitor");
    }

    private PerfConfigManager() {
        // Loading here means the first getInstance call does the Agua read and the listener
        // registration.
        loadConfig();
    }

}
