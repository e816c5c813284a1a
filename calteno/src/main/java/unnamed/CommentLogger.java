package unnamed;

/**
 * Log of the live room's comment input (the input panel, the keyboard and window insets); it
 * writes through AppLog, so nothing shows until AppLog.enabled is set.
 */
public class CommentLogger {
    public static void debug(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLog.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLog.error(tag, msg);
    }

    public static void log(String tag, String msg) {
        AppLog.info(tag, msg);
    }
}
