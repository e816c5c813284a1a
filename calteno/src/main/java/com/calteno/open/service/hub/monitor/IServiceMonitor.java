/*
 * Monitoring hooks for hub startup (service count or failure) and for each request's error or
 * success result.
 */
package com.calteno.open.service.hub.monitor;

import unnamed.ObjectHolder;
import unnamed.Request2;

public interface IServiceMonitor {

    void monitorStartSuccess(int serviceSize);

    void monitorStartError(Throwable throwable);

    void monitorError(Request2 request, int errorCode, String errorMsg);

    void monitorSuccess(Request2 request, ObjectHolder holder);
}
