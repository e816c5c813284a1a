/*
 * Sends each message to the local Logger4 only when AppContextHolder2.isRelease() is false, and
 * always to RemoteLogger. Locally the tag is prefixed, so tag "Load" becomes "OpRes-Load";
 * remotely, "OpRes" and the bare tag are passed as separate arguments.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.log.RemoteLogger;

public class OpResLogger {

    public static void logDebug(@NonNull String tag, @NonNull String msg) {

        if(!AppContextHolder2.isRelease()){
            Logger4.debug("OpRes-"+tag, msg);
        }
        RemoteLogger.debug("OpRes", tag, msg);

    }

    public static void logWarning(@NonNull String tag, @NonNull String msg) {

        if(!AppContextHolder2.isRelease()){
            Logger4.error("OpRes-"+tag, msg);
        }
        RemoteLogger.error("OpRes", tag, msg);

    }

    public static void logInfo(@NonNull String tag, @NonNull String msg) {

        if(!AppContextHolder2.isRelease()){
            Logger4.info("OpRes-"+tag, msg);
        }
        RemoteLogger.info("OpRes", tag, msg);

    }

    public static void logError(@NonNull String tag, @NonNull String msg) {

        if(!AppContextHolder2.isRelease()){
            Logger4.warn("OpRes-"+tag, msg);
        }
        RemoteLogger.warn("OpRes", tag, msg);

    }
}
