/*
 * Contract for host-supplied data that the SDK fetches through ServiceManager: user ids and risk
 * token, app and build details, device ids, server time, a failure hook and custom parameter maps.
 */
package com.calteno.open.seer.port.service;

import com.calteno.open.seer.port.IService;

import java.util.Map;

public interface IKnife extends IService {

    String getUid();

    String getOpenId();

    String getRiskControlToken();

    String getAppName();

    String getAppKey();

    String getChannel();

    String getVersionName();

    String getVersionCode();

    String getAdCode();

    String getAccess();

    long getServerTimeMillion();

    String getBuildId();

    String getDeviceId();

    String getDeviceId2();

    void assertDie(String message);

    Map<String, String> getCustomExtParams();

    Map<String, String> getCustomStaticParams();

    Map<String, String> getCustomDynamicParams();
}
