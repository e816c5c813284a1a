/*
 * Receives a finished request's metrics, keyed by its API name or URL.
 */
package com.calteno.open.uninet.api.monitor;

public interface IMonitor {
    void monitor(String api, MonitorItem item);
}
