/*
 * Forwards the end or failure of an image request to the PerfMonitor singleton as a remote-load
 * success or failure, along with whether it was a prefetch. Call objects that are not CallStat are
 * ignored.
 */
package com.calteno.open.launcher.monitor.image;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.performance.IImageRequestService;
import com.calteno.open.uninet.adapter.okhttp.CallStat;

import java.io.IOException;

import unnamed.PerfMonitor;

@AutoService(IImageRequestService.class)
public class IImageRequestServiceImpl implements IImageRequestService {
    @Override
    public void callEnd(Object call, boolean isPrefetch) {
        if (call instanceof CallStat) {
            PerfMonitor.getInstance().onRemoteLoadSuccess((CallStat) call, isPrefetch);
        }
    }

    @Override
    public void callFailed(Object call, IOException e, boolean isPrefetch) {
        // The IOException is not passed on; only the call and the prefetch flag reach the monitor.
        if (call instanceof CallStat) {
            PerfMonitor.getInstance().onRemoteLoadFailure((CallStat) call, isPrefetch);
        }
    }
}
