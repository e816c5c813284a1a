package com.cicada.player.utils;

import android.content.Context;

/**
 * Stand-in for the log of the Aliyun (Cicada) player engine, which no registry serves and which is
 * not rebuilt: its log levels, by their numeric values, and the level, console switch and callback
 * it keeps.
 */
public class Logger {
    public enum LogLevel {
        AF_LOG_LEVEL_NONE(0),
        AF_LOG_LEVEL_FATAL(8),
        AF_LOG_LEVEL_ERROR(16),
        AF_LOG_LEVEL_WARNING(24),
        AF_LOG_LEVEL_INFO(32),
        AF_LOG_LEVEL_DEBUG(48),
        AF_LOG_LEVEL_TRACE(56);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnLogCallback {
        void onLog(LogLevel level, String message);
    }

    private static final Logger INSTANCE = new Logger();
    private LogLevel level = LogLevel.AF_LOG_LEVEL_INFO;
    private boolean console;
    private OnLogCallback callback;

    public static Logger getInstance(Context context) {
        return INSTANCE;
    }

    public void setLogLevel(LogLevel level) {
        this.level = level;
    }

    public LogLevel getLogLevel() {
        return level;
    }

    public void enableConsoleLog(boolean enable) {
        console = enable;
    }

    public void setLogCallback(OnLogCallback callback) {
        this.callback = callback;
    }

    /** Hands an engine message to the callback and, when switched on, the console, if its level passes. */
    public void log(LogLevel messageLevel, String message) {
        if (messageLevel.getValue() > level.getValue() || level == LogLevel.AF_LOG_LEVEL_NONE) {
            return;
        }
        if (callback != null) {
            callback.onLog(messageLevel, message);
        }
        if (console) {
            android.util.Log.println(android.util.Log.INFO, "AliPlayer", message);
        }
    }
}
