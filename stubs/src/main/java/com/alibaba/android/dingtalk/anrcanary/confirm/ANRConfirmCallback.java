/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the callback of an ANR confirmation.
 */
package com.alibaba.android.dingtalk.anrcanary.confirm;

public interface ANRConfirmCallback {
}
