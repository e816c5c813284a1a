/*
 * Passes log messages from the shared log facility to the Android system log. Only warning and
 * error levels reach it, and a null or unknown level writes nothing.
 */
package unnamed;

import android.util.Log;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;

public class AndroidLogWriter implements LogExDef.ILogWriter {
    @Override
    public void writeLog(LogExDef.LogLvl level, String tag, String msg) {
        if (LogExDef.LogLvl.VERBOSE == level) {
            // Verbose, debug and info messages are not written.
        } else if (LogExDef.LogLvl.DEBUG == level) {
        } else if (LogExDef.LogLvl.INFO == level) {
        } else if (LogExDef.LogLvl.WARN == level) {
            Log.w(tag, msg);
        } else if (LogExDef.LogLvl.ERROR == level) {
            Log.e(tag, msg);
        }
    }
}
