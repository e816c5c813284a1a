/*
 * Turns the Agua value under device_evaluation_config into a PlayerConfig3 that carries a cache
 * duration in seconds. getConfig reads the current JSON once, registers dataCallback for later
 * pushes, and returns the built config. Each push is parsed the same way and handed to the
 * ConfigUpdateCallBack set through setConfigUpdateCallBack. buildCacheConfig is the one conversion
 * point, so pulled and pushed values follow the same defaults, and one shared instance is reached
 * through getInstance.
 */
package com.calteno.open.launcher.deviceevaluation.config;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.JsonUtils;
import unnamed.PlayerConfig3;

/**
 * 搭载在agua的缓存配置策略
 */


public class DeviceEvaluationConfigManager {
    private static transient IpChange $ipChange;
    public ConfigUpdateCallBack configUpdateCallBack;

    public IDataCallback<AguaInfo> dataCallback = new IDataCallback<AguaInfo>() {
        private static transient IpChange $ipChange;

        @Override
        public void onDataReceived(AguaInfo aguaInfo) {
            // When the runtime reports support for this id, the call and its arguments go to
            // $ipChange and the body below is skipped; the other guarded methods here follow the
            // same pattern.
            if (AndroidInstantRuntime.support($ipChange, "12910")) {
                $ipChange.ipc$dispatch("12910", new Object[]{this, aguaInfo});
                return;
            }

            // A null or invalid push still notifies the callback, with the 172800-second default
            // produced by buildCacheConfig(null).
            if (aguaInfo == null || !aguaInfo.isValid()) {
                if (configUpdateCallBack != null) {
                    configUpdateCallBack.configUpdate(buildCacheConfig(null));
                }
            } else {
                String resultConfig = aguaInfo.getData();
                DeviceEvaluationAguaConfig config = JsonUtils.fromJson(resultConfig, DeviceEvaluationAguaConfig.class);
                // With no callback registered the update is dropped; nothing is stored in this
                // class.
                if (configUpdateCallBack != null) {
                    configUpdateCallBack.configUpdate(buildCacheConfig(config));
                }
            }
        }
    };

    /**
     * Holder idiom: instance is created the first time InstanceHolder is touched, which the JVM
     * does once and thread-safely.
     */
    public static class InstanceHolder {
        public static final DeviceEvaluationConfigManager instance = new DeviceEvaluationConfigManager();

        private InstanceHolder() {

        }

        public static DeviceEvaluationConfigManager getInstance() {
            return instance;
        }
    }

    private DeviceEvaluationConfigManager() {
    }

    public static DeviceEvaluationConfigManager getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "12952")) {
            return (DeviceEvaluationConfigManager) $ipChange.ipc$dispatch("12952", new Object[0]);
        }

        return InstanceHolder.getInstance();
    }


    public PlayerConfig3 getConfig() {

        if (AndroidInstantRuntime.support($ipChange, "12947")) {
            return (PlayerConfig3) $ipChange.ipc$dispatch("12947", new Object[]{this});
        }

        String aguaJson = AguaEntry.getInstance().getValue("device_evaluation_config");
        DeviceEvaluationAguaConfig aguaConfig = JsonUtils.fromJson(aguaJson, DeviceEvaluationAguaConfig.class);
        // Registers dataCallback on every call to getConfig, so later changes to the key reach
        // configUpdateCallBack.
        AguaEntry.getInstance().registerListener(dataCallback, "device_evaluation_config");

        return buildCacheConfig(aguaConfig);
    }

    @NonNull
    public final PlayerConfig3 buildCacheConfig(DeviceEvaluationAguaConfig aguaConfig) {

        if (AndroidInstantRuntime.support($ipChange, "13031")) {
            return (PlayerConfig3) $ipChange.ipc$dispatch("13031", new Object[]{this, aguaConfig});
        }

        PlayerConfig3 config = PlayerConfig3.factory.create();
        // A parsed config whose JSON lacks cache_time_interval keeps the int default 0, so only a
        // null config gets the default; 172800 seconds is 48 hours.
        if (aguaConfig != null) {
            config.setCacheDurationSeconds(aguaConfig.cacheTimeInterval);
        } else {
            config.setCacheDurationSeconds(172800);
        }

        return config;
    }

    public void setConfigUpdateCallBack(ConfigUpdateCallBack configUpdateCallBack) {
        if (AndroidInstantRuntime.support($ipChange, "13088")) {
            $ipChange.ipc$dispatch("13088", new Object[]{this, configUpdateCallBack});
            return;
        }

        this.configUpdateCallBack = configUpdateCallBack;
    }

    public interface ConfigUpdateCallBack {
        void configUpdate(PlayerConfig3 config);
    }
}
