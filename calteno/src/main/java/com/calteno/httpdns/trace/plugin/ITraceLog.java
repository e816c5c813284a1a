package com.calteno.httpdns.trace.plugin;

/**
 * Where the DNS module writes its trace lines (the app hands one in).
 */
public interface ITraceLog {
    void trace(String tag, String key, String values);
}
