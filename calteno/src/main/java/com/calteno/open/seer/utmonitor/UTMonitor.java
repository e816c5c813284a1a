/*
 * Sends tracking events about log upload and the log database through the IAssistantTracer
 * service. Each event carries a string dimension map with the table name and SDK version plus
 * fields for that event, and a numeric measure map that only the discard event fills. Overloads
 * without a table use "SeerLogDB", and the Offline variants pass "SeerOfflineLogDB" to the same
 * builders.
 */
package com.calteno.open.seer.utmonitor;

import com.calteno.open.seer.port.service.IAssistantTracer;
import com.calteno.open.seer.service.SeerParamsUtils;
import com.calteno.open.seer.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * UT埋点上报
 */
@SuppressWarnings("rawtypes")
public class UTMonitor implements IMonitorConst {


    public static void monitorUploadCombine(int success, int seer_log_type, int interval, int log_count) {
        monitorUploadCombine("SeerLogDB", success, seer_log_type, interval, log_count);
    }

    public static void monitorUploadCombine(String table, int success, int seer_log_type, int interval, int log_count) {
        IAssistantTracer tracer = ServiceManager.getService(IAssistantTracer.class);
        Map<String, String> map = new HashMap<>(5);
        map.put("table", table);
        map.put("version", SeerParamsUtils.getSdkVersion());
        map.put("success", String.valueOf(success));
        map.put("type", String.valueOf(seer_log_type));
        map.put("log_polling_interval", String.valueOf(interval));
        map.put("log_count", String.valueOf(log_count));
        // Every value goes in as a dimension, log_count included, so the measure map stays empty.
        tracer.trace("upload_log",map,new HashMap<>(0));
    }

    public static void monitorDbDiscard(int log_count) {
        monitorDbDiscard("SeerLogDB", log_count);
    }

    public static void monitorDbDiscard(String table, int log_count) {
        // A count of zero or below sends no event.
        if (log_count <= 0) {
            return;
        }
        IAssistantTracer tracer = ServiceManager.getService(IAssistantTracer.class);
        Map<String, String> map = new HashMap<>(1);
        map.put("table", table);
        map.put("version", SeerParamsUtils.getSdkVersion());
        Map<String, Double> measures = new HashMap<>(1);
        // Here the count is a measure rather than a dimension and is converted to double, so 12
        // becomes 12.0.
        measures.put("log_count", (double) log_count);
        tracer.trace("log_db_discard",map,measures);
    }

    public static void monitorDbOperation(int seer_error_type, String msg) {
        monitorDbOperation("SeerLogDB", seer_error_type, msg);
    }

    public static void monitorDbOperation(String table, int seer_error_type, String msg) {
        IAssistantTracer tracer = ServiceManager.getService(IAssistantTracer.class);
        Map<String, String> map = new HashMap<>(4);
        map.put("table", table);
        map.put("version", SeerParamsUtils.getSdkVersion());
        // error_code is always "0"; the cause travels only in type and msg.
        map.put("error_code", String.valueOf(0));
        map.put("type", String.valueOf(seer_error_type));
        map.put("msg", msg);
        tracer.trace("log_db_operation",map,new HashMap<>(0));
    }

    public static void monitorOfflineUploadCombine(int success, int seer_log_type, int interval, int log_count) {
        monitorUploadCombine("SeerOfflineLogDB", success, seer_log_type, interval, log_count);
    }

    public static void monitorOfflineDbDiscard(int log_count) {
        monitorDbDiscard("SeerOfflineLogDB", log_count);
    }

    public static void monitorOfflineDbOperation(int seer_error_type, String msg) {
        monitorDbOperation("SeerOfflineLogDB", seer_error_type, msg);
    }


}
