/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): a listener of a lost main thread.
 */
package com.alibaba.android.dingtalk.anrcanary.interfaces;

public interface ILostThreadDetectorListener {
}
