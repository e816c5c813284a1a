/*
 * Sends skin-loading statistics to two sinks. One is an IUtStat service looked up through
 * ServiceLocator for rate and load counters; the other is the Seer monitor tracker for per-load
 * detail. registerStats registers three measure points under the statModule name, and the report
 * methods then commit against those names. Each report method quietly does nothing when no IUtStat
 * service is registered. Every method first hands the call to $ipChange when
 * AndroidInstantRuntime.support reports a handler for its id.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.skinmanager.plugin.trace.IUtStat;

import java.util.ArrayList;

public class SkinStat {
    private static transient IpChange $ipChange;

    /**
     * Module names are public and mutable statics, so changing one after registerStats makes later
     * reports use a name that was not registered.
     */
    public static String statModule = "st_skin";
    public static String loaderModule = "skin_loader";
    public static String loaderStateModule = "skin_loader_state";
    public static String resourceLoaderModule = "skin_resource_loader";

    public SkinStat() {
    }

    /**
     * The service is looked up again on every call, so a service registered later is still picked
     * up.
     */
    public static void reportRateFail(String module, String name, String stat, String code, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "8958")) {
            $ipChange.ipc$dispatch("8958", new Object[] {module, name, stat, code, msg});
            return;
        }
        IUtStat stats = ServiceLocator.getService(IUtStat.class);
        if (stats != null) {
            stats.commitRateFail(module, name, stat, code, msg);
        }
    }

    public static void reportRateSuccess(String module, String name, String stat) {
        if (AndroidInstantRuntime.support($ipChange, "8965")) {
            $ipChange.ipc$dispatch("8965", new Object[] {module, name, stat});
            return;
        }
        IUtStat stats = ServiceLocator.getService(IUtStat.class);
        if (stats != null) {
            stats.commitRateSuccess(module, name, stat);
        }
    }

    public static void reportSkinLoad(String loadSkinInfo) {
        if (AndroidInstantRuntime.support($ipChange, "9093")) {
            $ipChange.ipc$dispatch("9093", new Object[] {loadSkinInfo});
            return;
        }
        IUtStat stats = ServiceLocator.getService(IUtStat.class);
        if (stats != null) {
            stats.commitSkinLoad(loadSkinInfo);
        }
    }

    /**
     * Each register call gets fresh empty lists for its two extra arguments.
     */
    public static void registerStats() {
        if (AndroidInstantRuntime.support($ipChange, "9158")) {
            $ipChange.ipc$dispatch("9158", new Object[0]);
            return;
        }
        IUtStat stats = ServiceLocator.getService(IUtStat.class);
        if (stats != null) {
            stats.register(statModule, loaderModule, new ArrayList<>(), new ArrayList<>());
            stats.register(statModule, resourceLoaderModule, new ArrayList<>(), new ArrayList<>());
            stats.register(statModule, loaderStateModule, new ArrayList<>(), new ArrayList<>());
        }
    }

    /**
     * Reports one load result twice: as a rate success or failure against loaderModule, and as a
     * SkinLoadTarget record for the monitor tracker.
     */
    public static void reportMonitor(@NonNull LoadResult result) {
        if (AndroidInstantRuntime.support($ipChange, "9353")) {
            $ipChange.ipc$dispatch("9353", new Object[] {result});
            return;
        }
        boolean success = false;
        // Only code 1000 counts as success. Any other code is reported as a failure, with the code
        // turned into a string and the result's message attached.
        if (result.getCode() == 1000) {
            // The skin info is serialized to JSON and used as the stat field in both branches.
            reportRateSuccess(statModule, loaderModule, JsonUtil.toJson(result.getSkinInfo()));
            success = true;
        } else {
            reportRateFail(statModule, loaderModule, JsonUtil.toJson(result.getSkinInfo()), String.valueOf(result.getCode()), result.getMessage());
        }
        SkinInfo skinInfo = result.getSkinInfo();
        String name = "";
        String version = "";
        // With no skin info, the name and version stay empty strings rather than null in the
        // monitor record.
        if (skinInfo != null) {
            name = skinInfo.name;
            version = skinInfo.version;
        }
        // successCount is 1 for code 1000 and 0 otherwise, and the error code is recorded even on
        // success.
        SkinLoadTarget target = SkinLoadTarget.SkinLoadTargetBuilder.newBuilder()
                .addDuration(result.getDuration())
                .setItemSkinName(name)
                .setItemSkinVersion(version)
                .setErrorCode(String.valueOf(result.getCode()))
                .addSuccessCount(success ? 1 : 0)
                .setErrorMessage(result.getMessage())
                .setErrorStack(result.getStack())
                .addLoadDuration(result.getLoadDuration())
                .build();
        Seer.getMonitorTracker().monitor(target);
    }
}
