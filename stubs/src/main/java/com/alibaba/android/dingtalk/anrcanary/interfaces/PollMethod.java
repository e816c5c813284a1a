/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): a main-thread method the sampler looks for.
 */
package com.alibaba.android.dingtalk.anrcanary.interfaces;

public class PollMethod {
}
