/*
 * Decides for each monitoring point whether a log is kept, using sample rates from the remote
 * "seer_sample" config and a collect-all switch from "seer_extension_config". The constructor
 * loads both and registers listeners that refresh them when they change. parseSampleConfig
 * rebuilds sampleMap, keyed by module and point. sampleMonitor applies the point's rate, then the
 * generic default, and otherwise collects everything, while pointSamplePenetrate only checks that
 * the point has an entry. When the collect-all switch is on and the account's query flag is "1" or
 * "2", both checks return true.
 */
package com.calteno.open.seerbizimpl;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.config.util.MonitorSampleHelper;
import com.calteno.open.seer.service.IMonitorSample;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TrackerLogger2;
import unnamed.StringUtils5;

public class CMonitorSampleImpl implements IMonitorSample {
    /**
     * Maps "module_point" to its rate and holds only entries that passed the filters in
     * parseSampleConfig, so every rate is above zero.
     */
    public final Map<String, Double> sampleMap = new ConcurrentHashMap<>(8);
    /**
     * Read once while the instance is built, before the constructor registers the listener that
     * refreshes it.
     */
    public boolean collectAllLogs = readCollectAllSwitch();
    /**
     * Generic default sampling rate, used when the individual point has no sampling rate configured.
     * null means no generic default is set, in which case all logs are collected.
     */
    public Double commonDefaultSample;

