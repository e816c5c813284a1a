/*
 * Decides when a log at or above a configured level should trigger a remote log upload, coalescing
 * bursts into one delayed task. recordLevel filters by level and reporting switches, and
 * scheduleUpload stores the latest tag and message in static fields and reposts
 * LogLevelUploadTask. When that task runs, it reads those fields and clears lastTriggerTime.
 */
package unnamed;

import android.os.SystemClock;

import com.calteno.open.launcher.log.trigger.TriggerConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 日志 Level 上传器
 */
public final class LogLevelUploader {

    @NotNull
    public static final LogLevelUploader INSTANCE = new LogLevelUploader();

    /**
     * Elapsed-realtime millis of the first trigger in the current window; 0 means no window is
     * open.
     */
    public static long lastTriggerTime = 0;

    public static final Runnable uploadTask = LogLevelUploadTask.INSTANCE;

    public static String pendingTag;
    public static String pendingMessage;

    private LogLevelUploader() {
    }

    public static final String getPendingTag(LogLevelUploader uploader) {
        return pendingTag;
    }

    public static final String getPendingMessage(LogLevelUploader uploader) {
        return pendingMessage;
    }

    public static final void setLastTriggerTime(LogLevelUploader uploader, long time) {
        lastTriggerTime = time;
    }

    /**
     * @return true 上一次时间准备马上执行或还在 levelTriggerMaxSeconds 时间内
     */
    public boolean shouldDelayUpload() {
        // Example with levelTriggerMaxSeconds of 10: a first log at 5000 ms opens the window and
        // delays. One at 12000 ms has waited 7000 ms, so it is delayed again. One at 16000 ms has
        // passed 11000 ms and gets false, so the upload runs at once instead of being pushed back
        // forever.
        if (lastTriggerTime <= 0) {
            lastTriggerTime = SystemClock.elapsedRealtime();
            return true;
        } else {
            long passedMs = SystemClock.elapsedRealtime() - lastTriggerTime;
            return passedMs < getTriggerConfig().levelTriggerMaxSeconds * 1000;
        }
    }

    public TriggerConfig getTriggerConfig() {
        return RemoteLogManager.getInstance().getTriggerConfig();
    }

    /**
     * 记录 level 级别日志
     *
     * @param level   日志级别
     * @param tag     日志 tag
     * @param message 日志内容
     */
    public void recordLevel(int level, String tag, String message) {
        // Levels below positiveUploadLevels are ignored entirely.
        if (level < getTriggerConfig().positiveUploadLevels) {
            return;
        }

        if (MonitorReporter.instance.shouldReportScene("log_level") ||
                AppContextHolder3.isReportEnabled()) {
            scheduleUpload(tag, message);
        }
    }

    /**
     * 记录 level 级别日志, 并触发远程日志任务
     */
    public void recordStat(int level, @Nullable String tag, @Nullable String message, @Nullable String stat) {
        recordLevel(level, tag, message);
        // Null tag, message or stat are sent as empty strings, and this report runs even when the
        // level was below the upload threshold.
        if (getTriggerConfig().enableStatUpload && AppContextHolder3.isReportEnabled()) {
            MonitorReporter.instance.reportRemoteLog(
                    level,
                    tag == null ? "" : tag,
                    message == null ? "" : message,
                    stat == null ? "" : stat
            );
        }
    }


    public void scheduleUpload(String tag, String message) {
        // 更新为最新 tag 和 message
        pendingTag = tag;
        pendingMessage = message;
        // 避免多次调用
        ThreadManager.cancelTask(uploadTask);
        if (shouldDelayUpload()) {
            ThreadManager.postToDelayed(2, uploadTask,
                    (long) (getTriggerConfig().levelTriggerDelaySeconds * 1000));
        } else {
            uploadTask.run();
        }
    }
}
