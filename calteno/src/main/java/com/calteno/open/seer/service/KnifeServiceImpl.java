/*
 * IKnife that supplies no host data: every string getter returns an empty string, server time is
 * 0, the three custom maps are null, and assertDie does nothing.
 */
package com.calteno.open.seer.service;

import com.calteno.open.seer.port.service.IKnife;

import java.util.Map;

public class KnifeServiceImpl implements IKnife {

    /**
     * Returns without throwing or logging, whatever the message.
     */
    @Override
    public void assertDie(String message) {

    }

    @Override
    public String getAccess() {
        return "";
    }

    @Override
    public String getAdCode() {
        return "";
    }

    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getBuildId() {
        return "";
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public Map<String, String> getCustomDynamicParams() {
        return null;
    }

    @Override
    public Map<String, String> getCustomExtParams() {
        return null;
    }

    @Override
    public Map<String, String> getCustomStaticParams() {
        return null;
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getDeviceId2() {
        return "";
    }

    @Override
    public String getOpenId() {
        return "";
    }

    @Override
    public String getRiskControlToken() {
        return "";
    }

    /**
     * A zero here becomes the record_ts value "0" in the dynamic params of SeerParamsService.
     */
    @Override
    public long getServerTimeMillion() {
        return 0;
    }

    @Override
    public String getUid() {
        return "";
    }

    @Override
    public String getVersionCode() {
        return "";
    }

    /**
     * An empty version name makes SeerParamsService.getStaticParams report a failure and return an
     * empty map.
     */
    @Override
    public String getVersionName() {
        return "";
    }
}
