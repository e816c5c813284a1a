/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the main-thread tasks running at a dump.
 */
package com.alibaba.android.dingtalk.anrcanary.data;

public class RunningTaskInfo {
}
