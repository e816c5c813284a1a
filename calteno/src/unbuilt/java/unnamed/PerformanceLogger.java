/*
 * Sends single field/value performance entries to ReceivePerformance as JSON. This happens only if
 * that class loaded during static initialization, which sets performanceReady once.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.aboat.ReceivePerformance;

public class PerformanceLogger {
    public static boolean performanceReady = false;

    static {
        try {
            // The performance receiver is optional at runtime
            Class.forName("com.taobao.aboat.ReceivePerformance");
            performanceReady = true;
        } catch (Throwable e){
        }
    }

    public static void logPerformance(String field, Object value) {
        try {
            if (!performanceReady) {
                return;
            }
            // An empty field or a null value sends nothing, and any Throwable is swallowed, so
            // logging failures never reach the caller.
            if (!TextUtils.isEmpty(field) && value != null) {
                JSONObject detail = new JSONObject();
                detail.put(field, value);
                ReceivePerformance.onReceiveWindmillPerformanceLog(AppGlobals.context.getApplicationContext(), "windvane_performance_statistics", detail.toJSONString());
            }
        } catch (Throwable e){
        }
    }
}
