/*
 * A logging adapter. Each trace goes to logcat in debug builds or when log output is enabled, to
 * TLogService by level, and to a per-level stat recorder. It also keeps a bounded in-memory buffer
 * of recent formatted lines. When TriggerConfig's crash log size is positive, the constructor
 * creates the buffer and registers two hooks that store its dump as "tlog_info" crash info: one
 * runs on every activity stop and one on crash. Thread-local formatter and builder instances let
 * appendLog format lines on any thread without sharing them.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ha.adapter.service.tlog.TLogService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.lifecycle.SimpleActivityLifecycleCallbacks;
import com.calteno.open.framework.log.ITOCTrackerAdapter;
import com.calteno.open.launcher.crash.CrashWrapper;
import com.calteno.open.launcher.log.trigger.TriggerConfig;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TlogTracker implements ITOCTrackerAdapter {

    /**
     * Read once; zero or less turns off the in-memory buffer and both crash hooks.
     */
    public final int crashLogSize = TriggerConfig.crashLogSize();
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own.
     */
    public final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<>();
    public final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();
    //最近的日志，崩溃时写入崩溃信息
    public BoundedQueue2<String> logQueue;

    /**
     * When disabled, logQueue stays null and appendLog returns early.
     */
    public TlogTracker() {
        if (isEnabled()) {
            logQueue = new BoundedQueue2<>(crashLogSize);

            // Activity 停止时将日志写入崩溃信息
            AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    CrashWrapper.addCachedInfo2("tlog_info", logQueue.dump());
                }
            });

            CrashWrapper.addCrashListener(this::uploadCrashLog);
        }
    }

    private void uploadCrashLog() {
        CrashWrapper.addCachedInfo2("tlog_info", logQueue.dump());
    }

    public final boolean isEnabled() {
        return crashLogSize > 0;
    }

    /**
     * Creates the formatter lazily per thread and formats server time as month-day
     * hour:minute:second.milliseconds.
     */
    public final String formatTime() {
        SimpleDateFormat sdf = dateFormat.get();
        if (sdf == null) {
            sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);
            dateFormat.set(sdf);
        }
        return sdf.format(TimeUtils.getCurrentServerTime());
    }


    @Override
    public void doTrace(int level, @NonNull String module, @NonNull String tag, @NonNull String message) {
        // Passes module into appendLog's tag slot, so buffered lines show the module before the
        // tag.
        appendLog(level, module, tag, message);
        // The prefix is the raw server time value, not the formatted one.
        final String log = TimeUtils.getCurrentServerTime() + "-" + message;
        if (AppContextHolder.isDebug() || ActivityUtil.isLogOutputEnabled()) {
            Log.println(level, "rmt-" + module + "-" + tag, log);
        }
        // Listed modules still reach logcat and the buffer, but they skip TLog and, because of the
        // early return, recordStat too.
        List<String> keywords = ConfigDefaults.pendingKeywords;
        if (keywords != null && keywords.contains(module)) {
            //列表中的模块不写入 TLog
            return;
        }
        // Any other level, such as Log.ASSERT, is not written to TLog but is still recorded below.
        switch (level) {
            case Log.DEBUG:
                TLogService.logd(module, tag, log);
                break;
            case Log.ERROR:
                TLogService.loge(module, tag, log);
                break;
            case Log.WARN:
                TLogService.logw(module, tag, log);
                break;
            case Log.INFO:
                TLogService.logi(module, tag, log);
                break;
            case Log.VERBOSE:
                TLogService.logv(module, tag, log);
                break;
            default:
        }
        LogLevelUploader.INSTANCE.recordStat(level, module, tag, log);
    }

    @Override
    public void doUpload(@NonNull String module, @Nullable String message) {
        TLogService.positiveUploadTlog(EmasHaInitTask.buildUserTag(module, message));
    }

    /**
     * Returns the calling thread's reused builder, cleared; the caller must finish with it before
     * calling again on the same thread.
     */
    public final StringBuilder getStringBuilder() {
        StringBuilder builder = builderCache.get();
        if (builder == null) {
            builder = new StringBuilder();
            builderCache.set(builder);
        }
        builder.setLength(0);
        return builder;
    }

    public final void appendLog(int level, @NonNull String tag, @NonNull String module, @NonNull String message) {
        if (!isEnabled() || logQueue == null) {
            return;
        }
        // Levels below ConfigDefaults.retryDelay are buffered only in debug builds.
        if (level < ConfigDefaults.retryDelay && !AppContextHolder.isDebug()) {
            return;
        }
        try {
            StringBuilder builder = getStringBuilder()
                    .append(formatTime())
                    .append(" ")
                    .append(level)
                    .append(" ")
                    .append(tag)
                    .append(" ")
                    .append(module)
                    .append(" ")
                    .append(message);
            // The line is stored in a queue whose capacity is crashLogSize.
            logQueue.offer(builder.toString());
        } catch (Throwable t) {
            // Failures are reported instead of thrown, so a logging call never breaks its caller.
            AssertUtil.reportFatal(t);
        }
    }

}
