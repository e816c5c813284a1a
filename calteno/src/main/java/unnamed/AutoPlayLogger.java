/*
 * Sends autoplay lifecycle messages to TrackerLogger2 under module autoPlay and path lifecycle,
 * committing each one immediately; logInfo goes through the error channel and logDebug through the
 * info channel.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AutoPlayLogger {
    /**
     * Patch hook checked first in both logging methods: when AndroidInstantRuntime.support accepts
     * it for the method's key, the call is dispatched there and the body is skipped.
     */
    private static transient IpChange $ipChange;

    @NotNull
    public static final AutoPlayLogger INSTANCE = new AutoPlayLogger();

    private static final String
            LOG_MODULE = "autoPlay",
            LOG_PATH = "lifecycle";

    @JvmStatic
    public static final void logInfo(@NotNull String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"52064")) {
            ipChange.ipc$dispatch("52064",new Object[]{message});return;}
        Intrinsics.checkNotNullParameter(message, "message");
        TrackerLogger2.error(LOG_MODULE, LOG_PATH).message(message).commit();
    }

    @JvmStatic
    public static final void logDebug(@NotNull String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"52065")) {
            ipChange.ipc$dispatch("52065",new Object[]{message});return;}
        Intrinsics.checkNotNullParameter(message, "message");
        TrackerLogger2.info(LOG_MODULE, LOG_PATH).message(message).commit();
    }

    private AutoPlayLogger(){}
}
