package com.calteno.open.foundation.utils.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static facade: all calls are dropped until setLogger or setUploader installs an implementation.
 */
@Deprecated
public class RemoteLogger {
    public interface ILogger {

        /**
         * i is a priority with android.util.Log values, as used by the wrappers below: 2 verbose,
         * 3 debug, 4 info, 5 warn, 6 error.
         */
        void log(int i, String str, @NonNull String str2, @Nullable String str3);

        String getStackTraceString(Throwable th);

    }

    public interface IUploader {
        void uploadLog(@NonNull String str, @Nullable String str2);
    }

    /**
     * Read once into a local per call, so a concurrent setLogger cannot swap it between the null
     * check and the call.
     */
    public static volatile ILogger logger;
    @Nullable
    public static IUploader uploader;

    public static void log3(int i, String str, @NonNull String str2, @Nullable String str3) {
        ILogger current = logger;
        if (current != null) {
            current.log(i, str, str2, str3);
        }
    }

    public static void verbose(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(2, event, action, message);
    }

    public static void debug(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(3, event, action, message);
    }

    public static void info(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(4, event, action, message);
    }

    public static void warn(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(5, event, action, message);
    }

    public static void error(@Nullable String event, @NonNull String action, @Nullable String message) {
        log3(6, event, action, message);
    }

    public static void debugWithThrowable(@Nullable String content, @NonNull String event, @Nullable String action, Throwable throwable) {
        // The message is action, a newline, then the trace; a null action gives text starting with
        // "null".
        log3(3, content, event, action + "\n" + getStackTraceString2(throwable));
    }

    public static void infoWithThrowable(@Nullable String content, @NonNull String event, @Nullable String action, Throwable throwable) {
        log3(4, content, event, action + "\n" + getStackTraceString2(throwable));
    }

    public static void warnWithThrowable(@Nullable String content, @NonNull String event, @Nullable String action, Throwable throwable) {
        log3(5, content, event, action + "\n" + getStackTraceString2(throwable));
    }

    public static void errorWithThrowable(@Nullable String content, @NonNull String event, @Nullable String action, Throwable throwable) {
        log3(6, content, event, action + "\n" + getStackTraceString2(throwable));
    }

    /**
     * Formatting is left to the installed logger; with none installed this returns "".
     */
    public static String getStackTraceString2(Throwable th) {
        ILogger current = logger;
        if (current != null) {
            return current.getStackTraceString(th);
        }
        return "";
    }

    public static void setLogger(ILogger iLogger) {
        logger = iLogger;
    }

    public static void setUploader(IUploader iUploader) {
        uploader = iUploader;
    }

    /**
     * Copied to a local so the null check and the call use the same instance.
     */
    public static void uploadWith( @NonNull String str, @Nullable String str2) {
        IUploader current = uploader;
        if (current != null) {
            current.uploadLog(str, str2);
        }
    }

    /**
     * Same as uploadWith(str, null).
     */
    public static void upload(@NonNull String str) {
        IUploader current = uploader;
        if (current != null) {
            current.uploadLog(str, null);
        }
    }

}
