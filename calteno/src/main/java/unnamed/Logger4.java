package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The program's log helper: every call goes to android.util.Log under the given tag; the
 * two-letter and long-named variants are the same levels under the names the callers use.
 */
public class Logger4 {

    private static int sMinLogLevel = Log.VERBOSE;

    public static int getMinLogLevel() {
        return sMinLogLevel;
    }

    public static void setMinLogLevel(int level) {
        sMinLogLevel = level;
    }

    /** Off drops the verbose and debug lines. */
    public static void setDebug(boolean debug) {
        sMinLogLevel = debug ? Log.VERBOSE : Log.INFO;
    }

    public static void logWithPriority(int priority, String tag, Object msg) {
        if (priority >= sMinLogLevel) {
            Log.println(priority, String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void log(int priority, String tag, Object msg) {
        logWithPriority(priority, tag, msg);
    }

    /** A Throwable as the third argument adds its stack trace; anything else is added as text. */
    private static void log(int priority, String tag, Object msg, Object t) {
        logWithPriority(priority, tag, t == null ? msg
                : msg + "\n" + (t instanceof Throwable ? getStackTraceString((Throwable) t) : t));
    }

    public static void log(String tag, Object msg) { logWithPriority(Log.DEBUG, tag, msg); }
    public static void log(String tag, Object msg, Object t) { log(Log.DEBUG, tag, msg, t); }
    public static void print(String tag, Object msg) { log(tag, msg); }
    public static void printLog(String tag, Object msg) { log(tag, msg); }
    public static void verbose(String tag, Object msg) { logWithPriority(Log.VERBOSE, tag, msg); }
    public static void verbose(String tag, Object msg, Object t) { log(Log.VERBOSE, tag, msg, t); }
    public static void debug(String tag, Object msg) { logWithPriority(Log.DEBUG, tag, msg); }
    public static void debug(String tag, Object msg, Object t) { log(Log.DEBUG, tag, msg, t); }
    public static void d(String tag, Object msg) { debug(tag, msg); }
    public static void d(String tag, Object msg, Object t) { debug(tag, msg, t); }
    public static void logDebug(String tag, Object msg) { debug(tag, msg); }
    public static void info(String tag, Object msg) { logWithPriority(Log.INFO, tag, msg); }
    public static void info(String tag, Object msg, Object t) { log(Log.INFO, tag, msg, t); }
    public static void i(String tag, Object msg) { info(tag, msg); }
    public static void logInfo(String tag, Object msg) { info(tag, msg); }
    public static void extInfo(String tag, Object msg) { info(tag, msg); }
    public static void warn(String tag, Object msg) { logWithPriority(Log.WARN, tag, msg); }
    public static void warn(String tag, Object msg, Object t) { log(Log.WARN, tag, msg, t); }
    public static void w(String tag, Object msg) { warn(tag, msg); }
    public static void w(String tag, Object msg, Object t) { warn(tag, msg, t); }
    public static void logWarning(String tag, Object msg) { warn(tag, msg); }
    public static void warnNull(String tag, Object msg) { warn(tag, msg); }
    public static void error(String tag, Object msg) {
        if (msg instanceof Throwable) {
            log(Log.ERROR, tag, "", (Throwable) msg);
        } else {
            logWithPriority(Log.ERROR, tag, msg);
        }
    }
    public static void error(String tag, Object msg, Object t) { log(Log.ERROR, tag, msg, t); }
    public static void e(String tag, Object msg) { error(tag, msg); }
    public static void e(String tag, Object msg, Object t) { error(tag, msg, t); }
    public static void logError(String tag, Object msg) { error(tag, msg); }
    public static void logError(String tag, Object msg, Object t) { error(tag, msg, t); }
    public static void logThrowable(String tag, Object msg, Object t) { error(tag, msg, t); }
    public static void errorWithCause(String tag, Object msg, Object t) { error(tag, msg, t); }
    public static void errorWithThrowable(String tag, Object msg, Object t) { error(tag, msg, t); }
    public static void exception(String tag, Object msg, Object t) { error(tag, msg, t); }
    public static void logException(String tag, Object t) { error(tag, "", t); }
    public static void logException(String tag, Object msg, Object t) { error(tag, msg, t); }
    public static void errorLogForNoFixedProblem(String tag, Object msg) { error(tag, msg); }
    public static void a(String tag, Object msg) { logWithPriority(Log.ASSERT, tag, msg); }
    public static void c(String tag, Object msg) { debug(tag, msg); }
    public static void g(String tag, Object msg) { warn(tag, msg); }
    public static void p(String tag, Object msg) { info(tag, msg); }
    public static void r(String tag, Object msg) { info(tag, msg); }

    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String stackTraceOf(Throwable t) { return getStackTraceString(t); }
    public static String getStackTrace(Throwable t) { return getStackTraceString(t); }
    public static String stackTraceToString(Throwable t) { return getStackTraceString(t); }
    public static String getStackTraceMessage(Throwable t) { return getStackTraceString(t); }
    public static String exceptionToString(Throwable t) { return getStackTraceString(t); }
    public static String formatThrowable(Throwable t) { return getStackTraceString(t); }
    public static String toLogString(Throwable t) { return getStackTraceString(t); }

    public static String getErrorMessage(Throwable t) {
        return t == null ? "" : t.getClass().getSimpleName() + ": " + t.getMessage();
    }

    public static String errorMessage(Throwable t) { return getErrorMessage(t); }
    public static String getThrowableMessage(Throwable t) { return getErrorMessage(t); }
    public static String describe(Throwable t) { return getErrorMessage(t); }
}
