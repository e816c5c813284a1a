/*
 * Declares the "launch_program" monitor point in module "interaction" with dimensions for launch
 * code, program type and referer. LaunchProgramImpl reports through LaunchProgramMonitorProxy,
 * which uses the same module, point and dimension names but passes string values.
 */
package com.calteno.open.cauthshareimpl.launchprogram;

import com.calteno.open.seer.annotation.annotation.Dim;
import com.calteno.open.seer.annotation.annotation.ModulePoint;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.service.module.services.share.IProgramLauncher;

@ModulePoint(module = "interaction", point = "launch_program")
public class LaunchProgramMonitor extends MonitorTarget {
    // 唤起结果
    @Dim(name = "code")
    public
    @IProgramLauncher.LaunchProgramCode
    int code;

    // 小程序类型
    @Dim(name = "type")
    public
    @IProgramLauncher.LaunchProgramType
    int type;

    @Dim(name = "referer")
    public
    @IProgramLauncher.LaunchProgramCode
    int referer;
}
