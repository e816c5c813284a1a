/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the part whose viability is told.
 */
package com.alibaba.android.dingtalk.anrcanary.base.viability;

public enum ViabilityType {
    INIT
}
