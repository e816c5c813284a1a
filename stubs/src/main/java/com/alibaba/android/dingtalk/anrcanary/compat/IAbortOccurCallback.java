/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): told when the native part aborts.
 */
package com.alibaba.android.dingtalk.anrcanary.compat;

public interface IAbortOccurCallback {
}
