/*
 * Reports a Flutter engine safe-mode retry. It reads the engine failure count from
 * FlutterSafeStrategy, sends it with the fail phrase to the Seer monitor tracker, and writes a
 * local log line. The nested target class declares the module "flutter", point "flutter_safe_mode"
 * and the dimensions retry_times and fail_phrase.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.annotation.Dim;
import com.calteno.open.seer.annotation.annotation.ModulePoint;
import com.calteno.open.seer.annotation.model.MonitorTarget;

public class FlutterSafeStrategy2 {
    private static transient IpChange $ipChange;

    public static void reportRetry(String failPhrase) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10177")) {
            ipChange.ipc$dispatch("10177", new Object[]{failPhrase});
            return;
        }

        // The count is turned into a string because both the event builder and the dimension
        // fields take strings. With 2 failures and phrase "init", the log reads "init retry_times:
        // 2".
        String retryTimes = String.valueOf(FlutterSafeStrategy.getInstance().getEngineFailedTimes());
        FlutterSafeModeTarget safeModeTarget = new FlutterSafeModeTarget();
        safeModeTarget.retryTimes = retryTimes;
        safeModeTarget.failPhrase = failPhrase;

        // Flutter Engine 安全模式的统计上报
        FlutterSafeModeEvent target = FlutterSafeModeEvent.Builder.create()
                .withRetryTimes(retryTimes)
                .withFailPhrase(failPhrase)
                .build();
        Seer.getMonitorTracker().monitor(target);
        // 本地日志打印一条
        FlutterLogger.log("FlutterSafeStrategy", String.format("%s retry_times: %s", failPhrase, retryTimes));
    }

    /**
     * A monitor target whose annotated fields map onto the retry_times and fail_phrase dimensions.
     */
    @ModulePoint(module = "flutter", point = "flutter_safe_mode")
    public static class FlutterSafeModeTarget extends MonitorTarget {

        @Dim(name = "retry_times")
        public String retryTimes;

        @Dim(name = "fail_phrase")
        public String failPhrase;

    }
}
