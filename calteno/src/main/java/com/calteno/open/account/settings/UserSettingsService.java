/*
 * Implements IUserSettings by forwarding every call straight to the ConfigSyncManager singleton,
 * so this class keeps no state of its own. @AutoService registers it as a ServiceLoader provider
 * of IUserSettings, which lets other modules get this class without referring to it directly.
 */
package com.calteno.open.account.settings;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.account.IUserSettings;
import com.calteno.open.service.module.services.account.IUserSettingsListener;

import unnamed.ConfigSyncManager;

/**
 * 用户设置相关服务
 */
@AutoService(IUserSettings.class)
public class UserSettingsService implements IUserSettings {

    @Override
    public long getModifiedTime(@NonNull String key) {
        return ConfigSyncManager.getInstance().getConfigModifiedTime(key);
    }

    @Override
    public <T> T getSettingValue(@NonNull String key, T defaultValue) {
        // T is whatever type the caller supplies through defaultValue; the manager decides when
        // that default is returned.
        return ConfigSyncManager.getInstance().getConfig(key, defaultValue);
    }

    /**
     * hasSync and openSettingPage are marked for the main thread only.
     */
    @UiThread
    @Override
    public boolean hasSync() {
        return ConfigSyncManager.getInstance().isConfigSynced();
    }

    @UiThread
    @Override
    public void openSettingPage(@NonNull String type) {
        ConfigSyncManager.getInstance().openSettingPage(type);
    }

    @Override
    public void registerListener(@NonNull IUserSettingsListener listener) {
        ConfigSyncManager.getInstance().addListener(listener);
    }

    @Override
    public void requestSync() {
        // Every sync started through this service carries the fixed label "manual".
        ConfigSyncManager.getInstance().requestSync("manual");
    }

    @Override
    public void unregisterListener(@NonNull IUserSettingsListener listener) {
        ConfigSyncManager.getInstance().removeListener(listener);
    }

}
