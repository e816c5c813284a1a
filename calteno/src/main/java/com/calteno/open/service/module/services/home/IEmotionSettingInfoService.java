/*
 * Starts monitoring of emotion messages.
 */
package com.calteno.open.service.module.services.home;

public interface IEmotionSettingInfoService {
	void startMonitorEmotionMsg();
}
