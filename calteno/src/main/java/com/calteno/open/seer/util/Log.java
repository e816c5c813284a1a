/*
 * Thin wrappers over AppLogger that forward level-tagged messages only while the static DEBUG flag
 * is true. Overloads without a tag use the fixed "Seer" tag. The three-argument error overload
 * skips the DEBUG check, and the two-argument throwable overload routes through it, so errors with
 * a throwable are written in every mode. The trace methods capture the current call stack as text
 * and send it through d, so they produce output only while DEBUG is set. Every method yields to
 * the IpChange dispatcher when it handles that method's id.
 */
package com.calteno.open.seer.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AppLogger;

public class Log {
    // Patch dispatcher: when it supports a method id, the call is forwarded to it
    private static transient IpChange $ipChange;
    public static final String TAG = "Seer";
    /**
     * Public and mutable, so any caller can switch verbose output on or off at runtime. It is read
     * on each call, not cached.
     */
    public static boolean DEBUG = false;

    public Log() {
    }

    public static void v(String tag, String message) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37843")) {
            if (DEBUG) {
                AppLogger.v(tag, message);
            }
        } else {
            change.ipc$dispatch("37843", new Object[]{tag, message});
        }
    }

    public static void i(String message) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37830")) {
            if (DEBUG) {
                // Same as the tagged overload, but with the "Seer" literal written out; it matches
                // TAG.
                AppLogger.i("Seer", message);
            }
        } else {
            change.ipc$dispatch("37830", new Object[]{message});
        }
    }

    public static void i(String tag, String message) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37825")) {
            if (DEBUG) {
                AppLogger.i(tag, message);
            }
        } else {
            change.ipc$dispatch("37825", new Object[]{tag, message});
        }
    }

    public static void d(String message) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37804")) {
            if (DEBUG) {
                AppLogger.d("Seer", message);
            }
        } else {
            change.ipc$dispatch("37804", new Object[]{message});
        }
    }

    public static void d(String tag, String message) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37796")) {
            if (DEBUG) {
                AppLogger.d(tag, message);
            }
        } else {
            change.ipc$dispatch("37796", new Object[]{tag, message});
        }
    }

    public static void e(String tag, String message) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37809")) {
            if (DEBUG) {
                AppLogger.e(tag, message);
            }
        } else {
            change.ipc$dispatch("37809", new Object[]{tag, message});
        }
    }

    public static void e(String tag, Throwable throwable) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37813")) {
            // Starts as an empty string so that a null throwable still gives a message. getMessage
            // itself may return null for throwables created without one.
            String errorMessage = "";
            if (throwable != null) {
                errorMessage = throwable.getMessage();
            }

            // Delegates to the three-argument form, so this overload is not gated by DEBUG either.
            e(tag, errorMessage, throwable);
        } else {
            change.ipc$dispatch("37813", new Object[]{tag, throwable});
        }
    }

    // Errors with a throwable are logged regardless of DEBUG
    public static void e(String tag, String message, Throwable throwable) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37820")) {
            AppLogger.e(tag, message, throwable);
        } else {
            change.ipc$dispatch("37820", new Object[]{tag, message, throwable});
        }
    }

    public static void w(String tag, String message) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37846")) {
            if (DEBUG) {
                AppLogger.w(tag, message);
            }
        } else {
            change.ipc$dispatch("37846", new Object[]{tag, message});
        }
    }

    public static void trace() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37838")) {
            // A fresh Throwable records the stack at this point, with trace itself as the top
            // frame. getStackTraceString turns it into text, and that text is built even when
            // DEBUG is false and d then drops it.
            Throwable throwable = new Throwable();
            d("Seer", android.util.Log.getStackTraceString(throwable));
        } else {
            change.ipc$dispatch("37838", new Object[0]);
        }
    }

    public static void trace(String tag) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37834")) {
            Throwable throwable = new Throwable();
            // Same as trace() but logs under the caller's tag.
            d(tag, android.util.Log.getStackTraceString(throwable));
        } else {
            change.ipc$dispatch("37834", new Object[]{tag});
        }
    }
}
