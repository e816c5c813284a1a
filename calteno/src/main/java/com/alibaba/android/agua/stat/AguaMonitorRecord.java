/*
 * Collects monitoring events for the agua module and sends each one through the IUtStat service
 * under module "agua", with a point of state, probe, download or update. State and error events
 * are built on the spot by recordState, while probe and resource events pass the caller's maps
 * straight on. Update events accumulate in one StatVersionUpdateRecord: startUpdate, then
 * requestSuccess or requestError, plus the add* durations and traffic, and finally recordUpdate,
 * which computes the costs, reports them and replaces the record. The shared instance comes from
 * instance(), and initTime links a START_INIT state to the cost reported for a later INIT_SUCCESS
 * or INIT_NOTIFY_DONE.
 */
package com.alibaba.android.agua.stat;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.RequestParams;
import com.alibaba.android.agua.export.base.adapter.stat.IUtStat;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.NetworkStatus;

/**
 * Agua 模块监控器
 */
public class AguaMonitorRecord {

    private static final String P_STATE = "state";
    private static final String P_PROBE = "probe";
    private static final String P_DOWNLOAD = "download";
    private static final String P_UPDATE = "update";

    private static final String M = "agua";

    /**
     * Record for the update in progress; recordUpdate swaps in a fresh one after reporting, so the
     * add* totals start again from zero for the next update.
     */
    private StatVersionUpdateRecord mUpdateRecord;

    /**
     * start_init 时记录的时间，用于计算初始化耗时
     */
    private long initTime = 0;


    /**
     * HOLDER is created when the nested Singleton class is first initialised, which under Java
     * class-loading rules happens on its first use here rather than when AguaMonitorRecord itself
     * loads.
     */
    public static AguaMonitorRecord instance() {
        return Singleton.HOLDER;
    }

    public static final class Singleton {
        public static final AguaMonitorRecord HOLDER = new AguaMonitorRecord();

        private Singleton() {}
    }

    /**
     * Writes is_net_connected ("1" or "0") into the given map itself, so a map passed to
     * recordProbe comes back holding that key, and a same-named key from extra is overwritten.
     */
    private void monitor(String point, Map<String, String> dimensions,
                         Map<String, Double> values) {
        dimensions.put("is_net_connected", NetworkStatus.isNetworkConnected() ? "1" : "0");

        ServiceManager.getService(IUtStat.class)
              .commitStatEvent(M, point, dimensions, values);
    }

    private void resetRecord() {
        mUpdateRecord = new StatVersionUpdateRecord();
    }

    /**
     * Every add*, request* and startUpdate call dereferences the record, so the constructor
     * creates it before the instance is handed out.
     */
    private AguaMonitorRecord() {
        resetRecord();
    }

    public void addDownloadDuration(long duration) {
        mUpdateRecord.downloadCost += duration;
    }

    public AguaMonitorRecord addTraffic(long traffic) {
        mUpdateRecord.traffic += traffic;
        return this;
    }

    public void addUnZipDuration(long duration) {
        mUpdateRecord.unZipCost += duration;
    }

    public AguaMonitorRecord addVerifyDuration(long duration) {
        mUpdateRecord.verifyCost += duration;
        return this;
    }

    /**
     * Passes an empty msg, so the report carries the exception class name but no msg dimension.
     */
    public void recordError(@Nullable Throwable e) {
        recordState(STATE.EXCEPTION, "", e, null);
    }

    public void recordProbe(Map<String, String> dimensions, Map<String, Double> values) {
        monitor(P_PROBE, dimensions, values);
    }

    public void recordResource(@NonNull StatResourceDownloadRecord record) {
        monitor(P_DOWNLOAD, record.dim(), record.val());
    }

    public void recordState(String state) {
        recordState(state, "");
    }

    @Deprecated
    public void recordState(String state, Throwable e) {
        recordState(state, e, null);
    }

    public void recordState(String state, @Nullable Throwable e, Map<String, String> extra) {
        recordState(state, null, e, extra);
    }