    public CMonitorSampleImpl() {
        AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {

            @Override
            public void onDataReceived(AguaInfo data) {
                if (data == null) {
                    TrackerLogger2.info("seer_adapter", "monitor_sample").tag("seer_extension")
                            .message("onDataReceived data is null").report();
                    return;
                }
                // The payload itself is not parsed; the switch is read again from the config
                // store.
                collectAllLogs = readCollectAllSwitch();
            }
        }, "seer_extension_config");
        // The inline JSON is used when the key is absent, and the same text is reused when the
        // stored value is empty.
        String json = AguaEntry.getInstance()
                .getValue("seer_sample",
                        "[{\"module\":\"toc_web_container\",\"point\":\"TOCMtopJSBridge\",\"can_penetrate\":true,\"sample\":1},{\"module\":\"interaction\",\"point\":\"share_poster\",\"can_penetrate\":true,\"sample\":1}]");
        if (TextUtils.isEmpty(json)) {
            json = "[{\"module\":\"toc_web_container\",\"point\":\"TOCMtopJSBridge\",\"can_penetrate\":true,\"sample\":1},{\"module\":\"interaction\",\"point\":\"share_poster\",\"can_penetrate\":true,\"sample\":1}]";
        }
        parseSampleConfig(json);
        AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {

            @Override
            public void onDataReceived(AguaInfo data) {
                if (data == null || StringUtils5.isEmpty(data.getData())) {
                    TrackerLogger2.info("seer_adapter", "monitor_sample").tag("seer_sample")
                            .message("onDataReceived data is null").report();
                    return;
                }
                // Each update replaces the whole map, so a point dropped from the config loses its
                // rate.
                parseSampleConfig(data.getData());
            }
        }, "seer_sample");
    }

    @Override
    public boolean pointSamplePenetrate(MonitorTarget monitorTarget) {
        if (monitorTarget == null) {
            TrackerLogger2.error("seer_adapter", "monitor_sample").tag("seer_sample")
                    .errorCode("-1").message("pointSamplePenetrate target is null")
                    .report();
            return false;
        }
        // The account service is looked up only when the switch is on; a missing service or any
        // other flag falls through to the per-point check.
        if (collectAllLogs) {
            IAccountService iAccountService = ServiceManager.instance.getService(IAccountService.class);
            if (iAccountService != null && hasQueryFlag(iAccountService)) {
                return true;
            }
        }
        Double sample = sampleMap.get(buildSampleKey(monitorTarget.getModule(), monitorTarget.getPoint()));
        // Only the entry's presence matters here; the rate itself is not read.
        return sample != null;
    }

    @Override
    public boolean sampleMonitor(MonitorTarget monitorTarget) {
        if (monitorTarget == null) {
            TrackerLogger2.error("seer_adapter", "monitor_sample").tag("seer_sample")
                    .errorCode("-1").message("sampleMonitor target is null").report();
            return false;
        }
        if (collectAllLogs) {
            IAccountService iAccountService = ServiceManager.instance.getService(IAccountService.class);
            if (iAccountService != null && hasQueryFlag(iAccountService)) {
                return true;
            }
        }
        Double sample = sampleMap.get(buildSampleKey(monitorTarget.getModule(), monitorTarget.getPoint()));
        // Example: with no entry for the point and commonDefaultSample at 0.3, the result comes
        // from isSampledByRate(0.3); with neither, the log is kept.
        if (sample == null) {
            // No specific rate configured for this point, fall back to the generic default if set.
            if (commonDefaultSample != null) {
                return isSampledByRate(commonDefaultSample);
            }
            // No generic default either: collect all.
            return true;
        }
        return isSampledByRate(sample);
    }

    public void setCommonDefaultSample(@Nullable Double commonDefaultSample) {
        this.commonDefaultSample = commonDefaultSample;
    }

    /**
     * Whether the account's query flag forces log collection.
     */
    public static boolean hasQueryFlag(IAccountService iAccountService) {
        String queryFlag = iAccountService.getQueryFlag();
        // null or any other value gives false.
        return TextUtils.equals("1", queryFlag) || TextUtils.equals("2", queryFlag);
    }

    public final boolean readCollectAllSwitch() {
        boolean collectAllEnable = AguaEntry.getInstance()
                .getDictValue("seer_extension_config", "collect_all_monitor_log_for_vv", false);
        TrackerLogger2.info("seer_adapter", "monitor_sample").tag("seer_extension")
                .message("Real-time log reporting switch , result: " + collectAllEnable).report();
        return collectAllEnable;
    }

    public final void parseSampleConfig(@NonNull String json) {
        try {
            JSONArray jsonObject = new JSONArray(json);
            // An empty array clears every rate.
            if (jsonObject.length() <= 0) {
                TrackerLogger2.info("seer_adapter", "monitor_sample").tag("seer_sample")
                        .message("onSeerSampleDataUpdated, jsonObject is empty").report();
                sampleMap.clear();
                return;
            }
            Map<String, Double> newMap = new HashMap<>(8);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject obj = jsonObject.getJSONObject(i);
                if (obj == null) {
                    continue;
                }
                String module = obj.optString("module");
                if (StringUtils5.isEmpty(module)) {
                    continue;
                }
                String point = obj.optString("point");
                if (StringUtils5.isEmpty(point)) {
                    continue;
                }
                // Entries without can_penetrate set to true, or with a sample of zero or below,
                // are skipped and so get no rate at all.
                if (!obj.optBoolean("can_penetrate", false)) {
                    continue;
                }
                double sample = obj.optDouble("sample", 0.0D);
                if (sample <= 0.0D) {
                    continue;
                }
                // Example: {"module":"a","point":"b","can_penetrate":true,"sample":0.5} is stored
                // under key "a_b" with rate 0.5.
                newMap.put(buildSampleKey(module, point), sample);
            }
            // New values are added before stale keys are dropped, so a reader never sees the map
            // empty during the swap.
            sampleMap.putAll(newMap);
            sampleMap.keySet().retainAll(newMap.keySet());
        } catch (Throwable t) {
            TrackerLogger2.error("seer_adapter", "monitor_sample").tag("seer_sample")
                    .errorCode("-1").message("onSeerSampleDataUpdated error: " + Log.getStackTraceString(t)).report();
        }
    }

    public static String buildSampleKey(String module, String point) {
        return module + "_" + point;
    }

    public final boolean isSampledByRate(double sampleRate) {
        // The rate is clamped to the range 0 to 1 before the helper decides.
        return MonitorSampleHelper.computeMonitorEnable(clampRate(sampleRate));
    }

    public static double clampRate(@FloatRange(from = 0.0D, to = 1.0D) double rate) {
        // Example: 1.5 gives 1.0 and -0.2 gives 0.0.
        return Math.min(Math.max(0.0, rate), 1.0);
    }
}
