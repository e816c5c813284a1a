/*
 * Sends immersive-player log lines at five levels to two sinks, the local Logger4 and
 * RemoteLogger. Every method follows the same pattern, so d("Player", "start") writes
 * Logger4.debug("immersive-Player", "start") and RemoteLogger.debug("immersive", "Player",
 * "start").
 */
package com.alibaba.android.uc.business.bailing.util;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import unnamed.Logger4;
import unnamed.AppContextHolder3;

public class ImmersiveLogger {
    private static transient IpChange $ipChange;
    /**
     * Matches the literal "immersive" that each method passes to RemoteLogger and puts before
     * local tags.
     */
    private static final String MODULE = "immersive";

    /**
     * Debug level; v, i, w and e below differ only in the Logger4 and RemoteLogger level they
     * call.
     */
    public static void d(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27937")) {
            ipChange.ipc$dispatch("27937", new Object[]{str, str2});
            return;
        }
        // Local output is written only when AppContextHolder3.isDebuggable() returns false; the
        // RemoteLogger call below runs in both cases.
        if (!AppContextHolder3.isDebuggable()) {
            Logger4.debug("immersive-" + str, str2);
        }
        RemoteLogger.debug("immersive", str, str2);
    }

    public static void v(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27974")) {
            ipChange.ipc$dispatch("27974", new Object[]{str, str2});
            return;
        }
        if (!AppContextHolder3.isDebuggable()) {
            Logger4.verbose("immersive-" + str, str2);
        }
        // Remote output keeps the caller's tag without the prefix and passes the module as a
        // separate argument.
        RemoteLogger.verbose("immersive", str, str2);
    }

    public static void i(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27969")) {
            ipChange.ipc$dispatch("27969", new Object[]{str, str2});
            return;
        }
        if (!AppContextHolder3.isDebuggable()) {
            Logger4.info("immersive-" + str, str2);
        }
        RemoteLogger.info("immersive", str, str2);
    }

    public static void w(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27983")) {
            ipChange.ipc$dispatch("27983", new Object[]{str, str2});
            return;
        }
        if (!AppContextHolder3.isDebuggable()) {
            Logger4.warn("immersive-" + str, str2);
        }
        RemoteLogger.warn("immersive", str, str2);
    }

    public static void e(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27958")) {
            ipChange.ipc$dispatch("27958", new Object[]{str, str2});
            return;
        }
        if (!AppContextHolder3.isDebuggable()) {
            Logger4.error("immersive-" + str, str2);
        }
        // As at the other levels, error lines reach RemoteLogger whatever isDebuggable returns.
        RemoteLogger.error("immersive", str, str2);
    }
}
