/*
 * Sends debug log lines from one shared singleton to an optional pluggable ILogger and, when the
 * debug flag is on, to Logger4. The logger and the flag are static fields, so setLogger or
 * setDebugEnabled on any reference changes behaviour for every caller. One message can reach both
 * sinks. Each public method first asks AndroidInstantRuntime whether its key is supported; if it
 * is, the call goes to $ipChange.ipc$dispatch with the same arguments and the local body is
 * skipped.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.device.interfaces.ILogger;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceEvaluationLogger3 {

    public static final DeviceEvaluationLogger3 instance = new DeviceEvaluationLogger3();
    public static ILogger logger;
    public static boolean debugEnabled;

    private DeviceEvaluationLogger3() {
    }

    @JvmOverloads
    public final void log(@NotNull String tag, @Nullable String msg, @Nullable Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "8864")) {
            $ipChange.ipc$dispatch("8864", new Object[]{this, tag, msg, throwable});
            return;
        }
        // The two sinks are checked separately: with no logger installed the message still reaches
        // Logger4 if debug is on, and with debug off it still reaches an installed logger.
        ILogger currentLogger = this.getLogger();
        if (currentLogger != null) {
            currentLogger.d(tag, msg, throwable);
        }

        if (this.isDebugEnabled()) {
            // The tag gets the class label and two spaces in front, so tag "net" is logged as
            // "DeviceEvaluationLogger  net".
            Logger4.log("DeviceEvaluationLogger  " + tag, msg, throwable);
        }

    }

    // Default-argument bridge: bit 4 of the mask means the throwable was omitted.
    @JvmOverloads
    public static void logWithDefaults(DeviceEvaluationLogger3 target, String tag, String msg, Throwable throwable, int mask, Object marker) {
        // A mask of 4 or 5 drops the passed throwable, while a mask of 3 keeps it, because only
        // the value-4 bit is tested.
        if ((mask & 4) != 0) {
            throwable = null;
        }

        target.log(tag, msg, throwable);
    }

    @Nullable
    public final ILogger getLogger() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9255")) {
            return (ILogger) ipChange.ipc$dispatch("9255", new Object[]{this});
        } else {
            return logger;
        }
    }

    public final boolean isDebugEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9443")) {
            return (Boolean) ipChange.ipc$dispatch("9443", new Object[]{this});
        } else {
            return debugEnabled;
        }
    }

    public final void setDebugEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9458")) {
            ipChange.ipc$dispatch("9458", new Object[]{this, enabled});
        } else {
            debugEnabled = enabled;
        }
    }

    public final void setLogger(@Nullable ILogger newLogger) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9592")) {
            ipChange.ipc$dispatch("9592", new Object[]{this, newLogger});
        } else {
            logger = newLogger;
        }
    }

    private transient static IpChange $ipChange;
}
