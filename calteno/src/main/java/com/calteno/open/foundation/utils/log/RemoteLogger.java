/*
 * Static facade that forwards log calls and log uploads to ILogger and IUploader implementations
 * installed through setLogger and setUploader. Each level method maps to an android.util.Log
 * priority and goes through log3, which silently drops the call while no logger is set. The
 * throwable variants append the logger's own stack-trace text to the message after a newline.
 * Upload calls are likewise dropped while no uploader is set.
 */
package com.calteno.open.foundation.utils.log;

import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public class RemoteLogger {
    /**
     * An implementation receives every forwarded call, with the three strings in the order the
     * wrappers were given them.
     */
    public interface ILogger {

        /**
         * The priority takes android.util.Log values, as used by the wrappers below.
         */
        void log(int priority, String str, @NonNull String str2, @Nullable String str3);

        /**
         * Supplies the trace text for the throwable variants. Without a logger,
         * getStackTraceString2 returns "" instead.
         */
        String getStackTraceString(Throwable th);

    }

    public interface IUploader {
        void uploadLog(@NonNull String str, @Nullable String str2);
    }

    /**
     * volatile makes a logger set on one thread visible to log calls made on any other thread.
     */
    public static volatile ILogger logger;
    @Nullable
    public static IUploader uploader;

    public static void log3(int priority, String str, @NonNull String str2, @Nullable String str3) {
        // A single read into a local keeps a concurrent setLogger(null) from causing a null
        // dereference between the check and the call.
        ILogger current = logger;
        if (current != null) {
            current.log(priority, str, str2, str3);
        }
    }

    public static void verbose(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(Log.VERBOSE, event, action, message);
    }

    public static void debug(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(Log.DEBUG, event, action, message);
    }

    public static void info(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(Log.INFO, event, action, message);
    }

    public static void warn(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(Log.WARN, event, action, message);
    }

    public static void error(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(Log.ERROR, event, action, message);
    }

    public static void debugWithThrowable(@Nullable String content, @NonNull String event, @Nullable String action, Throwable throwable) {
        // The message becomes action, a newline, then the trace. A null action appears as the text
        // "null", since string concatenation converts it.
        log3(Log.DEBUG, content, event, action + "\n" + getStackTraceString2(throwable));
    }

    public static void infoWithThrowable(@Nullable String content, @NonNull String event, @Nullable String action, Throwable throwable) {
        log3(Log.INFO, content, event, action + "\n" + getStackTraceString2(throwable));
    }

    public static void warnWithThrowable(@Nullable String content, @NonNull String event, @Nullable String action, Throwable throwable) {
        log3(Log.WARN, content, event, action + "\n" + getStackTraceString2(throwable));
    }

    public static void errorWithThrowable(@Nullable String content, @NonNull String event, @Nullable String action, Throwable throwable) {
        log3(Log.ERROR, content, event, action + "\n" + getStackTraceString2(throwable));
    }

    public static String getStackTraceString2(Throwable th) {
        ILogger current = logger;
        if (current != null) {
            return current.getStackTraceString(th);
        }
        // Returning "" rather than null keeps the text "null" out of the concatenated messages
        // built by the throwable variants.
        return "";
    }

    public static void setLogger(ILogger iLogger) {
        logger = iLogger;
    }

    public static void setUploader(IUploader iUploader) {
        uploader = iUploader;
    }

    public static void uploadWith( @NonNull String str, @Nullable String str2) {
        // Same local-copy pattern as log3. The second argument is passed through unchanged and may
        // be null.
        IUploader current = uploader;
        if (current != null) {
            current.uploadLog(str, str2);
        }
    }

    /**
     * Behaves exactly like uploadWith(str, null).
     */
    public static void upload(@NonNull String str) {
        IUploader current = uploader;
        if (current != null) {
            current.uploadLog(str, null);
        }
    }

}
