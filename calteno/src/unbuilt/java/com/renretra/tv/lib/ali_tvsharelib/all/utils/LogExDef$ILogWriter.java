package com.renretra.tv.lib.ali_tvsharelib.all.utils;

public interface LogExDef$ILogWriter {

    /**
     * Writes one log line with its level, tag and message.
     */
    public void writeLog(LogExDef$LogLvl lvl, String logTag, String message);
}
