/*
 * Writes log lines to logcat and returns the value of Log.println. It returns 0 instead when the
 * tag or message is null, or when AppContextHolder2 turns on filtering and the priority is below
 * the minimum level from Logger4.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.log.ILogger;

public class LogcatLogger implements ILogger {

    @Override
    public int log(int priority, String tag, String msg) {
        if (null != tag && null != msg) {
            // Without filtering, every priority is printed; with it, a minimum of 4 drops a line
            // of priority 3.
            if (AppContextHolder2.isLogFilterEnabled() && priority < Logger4.getMinLogLevel()) {
                return 0;
            }
            return Log.println(priority, tag, msg);
        }
        return 0;
    }

    @Nullable
    @Override
    public String getStackTraceString(@Nullable Throwable e) {
        return Log.getStackTraceString(e);
    }
}
