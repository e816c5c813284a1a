/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): told whether a part of the library came up.
 */
package com.alibaba.android.dingtalk.anrcanary.base.viability;

public interface IViabilityListener {
    void notifyViability(ViabilityType type, ViabilityResult result, int errorCode);
}
