package unnamed;

import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * The multi-screen (projection) part's log helper: writes its messages under one tag.
 */
public class MultiScreenHelper {
    private static final String TAG = "MultiScreen";

    public static void log(String msg) {
        Logger4.log(TAG, msg);
    }

    public static void debug(String msg) {
        Logger4.debug(TAG, msg);
    }

    public static void logInfo(String msg) {
        Logger4.info(TAG, msg);
    }

    public static void logWarn(String msg) {
        Logger4.warn(TAG, msg);
    }

    public static void logError(String msg) {
        Logger4.error(TAG, msg);
    }

    /**
     * Names the player the message is about, when there is one.
     */
    public static void logWithEnv(IVideoEnv videoEnv, String msg) {
        Logger4.log(TAG, videoEnv == null ? msg : videoEnv + " " + msg);
    }

    public static void logDebug(IVideoEnv videoEnv, String msg) {
        Logger4.debug(TAG, videoEnv == null ? msg : videoEnv + " " + msg);
    }
}
