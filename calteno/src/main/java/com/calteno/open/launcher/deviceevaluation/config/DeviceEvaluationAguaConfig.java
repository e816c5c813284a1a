/*
 * Holds the device evaluation settings that Gson fills from the Agua JSON value, matching the
 * snake_case keys to the two fields.
 */
package com.calteno.open.launcher.deviceevaluation.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DeviceEvaluationAguaConfig {
    @SerializedName("fetch_config_enable")
    public boolean fetchConfigEnable = true;
    @SerializedName("cache_time_interval")
    public int cacheTimeInterval;
    public DeviceEvaluationAguaConfig() {
    }
}
