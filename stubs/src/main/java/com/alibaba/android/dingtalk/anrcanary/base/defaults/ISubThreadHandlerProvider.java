/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): gives the handler of the library's worker thread.
 */
package com.alibaba.android.dingtalk.anrcanary.base.defaults;

import android.os.Handler;

public interface ISubThreadHandlerProvider {
    Handler getSubThreadHandler();
}
