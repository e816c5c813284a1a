package com.renretra.tv.lib.ali_tvsharelib.all.utils;

public class LogExDef {

    /**
     * Log levels, ordered by rising severity (TraceLog2.isLoggable compares ordinals).
     */
    public enum LogLvl {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
    }

    public interface ILogWriter {

    /**
     * Writes one log line with its level, tag and message.
     */
    public void writeLog(LogExDef.LogLvl lvl, String logTag, String message);
    }
}
