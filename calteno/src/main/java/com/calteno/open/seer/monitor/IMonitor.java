package com.calteno.open.seer.monitor;

import com.calteno.open.seer.annotation.model.MonitorTarget;

public interface IMonitor {
    void monitor(MonitorTarget target);
}