    public void recordState(String state, String msg) {
        recordState(state, msg, null, null);
    }

    /**
     * Example: recordState(EXCEPTION, "io:", e, null) where e is an IOException with message
     * "timeout" reports state=exception, exception=IOException and msg="io:timeout".
     */
    public void recordState(String state, String msg, @Nullable Throwable e,
                            Map<String, String> extra) {

        if (TextUtils.equals(state, STATE.START_INIT)) {
            initTime = SystemClock.uptimeMillis();
        }

        Map<String, String> dimensions = new HashMap<>();
        dimensions.put("version", AguaEntry.getInstance().getCurrentValidVersion());
        dimensions.put("state", state);

        // The exception text is added only for EXCEPTION and ILLEGAL; for any other state e is
        // ignored.
        String fullMsg = msg;
        if (e != null && (TextUtils.equals(state, STATE.EXCEPTION) ||
              TextUtils.equals(state, STATE.ILLEGAL))) {
            // 如果是错误状态码的话要加上错误信息
            dimensions.put("exception", e.getClass().getSimpleName());
            fullMsg = msg + e.getMessage();
        }
        // msg 只在调用方传入非空内容时上报
        if (!TextUtils.isEmpty(msg)) {
            dimensions.put("msg", fullMsg);
        }

        // extra is applied after version, state, exception and msg, so a key in extra replaces any
        // of those values.
        if (!CollectionUtil.isEmpty(extra)) {
            dimensions.putAll(extra);
        }

        Map<String, Double> values = new HashMap<>();

        // cost is the uptime in milliseconds since the last START_INIT, e.g. START_INIT at 5000
        // and INIT_SUCCESS at 5800 give 800.0; other states report an empty values map.
        if (TextUtils.equals(state, STATE.INIT_SUCCESS) ||
              TextUtils.equals(state, STATE.INIT_NOTIFY_DONE)) {

            values.put("cost", Double.valueOf(SystemClock.uptimeMillis() - initTime));
        }

        monitor(P_STATE, dimensions, values);
    }

    /**
     * calculate must run first because dim and val read the costs it sets; the reset afterwards
     * starts the next update from an empty record.
     */
    public void recordUpdate() {
        mUpdateRecord.calculate();
        monitor(P_UPDATE, mUpdateRecord.dim(), mUpdateRecord.val());
        resetRecord();
    }

    /**
     * Marks the request as failed; errorCode and runningRequestCount overwrite earlier values, and
     * triggerType keeps its previous value when params is null.
     */
    public void requestError(RequestParams params, String errorCode, int runningRequestCount) {
        mUpdateRecord.finishRequestTime = SystemClock.uptimeMillis();
        mUpdateRecord.requestSuccess = 0;
        mUpdateRecord.errorCode = errorCode;
        mUpdateRecord.runningRequestCount = runningRequestCount;
        if (params != null) {
            mUpdateRecord.triggerType = params.triggerType;
        }

    }

    /**
     * errorCode is set to "0" here, so a successful request reports code "0" in the update
     * dimensions.
     */
    public void requestSuccess(RequestParams params, String updateVersion, String localVersion,
                               int runningRequestCount) {
        mUpdateRecord.finishRequestTime = SystemClock.uptimeMillis();
        mUpdateRecord.requestSuccess = 1;
        mUpdateRecord.version = updateVersion;
        mUpdateRecord.localVersion = localVersion;
        mUpdateRecord.errorCode = "0";
        mUpdateRecord.runningRequestCount = runningRequestCount;
        if (params != null) {
            mUpdateRecord.triggerType = params.triggerType;
        }
    }

    /**
     * calculate subtracts startUpdateTime from both finish times, so this has to be called before
     * the request finishes for request_cost and total_cost to cover the whole update.
     */
    public void startUpdate(String mode) {
        mUpdateRecord.startUpdateTime = SystemClock.uptimeMillis();
        mUpdateRecord.updateMode = mode;
    }
}
