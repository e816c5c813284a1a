/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): with no host switches every key takes its default.
 */
package com.alibaba.android.dingtalk.anrcanary.defaults;

import com.alibaba.android.dingtalk.anrcanary.interfaces.ConfigSwitch;

public final class DefaultConfigSwitch extends ConfigSwitch {
    private static final DefaultConfigSwitch INSTANCE = new DefaultConfigSwitch();

    public static DefaultConfigSwitch getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isSwitchEnable(String key, boolean defaultVal) {
        return defaultVal;
    }

    @Override
    public String getStringValue(String key, String defaultVal) {
        return defaultVal;
    }
}
