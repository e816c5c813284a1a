/*
 * A startup task that, when run, schedules memory monitoring, logs one app and device snapshot,
 * and registers callbacks that keep logging: a new snapshot on each network change and each
 * foreground or background switch, and a memory-only note on low memory. It then hands a font
 * check to ThreadManager. Every snapshot comes from buildReportParams, whose "type" entry records
 * why it was sent, and all reports go to TrackerLogger2 at info level under "app" and "common".
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.alibaba.android.rimet.instantfix.InstantPatchUtil;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.foundation.utils.net.NetworkStateChangeReceiver;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.crash.CrashWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 监测 app信息
 */
public class AppMonitorTask extends BaseTask {
    private static transient IpChange $ipChange;

    /**
     * Registers under the task name "app_monitor"; what the false flag controls is defined by
     * BaseTask.
     */
    public AppMonitorTask() {
        super("app_monitor", false);
    }

    /**
     * Static bridge the foreground and background listeners call to build a report for this task
     * with the given type.
     */
    public static Map reportParamsOf(AppMonitorTask task, String reportType) {
        return task.buildReportParams(reportType);
    }

    @Override
    public void execute() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31468")) {
            change.ipc$dispatch("31468", new Object[]{this});
            return;
        }
        // Memory monitoring is scheduled first, with the task's context, before any report is
        // logged.
        MemoryMonitor.scheduleMonitor(context);

        // The startup report's type is "new_install" when isNewInstall is true, otherwise
        // "replace_install" when isReplaceInstall is true, otherwise it stays empty.
        String scene = "";
        if (AppVersionUtil.isNewInstall()) {
            scene = "new_install";
        } else if (AppVersionUtil.isReplaceInstall()) {
            scene = "replace_install";
        }
        TrackerLogger2.info("app", "common").params(buildReportParams(scene)).log();
        // Registered on the application context from AppContextHolder3; configuration changes are
        // ignored, and low memory logs only a message with current memory use rather than the full
        // parameter map.
        AppContextHolder3.getContext().registerComponentCallbacks(new ComponentCallbacks() {
            private static transient IpChange $ipChange;

            @Override
            public void onConfigurationChanged(@NonNull Configuration configuration) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "31374")) {
                    change.ipc$dispatch("31374", new Object[]{this, configuration});
                }
            }

            @Override
            public void onLowMemory() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "31382")) {
                    change.ipc$dispatch("31382", new Object[]{this});
                    return;
                }
                TrackerLogger2.info("app", "common").message("on low memory callback")
                        .param("memory", DeviceInfo.getMemoryUsage()).log();
            }
        });
        // Every network state event yields a full report typed "net_change"; onNetworkChanged does
        // not read the event's contents.
        NetworkStateChangeReceiver.getInstance().addListener(event -> onNetworkChanged(event));
        // Each switch to foreground or background logs a full report typed "foreground" or
        // "background", so the snapshot repeats on every switch.
        TopActivityTracker.addAppStateListener(new AppStateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onEnterForeground() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "31404")) {
                    change.ipc$dispatch("31404", new Object[]{this});
                    return;
                }
                TrackerLogger2.info("app", "common").params(AppMonitorTask.reportParamsOf(AppMonitorTask.this, "foreground")).log();
            }

            @Override
            public void onEnterBackground() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "31396")) {
                    change.ipc$dispatch("31396", new Object[]{this});
                    return;
                }
                TrackerLogger2.info("app", "common").params(AppMonitorTask.reportParamsOf(AppMonitorTask.this, "background")).log();
            }
        });
        FontCheckDetector detector = new FontCheckDetector();
        // The detector is created on the calling thread and captured by the lambda given to
        // ThreadManager.postTo; under a patch the lambda passes only the detector to ipc$dispatch.
        ThreadManager.postTo(2, () -> {
            IpChange change1 = $ipChange;
            if (AndroidInstantRuntime.support(change1, "31454")) {
                change1.ipc$dispatch("31454", new Object[]{detector});
                return;
            }
            detector.startSafely();
        });
    }

    private void onNetworkChanged(NetworkState event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31449")) {
            change.ipc$dispatch("31449", new Object[]{this, event});
            return;
        }
        TrackerLogger2.info("app", "common").params(buildReportParams("net_change")).log();
    }

    /**
     * Queries every value afresh on each call and returns a new HashMap of 17 string entries, the
     * last put being "type"; HashMap keeps no insertion order, so keys come back in no set order.
     */
    public final Map<String, String> buildReportParams(String reportType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31438")) {
            return (Map)change.ipc$dispatch("31438", new Object[]{this, reportType});
        }
        Map<String, String> paramMap = new HashMap<>(14);
        paramMap.put("appVersion", DeviceInfo.getAppInfo());
        paramMap.put("osVersion", DeviceInfo.getOsVersion());
        paramMap.put("deviceModel", DeviceInfo.getModel());
        paramMap.put("brand", DeviceInfo.getBrand());
        paramMap.put("resolution", DeviceInfo.getScreenResolution());
        paramMap.put("carrier", NetworkStatus.getCarrierName());
        paramMap.put("network", DeviceInfo.getNetworkType());
        paramMap.put("hotfix_version", InstantPatchUtil.getInstance().getPatchVersion());
        paramMap.put("agua_version", AguaManagerImpl.getInstance().getCurrentValidVersion());
        paramMap.put("channel", ChannelHelper.getChannelFromContext(AppContextHolder3.getContext()));
        paramMap.put("build_number", CrashWrapper.getBuildSeq(AppContextHolder3.getContext()));
        paramMap.put("memory", DeviceInfo.getMemoryUsage());
        paramMap.put("storage", DeviceInfo.getStorageUsage());
        paramMap.put("power", DeviceInfo.getBatteryLevel());
        paramMap.put("os", DeviceInfo.getOsName());
        paramMap.put("adCode", DeviceInfo.getLocationAdCode());
        paramMap.put("type", reportType);
        return paramMap;
    }
}
