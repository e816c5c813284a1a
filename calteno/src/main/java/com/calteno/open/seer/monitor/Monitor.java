/*
 * Front end of the monitor pipeline. `init` creates a `MonitorDelegate`, feeds it the current
 * config item and registers this object for later config changes, which it passes on to the
 * delegate. `monitor` decides for each target whether to record it, using an `IMonitorSample`
 * service when one is found and the global `SeerEnvironment.sEnableMonitor` switch otherwise.
 * Accepted targets go to the delegate on a `ThreadPool` thread. `init` must run before `monitor`
 * or `onConfigChange`, because both dereference `delegate`.
 */
package com.calteno.open.seer.monitor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.SeerEnvironment;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.config.ConfigModule;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.service.IModule;
import com.calteno.open.seer.service.IMonitorSample;
import com.calteno.open.seer.service.SeerModule;
import com.calteno.open.seer.service.ServiceManager;
import com.calteno.open.seer.util.ThreadPool;

public class Monitor implements IMonitor, IModule, ConfigModule.IConfigObserver {
  private transient static IpChange $ipChange;

  @NonNull
  public SeerModule seerModule;
  /**
   * Null until `init` runs; `onConfigChange` and the posted task in `monitor` both dereference it.
   */
  public MonitorDelegate delegate;
  /**
   * Looked up lazily from `ServiceManager` and cached; while no service is registered it stays
   * null, and the lookup is repeated on every `monitor` call.
   */
  public IMonitorSample monitorSample;

  public Monitor(@NonNull SeerModule seerModule) {
    this.seerModule = seerModule;
  }

  @Override
  public void init(Context context, SeerConfig seerConfig) {
    if (AndroidInstantRuntime.support($ipChange, "24938")) {
      $ipChange.ipc$dispatch("24938", new Object[] {this, context, seerConfig});
      return;
    }

    // Must be created before the `onConfigChange` call below, which forwards straight to the
    // delegate.
    delegate = new MonitorDelegate();
    onConfigChange(seerModule.getConfig().getConfigItem());
    seerModule.getConfig().registerConfigObserver(this);
  }

  @Override
  public void monitor(MonitorTarget target) {
    if (AndroidInstantRuntime.support($ipChange, "24975")) {
      $ipChange.ipc$dispatch("24975", new Object[] {this, target});
      return;
    }

    if (monitorSample == null) {
      monitorSample = ServiceManager.getService(IMonitorSample.class);
    }
    // When the sampler says the target penetrates, only its `sampleMonitor` verdict counts and the
    // global switch is ignored. For example, with `sEnableMonitor` false, `pointSamplePenetrate`
    // true and `sampleMonitor` true, the target is still posted.
    if ((monitorSample != null) && monitorSample.pointSamplePenetrate(target)) {
      if (!monitorSample.sampleMonitor(target)) {
        return;
      }
    } else {
      // Without penetration, the global switch must be on, and a sampler that exists must also
      // accept the target.
      if (!SeerEnvironment.sEnableMonitor) {
        return;
      }
      if ((monitorSample != null) && !monitorSample.sampleMonitor(target)) {
        return;
      }
    }

    // The delegate's work, which includes building common params and saving or merging, runs off
    // the caller's thread.
    ThreadPool.post(new Runnable() {
      private transient static IpChange $ipChange;

      @Override
      public void run() {
        if (AndroidInstantRuntime.support($ipChange, "24900")) {
          $ipChange.ipc$dispatch("24900", new Object[] {this});
          return;
        }

        delegate.monitor(target);
      }
    });
  }

  @Override
  public void onConfigChange(ConfigItem config) {
    if (AndroidInstantRuntime.support($ipChange, "25048")) {
      $ipChange.ipc$dispatch("25048", new Object[] {this, config});
      return;
    }

    delegate.onConfigChange(config);
  }
}
