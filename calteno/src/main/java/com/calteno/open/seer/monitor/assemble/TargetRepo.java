/*
 * Resolves a Target to its registered `MonitorTarget` through `TargetRegister`. It marks the
 * result for noise tracking when the environment is debug or monkey, or when config lists the
 * target's name for noise tracking.
 */
package com.calteno.open.seer.monitor.assemble;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.SeerEnvironment;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.target.Target;
import com.calteno.open.seer.monitor.config.TargetConfigMgr;
import com.calteno.open.seer.monitor.proxy.TargetRegister;
import com.calteno.open.seer.util.AssertUtil;

public class TargetRepo {
  private transient static IpChange $ipChange;

  public static MonitorTarget get(Target target) {
    if (AndroidInstantRuntime.support($ipChange, "25493")) {
      return (MonitorTarget) $ipChange.ipc$dispatch("25493", new Object[] {target});
    }

    MonitorTarget monitorTarget;
    // A `MonitorTarget` is looked up by the object itself; any other Target is looked up by its
    // target name string.
    if (target instanceof MonitorTarget) {
      monitorTarget = TargetRegister.get((MonitorTarget) target);
    } else {
      monitorTarget = TargetRegister.get(target.getTarget());
    }
    // The result is asserted to be non-null, yet the check below still guards against null before
    // the flag is set.
    AssertUtil.mustNotNull(monitorTarget);

    if (SeerEnvironment.isDebugOrMonkey() || TargetConfigMgr.getInstance().isNoiseTrackFromConfig(target.getTarget())) {
      if (monitorTarget != null) {
        // Only ever sets the flag to true; this method never clears a flag set earlier.
        monitorTarget.setNoiseTrack(true);
      }
    }

    return monitorTarget;
  }
}
