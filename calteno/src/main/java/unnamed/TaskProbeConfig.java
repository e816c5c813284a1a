/*
 * Keeps task probe settings parsed from the JSON value under "task_probe_config" and refreshes
 * them whenever the config manager delivers an update. Constructing an instance reads the current
 * value, applies it and registers the listener; the parsed settings sit in one static field, so
 * every instance and the Companion share them. The Companion turns the settings into fallbacks:
 * empty lists when a list is disabled or empty, and zero retries and zero timeout when probing is
 * disabled.
 */
package unnamed;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TaskProbeConfig {
    @NotNull
    public static final Companion companion = new Companion();
    /**
     * Starts as a default object and is replaced whole only by a successful parse.
     */
    public static TaskProbeUninetConfig config = new TaskProbeUninetConfig();

    public TaskProbeConfig() {
        final String value = AguaManagerImpl.getInstance().getValue("task_probe_config", "");
        Logger4.log("task", "任务降级配置信息为:" + value);
        applyConfig(value);
        AguaManagerImpl.getInstance().registerListener((new IDataCallback<AguaInfo>() {
            @Override
            public final void onDataReceived(AguaInfo info) {
                Logger4.log("task", "任务降级配置信息为:" + (info != null ? info.getData() : null));
                // A null info passes null, which applyConfig ignores.
                updateConfig(TaskProbeConfig.this, info != null ? info.getData() : null);
            }
        }), "task_probe_config");
    }

    public static final TaskProbeUninetConfig getConfig() {
        return config;
    }

    public static final void updateConfig(TaskProbeConfig taskProbeConfig, String value) {
        taskProbeConfig.applyConfig(value);
    }

    public final void applyConfig(String value) {
        if (StringUtils3.isNotEmpty(value)) {
            // An empty value or a null parse result leaves the previous settings in place.
            TaskProbeUninetConfig parsed = (TaskProbeUninetConfig) JsonUtil.parseObject(value, TaskProbeUninetConfig.class);
            if (parsed != null) {
                config = parsed;
            }
        }

    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final List<String> getWhitelistTasks() {
            List<String> tasks = null;
            if (TaskProbeConfig.getConfig().isWhitelistEnabled()) {
                tasks = TaskProbeConfig.getConfig().getWhitelist();
            }

            boolean empty;
            if (tasks != null && !tasks.isEmpty()) {
                empty = false;
            } else {
                empty = true;
            }

            if (empty) {
                tasks = Collections.emptyList();
            }

            return tasks;
        }

        @NotNull
        public final List<String> getBlacklistTasks() {
            List<String> tasks = null;
            if (TaskProbeConfig.getConfig().isBlacklistEnabled()) {
                tasks = TaskProbeConfig.getConfig().getBlacklist();
            }

            boolean empty;
            if (tasks != null && !tasks.isEmpty()) {
                empty = false;
            } else {
                empty = true;
            }

            if (empty) {
                tasks = Collections.emptyList();
            }

            return tasks;
        }

        public final int getRetryCount() {
            // When enabled, a configured count below one is raised to one, so 0 becomes 1;
            // disabled gives 0.
            return this.isEnabled() ? Math.max(1, TaskProbeConfig.getConfig().getProbeConfig().getRetryCount()) : 0;
        }

        public final long getTimeoutMillis() {
            // Clamped to 10,000 to 300,000 ms when enabled, so 5,000 becomes 10,000 and 600,000
            // becomes 300,000.
            return this.isEnabled() ? Math.min(300000L, Math.max(10000L, TaskProbeConfig.getConfig().getProbeConfig().getTimeout())) : 0L;
        }

        public final boolean isEnabled() {

            // The null check on the probe section also keeps the two methods above from
            // dereferencing it, since they read it only when this returns true.
            return TaskProbeConfig.getConfig().getProbeConfig() != null && TaskProbeConfig.getConfig().getProbeConfig().isEnabled();

        }
    }
}
