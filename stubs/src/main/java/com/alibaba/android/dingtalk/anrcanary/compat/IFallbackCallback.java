/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): told when a feature falls back.
 */
package com.alibaba.android.dingtalk.anrcanary.compat;

public interface IFallbackCallback {
}
