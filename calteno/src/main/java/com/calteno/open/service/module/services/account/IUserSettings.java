/*
 * User settings access: typed values with a caller-supplied default, per-key modification times,
 * sync requests, and listeners notified on refresh. hasSync and openSettingPage must run on the UI
 * thread.
 */
package com.calteno.open.service.module.services.account;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public interface IUserSettings {

    void registerListener(@NonNull IUserSettingsListener listener);

    void unregisterListener(@NonNull IUserSettingsListener listener);

    @UiThread
    boolean hasSync();

    @UiThread
    void openSettingPage(@NonNull String source);

    long getModifiedTime(@NonNull String key);

    <T> T getSettingValue(@NonNull String key, T defualt);

    void requestSync();
}
