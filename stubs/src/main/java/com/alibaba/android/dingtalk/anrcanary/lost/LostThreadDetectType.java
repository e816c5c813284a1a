/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): how a lost main thread is looked for.
 */
package com.alibaba.android.dingtalk.anrcanary.lost;

public enum LostThreadDetectType {
    DEFAULT
}
