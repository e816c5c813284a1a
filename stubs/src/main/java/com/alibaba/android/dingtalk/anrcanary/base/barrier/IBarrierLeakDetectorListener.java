/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): a listener of main-thread barrier leaks.
 */
package com.alibaba.android.dingtalk.anrcanary.base.barrier;

public interface IBarrierLeakDetectorListener {
}
