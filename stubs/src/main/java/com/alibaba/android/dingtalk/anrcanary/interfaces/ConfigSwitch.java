/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the switches the host hands the library.
 */
package com.alibaba.android.dingtalk.anrcanary.interfaces;

public abstract class ConfigSwitch {
    public abstract boolean isSwitchEnable(String key, boolean defaultVal);

    public abstract String getStringValue(String key, String defaultVal);
}
