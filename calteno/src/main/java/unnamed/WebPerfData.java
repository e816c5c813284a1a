/*
 * Mutable holder pairing a WindVane performance monitor record with a map of extra string
 * parameters.
 */
package unnamed;

import android.taobao.windvane.monitor.WVPerformanceMonitorInterface;

import java.util.HashMap;
import java.util.Map;

public class WebPerfData {
    public WVPerformanceMonitorInterface.a_2 monitor = new WVPerformanceMonitorInterface.a_2();
    public Map<String, String> params = new HashMap<>();
}
