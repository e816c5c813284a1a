/*
 * Holds the current ConfigItem and pushes each change to SeerEnvironment and then to registered
 * observers. init loads the JSON from SeerConfig through updateConfig, which parses it, falls back
 * to the existing or a default item, recomputes monitorEnable from the sample rate, stores the
 * item and notifies. Observer registration and removal are synchronized on the module.
 */
package com.calteno.open.seer.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.seer.adapter.SeerEnvironment;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.config.util.MonitorSampleHelper;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.service.IModule;

import java.util.ArrayList;
import java.util.List;

public class ConfigModule implements IModule {
    public ConfigItem configItem;

    public List<IConfigObserver> observers = new ArrayList<>();

    public final void notifyConfigChange() {
        SeerEnvironment.onConfigChange(configItem);
        List<IConfigObserver> snapshot;
        // Copying under the lock lets observers register or unregister during callbacks and keeps
        // the callbacks outside the lock.
        synchronized (this) {
            snapshot = new ArrayList<>(observers);
        }
        for (IConfigObserver observer : snapshot) {
            observer.onConfigChange(configItem);
        }
    }

    @NonNull
    public ConfigItem getConfigItem() {
        // Lazily creates a default item, so callers never receive null.
        if (configItem == null) {
            configItem = new ConfigItem();
        }
        return configItem;
    }

    @Override
    public void init(Context context, SeerConfig seerConfig) {
        updateConfig(seerConfig.getConfigItemJson());
    }

    public synchronized void registerConfigObserver(IConfigObserver observer) {
        observers.add(observer);
    }

    public synchronized void unregisterConfigObserver(IConfigObserver observer) {
        observers.remove(observer);
    }

    public void updateConfig(String configJson) {
        ConfigItem configItem = null;
        if (!TextUtils.isEmpty(configJson)) {
            configItem = ConfigItem.parse(configJson);
        }
        // Empty JSON or a null parse result keeps the current item, or a fresh default when there
        // is none; that item still has monitorEnable recomputed and observers notified.
        if (configItem == null) {
            configItem = getConfigItem();
        }
        updateMonitorEnable(configItem);
        this.configItem = configItem;

        notifyConfigChange();
    }

    public final void updateMonitorEnable(ConfigItem configItem) {
        ConfigItem.MonitorBean monitorBean = configItem.monitor;
        // With no "monitor" object the sample is DEFAULT_SAMPLE, 0.001.
        double sample = monitorBean == null ? ConfigItem.MonitorBean.DEFAULT_SAMPLE : monitorBean.sample;
        configItem.monitorEnable = MonitorSampleHelper.computeMonitorEnable(sample);
    }

    public interface IConfigObserver {
        void onConfigChange(ConfigItem configItem);
    }
}
