/*
 * Times one monitored operation and reports it to the Seer monitor tracker in two steps. The
 * constructor records a creation uptime. reportStart records a start uptime and sends step "1".
 * reportResult sends step "2" with the outcome and two durations. Both steps share the page, event
 * and extra fields through newBuilder.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;

public class MonitorTimer {

    private static transient IpChange $ipChange;
    public String pageName;
    public String eventName;
    public @Nullable
    String extra;
    /**
     * Captured in the constructor. reportResult measures the total cost from this point.
     */
    public long createdUptime;
    /**
     * Set by reportStart. It stays 0 if reportStart is never called, and the reported SDK cost
     * then equals the current uptime.
     */
    public long startUptime;

    public MonitorTimer(@NonNull String pageName, @NonNull String eventName, @Nullable String extra) {
        this.pageName = pageName;
        this.eventName = eventName;
        this.extra = extra;
        createdUptime = SystemClock.uptimeMillis();
    }

    @NonNull
    public final AdSdkMonitorTarget.Builder newBuilder(String step) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22609")) {
            return (AdSdkMonitorTarget.Builder) ipChange.ipc$dispatch("22609", new Object[]{this, step});
        }

        return new AdSdkMonitorTarget.Builder()
                .addContentId(pageName)
                .addModuleId(eventName)
                .addSdkVersion(extra)
                .addStep(step);
    }

    public void reportStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22683")) {
            ipChange.ipc$dispatch("22683", new Object[]{this});
            return;
        }

        startUptime = SystemClock.uptimeMillis();
        AdSdkMonitorTarget target = newBuilder("1").build();
        Seer.getMonitorTracker().monitor(target);
    }

    /**
     * Success is encoded as "0" and failure as "1". Example: created at 1000, started at 1200 and
     * finished at 1700 gives an SDK cost of 500 and a total cost of 700.
     */
    public void reportResult(boolean success, @Nullable String errorCode, @Nullable String errorMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22644")) {
            ipChange.ipc$dispatch("22644", new Object[]{this, success, errorCode, errorMsg});
            return;
        }

        long now = SystemClock.uptimeMillis();
        AdSdkMonitorTarget target = newBuilder("2")
                .addIsSuccess(success ? "0" : "1")
                .addErrorCode(errorCode)
                .addErrorMsg(errorMsg)
                .addSdkCostTime(now - startUptime)
                .addCostTime(now - createdUptime)
                .build();
        Seer.getMonitorTracker().monitor(target);
    }
}
