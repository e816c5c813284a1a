/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): loads the library's native part.
 */
package com.alibaba.android.dingtalk.anrcanary.compat;

public interface ILibLoader {
}
