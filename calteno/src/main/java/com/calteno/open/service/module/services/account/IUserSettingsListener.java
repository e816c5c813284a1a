/*
 * Callback invoked when user settings refresh.
 */
package com.calteno.open.service.module.services.account;

public interface IUserSettingsListener {

    void onRefresh();
}
