/*
 * Persists tasks in the "scene_knife_signal" preferences store, one JSON entry per task id, so
 * pending signals can be read back later. Every operation first checks the local-save switch in
 * ConfigManager. Reads and saves also stop while the store is degraded, a flag kept in the same
 * store. Failed commits go through recordFailure, and the third one in a row sets the degrade
 * flag; a successful commit resets the count. recoverFromDegrade clears the store and lowers the
 * flag only if that clear commits.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.calteno.open.bean.Signal;
import com.calteno.open.bean.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import kotlin.TuplesKt;

/**
 * 本地磁盘缓存
 */
public final class SignalLocalCache {

    public static final SignalLocalCache instance = new SignalLocalCache();

    /**
     * Counts commits that have failed since the last successful one; it is shared by every caller.
     */
    public static int failureCount = 0;



    private SignalLocalCache() {}


    /**
     * Casts to Task, so it only works on task lists; receive times are compared through
     * compareNullable.
     */
    private static class ReceiveTimeComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T p1, T p2) {
            return CompareUtilsKt.compareNullable(((Task) p1).getReceiveTime(), ((Task) p2).getReceiveTime());
        }
    }


    public final void recoverFromDegrade() {
        // Short-circuiting means the store is cleared only when saving is enabled and the store is
        // degraded. clear also erases the flag key, and the explicit false is written afterwards.
        if (!ConfigManager.INSTANCE.isEnableSaveInLocal()
                ||  !isDegraded()
                ||  !clearAll()) {

            return;
        }

        getPreferences().putBoolean("degrade_status", false);
    }

    public final void reportMultiLocalCache(final Task task) {
        final List<Task> list = getAllTasks();
        // A report is sent only when more than one task is stored; with two entries the "size"
        // dimension is "2".
        if (list.size() > 1) {
            final HashMap<String, Double> metrics = new HashMap<>();
            final HashMap<String, String> dimens = new HashMap<>();
            dimens.put("size",String.valueOf(list.size()));

            SceneMonitor.INSTANCE.summarizeSignals(list, dimens, metrics);
            SceneMonitor.INSTANCE.reportError("multi local cache", task.getTaskId(), dimens, metrics);
        }
    }


    /**
     * 清理本地记录
     */
    public final boolean clearAll() {
        // With local saving off there is nothing to clear, so success is returned.
        if (!ConfigManager.INSTANCE.isEnableSaveInLocal()) {
            return true;
        }

        // clear removes every key, including the degrade flag.
        boolean status = getPreferences().edit().clear().commit();
        TraceLogger.INSTANCE.trace2("SignalLocalCache", "cleanAll local signal:"+status);

        if (!status) {
            recordFailure();
            SceneMonitor.reportError$default(SceneMonitor.INSTANCE, "remove all local cache failed", "", null, null, 12, null);
        } else {
            failureCount = 0;
        }

        return status;
    }


    @NotNull
    public final List<Task> getAllTasks() {
        if (isUnavailable()) {
            return CollectionUtils.emptyList();
        }

        final List<Task> tasks = new ArrayList<>();
        // Non-string values, such as the boolean degrade flag, are skipped; entries that fail to
        // parse are dropped.
        for (Object info : getPreferences().getAll().values()) {
            final String value  = info instanceof String ? (String) info : null;
            if (value == null) {
                continue;
            }

            final Task signal = JsonUtils.fromJson(value, Task.class);
            if (signal != null) {
                tasks.add(signal);
            }
        }

        if (tasks.size() > 1) {
            CollectionsKt.sortWith(tasks, new ReceiveTimeComparator<Task>());
        }

        return tasks;
    }


    public final boolean isUnavailable() {
        return !ConfigManager.INSTANCE.isEnableSaveInLocal() || isDegraded();
    }


    public final boolean isDegraded() {
        return getPreferences().getBoolean("degrade_status", false);
    }

    /**
     * 获取本地缓存数据并清除
     */
    @SuppressLint("ApplySharedPref")
    @NotNull
    public final List<Task> drainAll() {
        // The degraded state is not checked here. While degraded, getAllTasks returns an empty
        // list, but the store is still cleared, flag included.
        if (!ConfigManager.INSTANCE.isEnableSaveInLocal()) {
            return CollectionUtils.emptyList();
        }

        final List<Task> tasks = getAllTasks();
        final boolean status = getPreferences().edit().clear().commit();

        // If the clear fails, the tasks already read are discarded and an empty list is returned.
        if (!status) {
            recordFailure();
            return CollectionUtils.emptyList();
        } else {
            failureCount = 0;
            return tasks;
        }
    }

    @SuppressLint("ApplySharedPref")
    public final void removeSignal(@NotNull Signal signal) {
        if (!ConfigManager.INSTANCE.isEnableSaveInLocal()) {
            return;
        }

        TraceLogger.INSTANCE.trace2("SignalLocalCache", "remove local signal:" + signal.traceId());

        // The key is the task id, the same key saveTask writes under.
        final boolean status = getPreferences().edit().remove(signal.getTaskId()).commit();
        if (!status) {
            recordFailure();

            SceneMonitor.reportError$default(SceneMonitor.INSTANCE, "remove local cache failed", signal.getTaskId(), null, null, 12, null);

        } else {
            failureCount = 0;
        }
    }


    public final void saveSignal(@NotNull Signal signal) {
        if (isUnavailable()) {
            return;
        }

        // Non-persistable signals are dropped before any conversion to a Task.
        if (!signal.enablePersistable()) {
            return;
        }
        Task task = Task.Companion.toTask(signal);
        saveTask(task);

    }

    public final void saveTask(@NotNull Task task) {
        if (isUnavailable()) {
            return;
        }

        if (!task.enablePersistable()) {
            return;
        }


        TraceLogger.INSTANCE.trace2("SignalLocalCache" , "save local signal:" + task.traceId());
        // Writing under the task id replaces any earlier entry for the same task; the multi-entry
        // check then reads the whole store back.
        getPreferences().putString(task.getTaskId(), JsonUtils.toJson(task));

        reportMultiLocalCache(task);
    }



    public final SharedPrefsProvider.SafeSharedPreferences getPreferences() {
        final SharedPrefsProvider.SafeSharedPreferences pref = SharedPrefsProvider.getPreferencesByName("scene_knife_signal");
        return pref;
    }


    // 连续失败三次后降级，不再使用本地缓存
    public final void recordFailure() {
        // Pre-increment makes the counts 1, 2 and 3; only the third failure reports and sets the
        // flag. Further failures keep the count at 3 or more, so each of them reports again.
        if (++failureCount >= 3) {
            SceneMonitor.reportError$default(SceneMonitor.INSTANCE, "trigger degrade", null, MapsKt.hashMapOf(TuplesKt.to("size",String.valueOf(getAllTasks().size()))), null, 8, null);

            getPreferences().putBoolean("degrade_status", true);
        }
    }
}
