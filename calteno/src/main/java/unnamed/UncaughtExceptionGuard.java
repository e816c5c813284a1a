/*
 * Installs at most once a default uncaught-exception handler. It logs and swallows a
 * TimeoutException from the FinalizerWatchdogDaemon thread. It forwards every other exception to
 * whatever handler was the default before installation.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeoutException;

public final class UncaughtExceptionGuard {
    public static final String TAG = "xr2";

    private UncaughtExceptionGuard(){

    }

    @Nullable
    public static volatile Thread.UncaughtExceptionHandler previousHandler = null;
    public static volatile boolean installed = false;
    public static void installCrashHandler() {
        if(!installed) {
            installed = true;
            // The previous handler must be captured before the new one replaces it, or forwarding
            // would lose it.
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
                if ("FinalizerWatchdogDaemon".equals(thread.getName()) && (ex instanceof TimeoutException)) {
                    Logger4.error(TAG, "uncaughtException: FinalizerWatchdogDaemon timeout exception ignore: " + ex.toString());
                } else {
                    // If there was no previous default handler, other exceptions end here without
                    // being passed on.
                    if(previousHandler != null){
                        previousHandler.uncaughtException(thread, ex);
                    }
                }
            });
        }
    }
}
