/*
 * Observes configuration changes from the config module but takes no action when one arrives.
 */
package com.calteno.open.seer.monitor.config;

import com.calteno.open.seer.config.ConfigModule;
import com.calteno.open.seer.config.model.ConfigItem;

public class MonitorConfig implements ConfigModule.IConfigObserver {
    @Override
    public void onConfigChange(ConfigItem config) {

    }
}
