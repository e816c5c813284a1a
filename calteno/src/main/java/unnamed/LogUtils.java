/*
 * Writes debug and error messages to the console through Logger4 and to a per-day log file, each
 * step gated by its own flag read from DownloadConfig2's common customizer on every call. Both
 * public entry points funnel into writeLog, which builds a text block from the tag, an optional
 * message and optional error text. It then appends that block to a file named after the current
 * date in the configured folder.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 非线程安全
 */
public class LogUtils {

    /**
     * Built once by getDateFormat and then reused for every file name; being public, it can also
     * be replaced from outside.
     */
    public static SimpleDateFormat dateFormat;

    public static void logDebug(String tag, String description) {
        if (isPrintLog2()) {
            Logger4.debug(tag, description);
        }
        // Saving is attempted even when printing is off; writeLog checks the save flag on its own.
        saveLog(tag, description);
    }

    public static void logError(String tag, String description, Throwable e) {
        if (isPrintLog2()) {
            Logger4.error(tag, description, e);
        }
        saveError(tag, description, e);
    }

    public static DateFormat getDateFormat() {
        // This check-then-create is not synchronized, so two threads arriving together may each
        // build an instance.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        return dateFormat;
    }

    public static String getLogPathDir() {
        return DownloadConfig2.getInstance().commonCustomizer().savedLogPathDir();
    }

    public static boolean isPrintLog2() {
        return DownloadConfig2.getInstance().commonCustomizer().isPrintLog();
    }

    public static boolean isSaveLog2() {
        return DownloadConfig2.getInstance().commonCustomizer().isSaveLog();
    }

    public static void saveLog(String tag, String description) {
        writeLog(tag, description, "");
    }

    public static void writeLog(String tag, String description, String error) {
        // Nothing is written when saving is disabled or the folder setting is null or empty.
        if (!isSaveLog2()) return;
        String folder = getLogPathDir();
        if (TextUtils.isEmpty(folder)) {
            return;
        }
        StringBuffer logBuffer = new StringBuffer();
        logBuffer.append("------------------------------\n");
        logBuffer.append("Tag: ").append(tag).append("\n");
        if (!TextUtils.isEmpty(description)) {
            logBuffer.append("Msg: ").append(description).append("\n");
        }
        if (!TextUtils.isEmpty(error)) {
            logBuffer.append("Err: ").append(error).append("\n");
        }
        // One log file per day, appended to
        String logFileName = getDateFormat().format(new Date(System.currentTimeMillis())) + ".log";
        // With folder "/logs", the result is "/logs/" plus the yyyy-MM-dd date plus ".log".
        String savePath = folder + File.separator + logFileName;
        PathUtils.writeStringToFile(savePath, logBuffer.toString(), true);
    }

    public static void saveError(String tag, String description, Throwable throwable) {
        // A null throwable, or one whose getMessage is null, yields no Err line because writeLog
        // skips empty error text.
        writeLog(tag, description, throwable == null ? "" : throwable.getMessage());
    }

}
