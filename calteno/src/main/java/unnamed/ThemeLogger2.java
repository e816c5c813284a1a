/*
 * Adapts the theme download ILogger interface onto TrackerLogger2: each level maps to the matching
 * TrackerLogger2 builder (d to debug, e to error, i to info, v to verbose, w to warn), always
 * under the channel name "theme" with the caller's tag. Every level has three overloads, a plain
 * message, a format with arguments and a message with a throwable, which differ only in how the
 * text is built. Each method first lets an instant-run patch take over the call.
 */
package unnamed;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.download.interfaces.ILogger;

public class ThemeLogger2 implements ILogger {
    /**
     * Patch hook shared by all instances; while it is null or does not support a method's id, the
     * method runs its own body.
     */
    private static transient IpChange $ipChange;

    @Override
    public void d(String tag, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "33998")) {
            $ipChange.ipc$dispatch("33998", new Object[]{this, tag, msg});
            return;
        }

        // Passing "theme" as the first argument on every call keeps all entries from this logger
        // under one channel, with the tag telling callers apart.
        TrackerLogger2.debug("theme", tag).message(msg).log();
    }

    @Override
    public void d(String tag, String format, Object... args) {
        if (AndroidInstantRuntime.support($ipChange, "34006")) {
            $ipChange.ipc$dispatch("34006", new Object[]{this, tag, format, args});
            return;
        }

        // Formats only when arguments are given: d(tag, "a %s b") with none logs "a %s b" as is
        // instead of String.format throwing MissingFormatArgumentException, while args {"x"} gives
        // "a x b". A null array is treated like an empty one.
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        TrackerLogger2.debug("theme", tag).message(msg).log();
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "34013")) {
            $ipChange.ipc$dispatch("34013", new Object[]{this, tag, msg, throwable});
            return;
        }

        // Message and stack trace are joined with a newline so the trace starts on its own line
        // within the single entry.
        TrackerLogger2.debug("theme", tag).message(msg + "\n" + Log.getStackTraceString(throwable)).log();
    }

    @Override
    public void e(String tag, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "34019")) {
            $ipChange.ipc$dispatch("34019", new Object[]{this, tag, msg});
            return;
        }

        TrackerLogger2.error("theme", tag).message(msg).log();
    }

    @Override
    public void e(String tag, String format, Object... args) {
        if (AndroidInstantRuntime.support($ipChange, "34026")) {
            $ipChange.ipc$dispatch("34026", new Object[]{this, tag, format, args});
            return;
        }

        // Same rule as the debug overload: no arguments means the format string is logged
        // literally.
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        TrackerLogger2.error("theme", tag).message(msg).log();
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "34032")) {
            $ipChange.ipc$dispatch("34032", new Object[]{this, tag, msg, throwable});
            return;
        }

        TrackerLogger2.error("theme", tag).message(msg + "\n" + Log.getStackTraceString(throwable)).log();
    }

    @Override
    public void i(String tag, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "34036")) {
            $ipChange.ipc$dispatch("34036", new Object[]{this, tag, msg});
            return;
        }

        TrackerLogger2.info("theme", tag).message(msg).log();
    }

    @Override
    public void i(String tag, String format, Object... args) {
        if (AndroidInstantRuntime.support($ipChange, "34045")) {
            $ipChange.ipc$dispatch("34045", new Object[]{this, tag, format, args});
            return;
        }

        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        TrackerLogger2.info("theme", tag).message(msg).log();
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "34051")) {
            $ipChange.ipc$dispatch("34051", new Object[]{this, tag, msg, throwable});
            return;
        }

        TrackerLogger2.info("theme", tag).message(msg + "\n" + Log.getStackTraceString(throwable)).log();
    }

    /**
     * Returns true unless a patch answers, so callers that check it before logging never suppress
     * output from this logger.
     */
    @Override
    public boolean isEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "34055")) {
            return (boolean) $ipChange.ipc$dispatch("34055", new Object[]{this});
        }

        return true;
    }

    @Override
    public void v(String tag, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "34059")) {
            $ipChange.ipc$dispatch("34059", new Object[]{this, tag, msg});
            return;
        }

        // Verbose entries go through TrackerLogger2.verbose; whether they are kept is decided
        // there, not here.
        TrackerLogger2.verbose("theme", tag).message(msg).log();
    }

    @Override
    public void v(String tag, String format, Object... args) {
        if (AndroidInstantRuntime.support($ipChange, "34064")) {
            $ipChange.ipc$dispatch("34064", new Object[]{this, tag, format, args});
            return;
        }

        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        TrackerLogger2.verbose("theme", tag).message(msg).log();
    }

    @Override
    public void v(String tag, String msg, Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "34069")) {
            $ipChange.ipc$dispatch("34069", new Object[]{this, tag, msg, throwable});
            return;
        }

        TrackerLogger2.verbose("theme", tag).message(msg + "\n" + Log.getStackTraceString(throwable)).log();
    }

    @Override
    public void w(String tag, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "34076")) {
            $ipChange.ipc$dispatch("34076", new Object[]{this, tag, msg});
            return;
        }

        TrackerLogger2.warn("theme", tag).message(msg).log();
    }

    @Override
    public void w(String tag, String format, Object... args) {
        if (AndroidInstantRuntime.support($ipChange, "34078")) {
            $ipChange.ipc$dispatch("34078", new Object[]{this, tag, format, args});
            return;
        }

        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        // Same formatting rule; a format whose placeholders do not match the given arguments still
        // throws from String.format.
        TrackerLogger2.warn("theme", tag).message(msg).log();
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "34083")) {
            $ipChange.ipc$dispatch("34083", new Object[]{this, tag, msg, throwable});
            return;
        }

        // Warning with throwable: same newline-joined layout as the other throwable overloads,
        // sent through TrackerLogger2.warn.
        TrackerLogger2.warn("theme", tag).message(msg + "\n" + Log.getStackTraceString(throwable)).log();
    }
}
