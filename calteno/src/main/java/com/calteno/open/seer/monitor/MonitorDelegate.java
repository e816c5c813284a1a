/*
 * Sends each accepted monitor target either to offline storage or to in-memory assembly, depending
 * on config. `onConfigChange` sets that switch and passes the config's monitor section to
 * `TargetConfigMgr`, `OfflineLogManager` and `AssembleCenter`. `monitor` then builds a fresh
 * `CommonParam` per call and sends it with the target down the chosen path.
 */
package com.calteno.open.seer.monitor;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.SeerEnvironment;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.config.ConfigModule;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.monitor.assemble.AssembleCenter;
import com.calteno.open.seer.monitor.config.TargetConfigMgr;
import com.calteno.open.seer.monitor.offline.OfflineLogManager;
import com.calteno.open.seer.monitor.params.CommonParam;
import com.calteno.open.seer.monitor.params.CommonParamGenerator;
import com.calteno.open.seer.util.GsonUtil;
import com.calteno.open.seer.util.Log;

public class MonitorDelegate implements IMonitor, ConfigModule.IConfigObserver {
  private transient static IpChange $ipChange;

  /**
   * Starts true, so targets go to offline storage until a config with a monitor section turns it
   * off.
   */
  public boolean offlineEnabled = true;

  @Override
  public void monitor(MonitorTarget target) {
    if (AndroidInstantRuntime.support($ipChange, "25094")) {
      $ipChange.ipc$dispatch("25094", new Object[] {this, target});
      return;
    }

    // The dimension and measure sets are serialized to JSON only for this debug log, so this cost
    // is paid only when `sDebug` is set.
    if (SeerEnvironment.sDebug) {
      Log.d("monitor:" + target.getTarget() + "|" + GsonUtil.toJson(target.getDimSet()) + "|"
          + GsonUtil.toJson(target.getMeasureSet()));
    }

    CommonParam commonParam = CommonParamGenerator.generate();
    if (offlineEnabled) {
      OfflineLogManager.getInstance().save(commonParam, target);
    } else {
      AssembleCenter.getInstance().commit(commonParam, target);
    }
  }

  @Override
  public void onConfigChange(ConfigItem config) {
    if (AndroidInstantRuntime.support($ipChange, "25105")) {
      $ipChange.ipc$dispatch("25105", new Object[] {this, config});
      return;
    }

    // A null config or a missing monitor section sets offline mode back to true rather than
    // keeping the previous value.
    boolean enable = true;
    if ((config != null) && (config.monitor != null)) {
      enable = config.monitor.offlineEnable;
    }
    offlineEnabled = enable;

    // `TargetConfigMgr` receives the config even when it is null; the offline and assemble
    // managers below are only updated when a monitor section exists.
    TargetConfigMgr.getInstance().fill(config);
    if ((config != null) && (config.monitor != null)) {
      OfflineLogManager.getInstance().onConfigChanged(config.monitor.offlineBean);
      AssembleCenter.getInstance().onConfigChanged(config.monitor);
    }
  }
}
