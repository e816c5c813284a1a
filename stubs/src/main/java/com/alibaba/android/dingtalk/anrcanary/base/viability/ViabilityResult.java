/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): whether the part came up.
 */
package com.alibaba.android.dingtalk.anrcanary.base.viability;

public enum ViabilityResult {
    SUCCESS, FAIL
}
