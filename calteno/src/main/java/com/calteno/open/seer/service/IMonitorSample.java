/*
 * Sampling decisions per MonitorTarget, obtained as an IService; DefaultMonitorSample answers with
 * fixed values.
 */
package com.calteno.open.seer.service;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.port.IService;

public interface IMonitorSample extends IService {
    //针对一次调用，是否穿透采样策略
    boolean pointSamplePenetrate(MonitorTarget target);

    //获取是否采样开关
    boolean sampleMonitor(MonitorTarget target);
}
