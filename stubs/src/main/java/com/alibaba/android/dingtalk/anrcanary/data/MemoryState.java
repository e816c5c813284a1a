/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the memory state of the app.
 */
package com.alibaba.android.dingtalk.anrcanary.data;

public enum MemoryState {
    NORMAL, LOW
}
