/*
 * Reads ANR and jank tracing settings as JSON strings from the app_stability_config dictionary and
 * parses them into config objects. Each getter returns a fresh default-valued object when the
 * value is empty or parsing gives null, so callers never receive null. The nested classes map JSON
 * keys to fields through SerializedName, and their field initializers hold the defaults.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class StabilityConfigs {

    @NonNull
    public static AnrTraceConfig getAnrTraceConfig() {
        String value = AguaManagerImpl.getInstance().getDictValue("app_stability_config", "anr_trace", "");
        // An empty or missing value skips parsing and yields all defaults, such as enable false.
        if (TextUtils.isEmpty(value)) {
            return new AnrTraceConfig();
        }
        AnrTraceConfig config = JsonUtils.fromJson(value, AnrTraceConfig.class);
        // A null parse result also falls back to defaults instead of being returned.
        return config == null ? new AnrTraceConfig() : config;
    }

    @NonNull
    public static CatonTraceConfig getCatonTraceConfig() {
        String value = AguaManagerImpl.getInstance().getDictValue("app_stability_config", "caton_trace", "");
        if (TextUtils.isEmpty(value)) {
            return new CatonTraceConfig();
        }
        CatonTraceConfig config = JsonUtils.fromJson(value, CatonTraceConfig.class);
        return config == null ? new CatonTraceConfig() : config;
    }

    public static final class CatonTraceConfig {
        /**
         * Disabled unless the config turns it on; timeout_time defaults to 2000.
         */
        @SerializedName("enable")
        public boolean enable = false;
        @SerializedName("timeout_time")
        public int timeoutTime = 2000;
    }

    public static final class AnrTraceConfig {
        /**
         * Tracing starts disabled, while the lost-thread and barrier-leak detectors default to
         * true.
         */
        @SerializedName("enable")
        public boolean enable = false;
        @SerializedName("is_rc")
        public boolean isRc = false;
        @SerializedName("idle_task_min_duration")
        public int idleTaskMinDuration = 100;
        @SerializedName("huge_task_min_duration")
        public int hugeTaskMinDuration = 300;
        @SerializedName("aggregate_task_max_duration")
        public int aggregateTaskMaxDuration = 300;
        @SerializedName("pending_task_max_count")
        public int pendingTaskMaxCount = 1000;
        @SerializedName("stack_sampler_interval")
        public int stackSamplerInterval = 100;
        @SerializedName("stack_sampler_interval_extend_factor")
        public float stackSamplerIntervalExtendFactor = 1.5f;
        @SerializedName("trace_expire_day")
        public int traceExpireDay = 7;
        @SerializedName("enable_lost_thread_detect")
        public boolean enableLostThreadDetect = true;
        @SerializedName("lost_thread_detect_interval")
        public long lostThreadDetectInterval = 900000L;
        @SerializedName("dead_loop_detect_proc_min_cpu_time")
        public long deadLoopDetectProcMinCpuTime = 1000;
        @SerializedName("dead_loop_detect_thread_mini_cpu_rate")
        public float deadLoopDetectThreadMiniCpuRate = 0.1f;
        @SerializedName("enable_barrier_leak_detect")
        public boolean enableBarrierLeakDetect = true;
        @SerializedName("force_thread_stack_trace_getter_android")
        public boolean forceThreadStackTraceGetterAndroid = false;
    }
}
