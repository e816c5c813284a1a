package com.calteno.open.seer.utmonitor;

/**
 * Marks the classes that report the tracker's own health (database, upload) through IAssistantTracer and ILogger.
 */
public interface IMonitorConst {
}
