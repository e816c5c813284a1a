package unnamed;

import android.util.Log;

/**
 * The lowest Android log level that the web core's log lines are written at.
 */
public class LogSettings {
    public static int minLogLevel = Log.INFO;
}
