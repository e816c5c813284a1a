/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the callback of an ANR type query.
 */
package com.alibaba.android.dingtalk.anrcanary.interfaces;

public interface ANRTypeCallback {
}
