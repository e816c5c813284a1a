package unnamed;

/**
 * Debug log of the player, search and account code: each line goes to Logger4, under the caller's
 * tag or this class's.
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(Object msg) {
        Logger4.debug(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        Logger4.debug(tag, msg);
    }

    public static void logSearch(Object msg) {
        Logger4.debug("Search", msg);
    }

    public static void debug(Object msg) {
        Logger4.debug(TAG, msg);
    }

    public static void info(Object msg) {
        Logger4.info(TAG, msg);
    }

    public static void info(String tag, Object msg) {
        Logger4.info(tag, msg);
    }

    public static void warn(Object msg) {
        Logger4.warn(TAG, msg);
    }

    public static void error(Object msg) {
        Logger4.error(TAG, msg);
    }
}
