/*
 * Keeps a process-wide task configuration, read from the "live_room_task_config" entry of the
 * "live_feature" dictionary, and exposes its switches and timeout through getters. The single
 * instance is created through the holder class. Its constructor parses the current value and
 * registers a listener, so every later update to that dictionary reparses it. A parse replaces
 * config only when the raw text is non-blank and JsonUtils returns an object. Blank or unparseable
 * input therefore keeps the previous settings, which start as the TaskConfig field defaults.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

public class TaskConfigManager {
    private static transient IpChange $ipChange;

    /**
     * Never null: it starts as the defaults and is only swapped, as a whole object, for a
     * successfully parsed one.
     */
    @NonNull
    public TaskConfig config = new TaskConfig();

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM performs once even
         * under concurrent first calls.
         */
        public static final TaskConfigManager instance = new TaskConfigManager();

        private SingletonHolder() {}

        public static TaskConfigManager getInstance() {
            return instance;
        }
    }

    @NonNull
    public static TaskConfigManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48662")) {
            return (TaskConfigManager) change.ipc$dispatch("48662", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    private TaskConfigManager() {
        // The empty-string default makes a missing entry blank, so parseConfig keeps the
        // TaskConfig defaults.
        parseConfig(AguaManagerImpl.getInstance().getDictValue("live_feature", "live_room_task_config", ""));
        // The lambda captures this instance and stays registered for the "live_feature" namespace;
        // nothing here unregisters it.
        AguaManagerImpl.getInstance().registerListener(aguaInfo -> {
            onConfigUpdated(aguaInfo);
        }, "live_feature");
    }

    private void onConfigUpdated(AguaInfo aguaInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48665")) {
            change.ipc$dispatch("48665", new Object[]{this, aguaInfo});
            return;
        }
        // A null update is ignored. Otherwise the value is fetched again by key instead of being
        // read from aguaInfo, so any update to the namespace triggers a full reparse.
        if (aguaInfo != null) {
            parseConfig(AguaManagerImpl.getInstance().getDictValue("live_feature", "live_room_task_config", ""));
        }
    }

    public boolean isEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48656")) {
            return (Boolean) change.ipc$dispatch("48656", new Object[]{this});
        }
        return config.enable;
    }

    public boolean isFilterUnsupportedBalls() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48657")) {
            return (Boolean) change.ipc$dispatch("48657", new Object[]{this});
        }
        return config.filterUnsupportedBalls;
    }

    public String getActivityPageTimeoutMessage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48659")) {
            return (String) change.ipc$dispatch("48659", new Object[]{this});
        }
        return config.activityPageTimeoutMessage;
    }

    public int getActivityPageTimeoutSeconds() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48660")) {
            return (Integer) change.ipc$dispatch("48660", new Object[]{this});
        }
        // Reads through TaskConfig's getter rather than the field, so values that are not positive
        // fall back to 5.
        return config.getActivityPageTimeoutSeconds();
    }

    public boolean isTaskCompleteCacheEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48663")) {
            return (Boolean) change.ipc$dispatch("48663", new Object[]{this});
        }
        return config.taskCompleteCacheEnable;
    }

    public final void parseConfig(@Nullable String rawConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48666")) {
            change.ipc$dispatch("48666", new Object[]{this, rawConfig});
            return;
        }
        // Null, empty or whitespace-only input skips parsing entirely.
        if (StringUtils5.isNotBlank(rawConfig)) {
            TaskConfig taskConfig = JsonUtils.parse(rawConfig, TaskConfig.class);
            if (taskConfig != null) {
                // A null parse result keeps the old config instead of wiping it.
                config = taskConfig;
            }
        }
    }

    /**
     * 尚未完成任务时，是否弹出开奖结果页
     *
     * @return true: 弹出
     */
    public boolean isPopupWhenIncomplete() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48667")) {
            return (Boolean) change.ipc$dispatch("48667", new Object[]{this});
        }
        // Backed by the "open_lottery_result_page_when_incomplete" key and false unless the config
        // sets it.
        return config.popupWhenIncomplete;
    }

    @VisibleForTesting
    public static class TaskConfig {
        private static transient IpChange $ipChange;

        @SerializedName("enable")
        public boolean enable = true;

        @SerializedName("task_complete_cache_enable")
        public boolean taskCompleteCacheEnable = true;

        @SerializedName("activity_page_timeout_in_seconds")
        public int activityPageTimeoutSeconds = 5;

        @SerializedName("activity_page_timeout_message")
        public String activityPageTimeoutMessage = ResHelper.getString(R.string.default_state_error_message);

        @SerializedName("filter_unsupported_balls")
        public boolean filterUnsupportedBalls = true;

        @SerializedName("open_lottery_result_page_when_incomplete")
        public boolean popupWhenIncomplete = false;

        public int getActivityPageTimeoutSeconds() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "48652")) {
                return (Integer) change.ipc$dispatch("48652", new Object[]{this});
            }
            // Guards against a zero or negative timeout: a configured 0 or -3 yields 5, while 8
            // yields 8.
            return activityPageTimeoutSeconds > 0 ? activityPageTimeoutSeconds : 5;
        }
    }
}
