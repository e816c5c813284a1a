/*
 * Runs a log-level triggered upload with the tag and message last stored in LogLevelUploader, then
 * resets its trigger time to 0 so the next recorded log opens a fresh delay window.
 */
package unnamed;

public final class LogLevelUploadTask implements Runnable {

    public static final LogLevelUploadTask INSTANCE = new LogLevelUploadTask();

    @Override
    public void run() {
        TrackerLogger2.debug("app", "log_upload_by_level").message("触发log level主动上报").commit();
        LogUploadTrigger.instance.uploadLog(
                "log_level", // 触发方式
                LogLevelUploader.getPendingTag(LogLevelUploader.INSTANCE),
                LogLevelUploader.getPendingMessage(LogLevelUploader.INSTANCE),
                true,
                false
        );
        LogLevelUploader.setLastTriggerTime(LogLevelUploader.INSTANCE, 0);
    }
}
