/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): gives the memory state of the app.
 */
package com.alibaba.android.dingtalk.anrcanary.interfaces;

import com.alibaba.android.dingtalk.anrcanary.data.MemoryState;

public interface IMemoryStateProvider {
    MemoryState getMemoryState();
}
