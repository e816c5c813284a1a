/*
 * Startup task that, in the main process only, turns on jank monitoring through PaMonitor and ANR
 * tracing through ANRCanary, each gated by its own StabilityConfigs entry. It then writes both
 * enable flags into the crash headers and sends them as one Seer monitor event. execute wraps
 * initAnrTrace so that a Throwable from either SDK is logged instead of escaping the task. When
 * ANR tracing is on, a viability listener is registered so that each ANRCanary health report
 * becomes a Seer monitor event.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.anrcanary.ANRCanary;
import com.alibaba.android.dingtalk.anrcanary.ANRCanaryConfig;
import com.alibaba.android.dingtalk.anrcanary.base.viability.IViabilityListener;
import com.alibaba.android.dingtalk.anrcanary.base.viability.ViabilityResult;
import com.alibaba.android.dingtalk.anrcanary.base.viability.ViabilityType;
import com.alibaba.android.dingtalk.anrcanary.interfaces.ConfigSwitch;
import com.efs.sdk.pa.config.PackageLevel;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.crash.CrashWrapper;
import com.calteno.open.seer.adapter.Seer;

public class AnrTraceInitTask extends BaseTask {
    @NonNull
    public static final String TAG = "xp2";

    public AnrTraceInitTask() {
        super("inittask_anr_trace", false);
    }

    public static String getTag(){
        return TAG;
    }

    @Override
    public void execute() {
        TrackerLogger2.info("app", "anr_trace")
                .message("init anr trace task running.")
                .commit();

        // Catching Throwable also catches Errors raised inside the SDKs. On that path the
        // completion log at the end of initAnrTrace is skipped.
        try {
            initAnrTrace();
        } catch (Throwable e) {
            TrackerLogger2.error("app", "anr_trace")
                    .message("init anr trace task exception: " + e)
                    .commit();
        }
    }

    public final void initAnrTrace() {

        // 只监控主进程的卡顿和ANR
        if (!ProcessUtils.isMainProcess()) {
            DebugLog4.verbose(TAG, "initAnrTrace: only installed in the main process, currently a child process " + ProcessUtils.getProcessName());
            // Child processes return here, so they get no crash header flags and no enable-state
            // event either.
            return;
        }

        StabilityConfigs.CatonTraceConfig catonTraceConfig = StabilityConfigs.getCatonTraceConfig();
        if(catonTraceConfig.enable){
            // The config's timeoutTime is passed to PaMonitor together with the RELEASE package
            // level.
            PaMonitor.startMonitor(PackageLevel.RELEASE, catonTraceConfig.timeoutTime);
        }


        // 创建ANRCanary配置
        StabilityConfigs.AnrTraceConfig anrTraceConfig = StabilityConfigs.getAnrTraceConfig();
        if(anrTraceConfig.enable){

            // Config fields map one to one onto builder calls, though some names differ, for
            // example aggregateTaskMaxDuration goes to aggregateMaxDuration and
            // deadLoopDetectThreadMiniCpuRate goes to deadLoopDetectThreadMinCPURate.
            final ANRCanaryConfig.Builder builder = ANRCanaryConfig.Builder.newBuilder()
                    .isRc(anrTraceConfig.isRc)
                    .idleTaskMinDuration(anrTraceConfig.idleTaskMinDuration)
                    .hugeTaskMinDuration(anrTraceConfig.hugeTaskMinDuration)
                    .aggregateMaxDuration(anrTraceConfig.aggregateTaskMaxDuration)
                    .pendingTaskMaxCount(anrTraceConfig.pendingTaskMaxCount)
                    .stackSamplerInterval(anrTraceConfig.stackSamplerInterval)
                    .stackSamplerIntervalExtendFactor(anrTraceConfig.stackSamplerIntervalExtendFactor)
                    .traceExpireDay(anrTraceConfig.traceExpireDay)
                    .enableLostThreadDetect(anrTraceConfig.enableLostThreadDetect)
                    .lostThreadDetectInterval(anrTraceConfig.lostThreadDetectInterval)
                    .deadLoopDetectProcMinCPUTime(anrTraceConfig.deadLoopDetectProcMinCpuTime)
                    .deadLoopDetectThreadMinCPURate(anrTraceConfig.deadLoopDetectThreadMiniCpuRate)
                    .enableBarrierLeakDetect(anrTraceConfig.enableBarrierLeakDetect);

            if(anrTraceConfig.forceThreadStackTraceGetterAndroid){
                // The custom switch is attached only when the config flag is set; otherwise the
                // builder keeps its own switch.
                builder.configSwitch(new ForceStackTraceSwitch());
            }

            // init must run before the getInstance calls below, which register the listener and
            // then start monitoring.
            ANRCanary.init(AppContextHolder3.getContext(), builder.build());

            ANRCanary.getInstance().addViabilityListener(new IViabilityListener() {
                @Override
                public void notifyViability(ViabilityType type, ViabilityResult result, int errorCode) {
                    DebugLog4.verbose(getTag(), "notifyViability: type=" + type + " result=" + result + " errorCode=" + errorCode);
                    // A failure while building or sending the event goes to AssertUtil.reportFatal
                    // instead of being thrown back into ANRCanary's callback.
                    try {
                        AnrMonitorTarget monitorData = AnrMonitorTarget.Builder.newBuilder()
                                .setViabilityType(String.valueOf(type)).setViabilityResult(String.valueOf(result))
                                .setErrorCode(String.valueOf(errorCode)).build();
                        Seer.getMonitorTracker().monitor(monitorData);
                    } catch (Throwable e) {
                        AssertUtil.reportFatal(e);
                    }
                }
            });

            ANRCanary.getInstance().start();

        }

        // These headers are written whether or not either monitor was enabled, so crash reports
        // always carry "1" or "0" for each.
        CrashWrapper.addHeaderInfo2("wk_caton_trace", catonTraceConfig.enable ? "1" : "0");
        CrashWrapper.addHeaderInfo2("wk_anr_trace", anrTraceConfig.enable ? "1" : "0");

        AnrMonitorTarget monitorData = AnrMonitorTarget.Builder.newBuilder()
                .setEnableCaton(catonTraceConfig.enable ? "1" : "0").setEnableAnr(anrTraceConfig.enable ? "1" : "0").build();
        Seer.getMonitorTracker().monitor(monitorData);


        // Both configs are serialized to JSON, so the log shows the exact values that were
        // applied.
        TrackerLogger2.info("app", "anr_trace")
                .message("init anr trace task successfully completed: catonConfig=" + JsonUtils.toJson(catonTraceConfig) +
                        " anrConfig=" + JsonUtils.toJson(anrTraceConfig))
                .commit();
    }

    /**
     * Returns true for the key force_thread_stack_trace_getter_android. Every other boolean key,
     * and every string lookup, returns the caller's default. The private constructor means only
     * AnrTraceInitTask creates it.
     */
    public static class ForceStackTraceSwitch extends ConfigSwitch {
        private ForceStackTraceSwitch() {}

        @Override
        public boolean isSwitchEnable(String key, boolean defaultVal) {
            if("force_thread_stack_trace_getter_android".equals(key)){
                return true;
            }
            return defaultVal;
        }

        @Override
        public String getStringValue(String key, String defaultVal) {
            return defaultVal;
        }
    }
}
