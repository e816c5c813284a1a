/*
 * Default sampling policy: no single call bypasses sampling, and sampling is reported as enabled
 * for every MonitorTarget.
 */
package com.calteno.open.seer.service;

import com.calteno.open.seer.annotation.model.MonitorTarget;

public class DefaultMonitorSample implements IMonitorSample {
    @Override
    public boolean pointSamplePenetrate(MonitorTarget target) {
        return false;
    }

    @Override
    public boolean sampleMonitor(MonitorTarget target) {
        return true;
    }
}
