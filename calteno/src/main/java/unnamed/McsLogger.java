package unnamed;

import android.util.Log;

/**
 * This class is used to log the information to console
 * 输出日志工具类
 */
public class McsLogger {

    /**
     * These public statics are shared process-wide, so any change affects every caller.
     */
    public static String TAG_PREFIX = "MCS";

    public static boolean traceEnabled = false;
    public static boolean debugEnabled = false;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;
    public static String separator = "-->";
    /**
     * Master switch. A level logs only when both its own flag and this one are true.
     */
    public static boolean enabled = true;

    /**
     * This method is used to enable/disable the logging on the console
     * for trace,info,debug,warning and error under one umbrella.
     *
     * @param enableFlag boolean
     */
    public static void setEnabled(boolean enableFlag) {
        McsLogger.enabled = enableFlag;
        //autimatically enable all logs when enabled flag is true.
        traceEnabled = enableFlag?true:false;
        infoEnabled  = enableFlag?true:false;
        debugEnabled = enableFlag?true:false;
        warnEnabled  = enableFlag?true:false;
        errorEnabled = enableFlag?true:false;
    }

    public static void logInfo(String message) {

        if (infoEnabled && enabled) {
            String str = TAG_PREFIX + separator + message;
        }
    }

    public static void logInfoWithTag(String TAG, String message) {

        if (infoEnabled && enabled) {
            String str = TAG_PREFIX + separator + message;
        }
    }

    public static void logError(String message) {
        if (errorEnabled && enabled) {
            String str = TAG_PREFIX + separator + message;
            // Always uses the fixed tag "mcssdk---". logErrorWithTag uses the caller's tag
            // instead, and both keep the prefix in the message.
            Log.e("mcssdk---", str);
        }
    }

    public static void logErrorWithTag(String TAG, String message) {
        if (errorEnabled && enabled) {
            String str = TAG_PREFIX + separator + message;
            Log.e(TAG, str);
        }
    }
}
