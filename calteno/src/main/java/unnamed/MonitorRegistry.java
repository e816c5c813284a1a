/*
 * Holds global WindVane monitor implementations in public static fields, shared across the
 * process. Each getter returns its field, or null until something assigns it. setJsBridgeMonitor
 * is the only setter. The other five fields can only be filled by assigning the public fields
 * directly. Nothing here synchronises reads and writes.
 */
package unnamed;

import android.taobao.windvane.monitor.WVConfigMonitorInterface;
import android.taobao.windvane.monitor.WVErrorMonitorInterface;
import android.taobao.windvane.monitor.WVJSBrdigeMonitorInterface;
import android.taobao.windvane.monitor.WVMonitorInterface;
import android.taobao.windvane.monitor.WVPackageMonitorInterface;
import android.taobao.windvane.monitor.WVPerformanceMonitorInterface;

public class MonitorRegistry {

    public static WVJSBrdigeMonitorInterface jsBridgeMonitor;
    public static WVErrorMonitorInterface errorMonitor;
    public static WVConfigMonitorInterface configMonitor;
    public static WVPackageMonitorInterface packageMonitor;
    public static WVPerformanceMonitorInterface performanceMonitor;
    public static WVMonitorInterface monitor;

    public static WVConfigMonitorInterface getConfigMonitor() {
        return configMonitor;
    }

    public static WVErrorMonitorInterface getErrorMonitor() {
        return errorMonitor;
    }

    public static WVJSBrdigeMonitorInterface getJsBridgeMonitor() {
        return jsBridgeMonitor;
    }

    public static WVPackageMonitorInterface getPackageMonitor() {
        return packageMonitor;
    }

    public static WVPerformanceMonitorInterface getPerformanceMonitor() {
        return performanceMonitor;
    }

    public static WVMonitorInterface getMonitor() {
        return MonitorRegistry.monitor;
    }

    public static void setJsBridgeMonitor(WVJSBrdigeMonitorInterface jsBridgeMonitor) {
        MonitorRegistry.jsBridgeMonitor = jsBridgeMonitor;
    }
}
