/*
 * Reports log-database events for the main and offline log stores as server log lines through the
 * ILogger service. Each line is tagged with the store name passed as the first argument. The trace
 * methods only fix that name and pass the call on to the three report methods.
 */
package com.calteno.open.seer.utmonitor;

import com.calteno.open.seer.port.service.ILogger;
import com.calteno.open.seer.service.ServiceManager;

import java.util.Locale;

/**
 * 埋点简化辅助类
 */
public class LoggerTracer implements IMonitorConst {

    public static void traceLogDbDelete() {
        reportDbDeleted("SeerLogDB");
    }

    public static void traceLogDbDiscard(int log_count) {
        reportDbOverrun("SeerLogDB", log_count);
    }

    public static void traceLogDbError(int seer_error_type, String msg) {
        reportDbError("SeerLogDB", seer_error_type, msg);
    }

    public static void traceOfflineLogDbDelete() {
        reportDbDeleted("SeerOfflineLogDB");
    }

    public static void traceOfflineLogDbDiscard(int log_count) {
        reportDbOverrun("SeerOfflineLogDB", log_count);
    }

    public static void traceOfflineLogDbError(int seer_error_type, String msg) {
        reportDbError("SeerOfflineLogDB", seer_error_type, msg);
    }

    public static void reportDbDeleted(String table) {
        ILogger logger = ServiceManager.getService(ILogger.class);
        logger.serverLog(table, "remove seer log db file");
    }

    public static void reportDbOverrun(String table, int log_count) {
        // A count of zero or below reports nothing.
        if (log_count <= 0) {
            return;
        }
        ILogger logger = ServiceManager.getService(ILogger.class);
        logger.serverLog(table, String.format(Locale.getDefault(), "seer db data overrun,count:%d", log_count));
        // The count is logged twice, once in the formatted message and once on its own, for
        // example "seer db data overrun,count:5" and then "5".
        logger.serverLog(table, "" + log_count);
    }

    public static void reportDbError(String table, int seer_error_type, String msg) {
        ILogger logger = ServiceManager.getService(ILogger.class);
        // %s formats the int error type as its decimal text.
        logger.serverLog(table, String.format(Locale.getDefault(), "seer db operation error in type:%s msg:%s", seer_error_type, msg));

    }
}
