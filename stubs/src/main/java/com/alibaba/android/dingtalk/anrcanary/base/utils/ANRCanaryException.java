/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the error thrown on misuse.
 */
package com.alibaba.android.dingtalk.anrcanary.base.utils;

public class ANRCanaryException extends RuntimeException {
    public ANRCanaryException(String message) {
        super(message);
    }
}
